package com.bm.ischool.util;

import android.text.TextUtils;

import com.bm.ischool.constants.Urls;

/**
 * Server paths are converted to a loadable URL.
 */
public class ImageUrl {

    /**
     * A path relative to the server root gets the root in front; an absolute URL (a third-party
     * avatar, for example) and a null or empty path are returned as they are.
     */
    public static String convert(String path) {
        // Checked first, so a null path never reaches startsWith.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Urls.root() + path;
    }
}
