package com.bm.ischool.constants;

/**
 * The one place the server address comes from.
 */
public class Urls {

    private static final String ROOT = "http://203.0.113.10:8080/smartcampus/service/";

    /**
     * The server root, ending with '/'. The system property ischool.server, when set, replaces the
     * default, so runs and tests can point the app at another server.
     */
    public static String root() {
        // A replacement value must also end with '/', since Retrofit resolves the service paths
        // against it.
        return System.getProperty("ischool.server", ROOT);
    }
}
