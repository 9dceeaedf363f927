package com.bm.ischool.util;

import java.io.Serializable;

/**
 * Holds what third-party (WeChat, QQ) login hands over.
 */
public class ThirdPartyLogin {

    /**
     * The user as the platform reports it; userId is the platform's id of the user.
     */
    public static class ThirdPartUser implements Serializable {
        /**
         * Serializable, so the user can travel in an Intent extra.
         */
        public String accessToken;
        public String avatar;
        public String name;
        public String userId;
    }
}
