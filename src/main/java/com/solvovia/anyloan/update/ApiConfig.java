/*
 * Holds server endpoints and the app key; getBaseUrl lets the system property anyloan.baseUrl
 * override the built-in base URL and falls back to it when the property is unset.
 */
package com.solvovia.anyloan.update;

public class ApiConfig {
    public static final boolean DEBUG = false;

    private static String BASE_URL = "http://al.example";

    private static String TEST_BASE_URL = "http://203.0.113.10:8080/ssdAS";

    private static final String APP_KEY_SEED = "YOUR_APP_KEY_SEED";

    private static final String APP_KEY = "YOUR_APP_KEY";

    public static String getBaseUrl() {
        String url = System.getProperty("anyloan.baseUrl");
        return url != null ? url : BASE_URL;
    }

    public static String getKey() {
        return APP_KEY;
    }
}
