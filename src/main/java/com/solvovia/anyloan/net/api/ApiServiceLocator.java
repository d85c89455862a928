/*
 * Builds one LoanApiClient on the first getInstance call and returns that same ApiService on every
 * later call.
 */
package com.solvovia.anyloan.net.api;

/**
 * Api抓取器
 */
public class ApiServiceLocator {
    private static ApiService instance;

    /**
     * 构造函数
     */
    private ApiServiceLocator() {};

    /**
     * Synchronized so two threads making the first call at once cannot each create a client.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new LoanApiClient();
        }
        return instance;
    }
}
