/*
 * Static logging hooks that take a message or a key/value pair; DeviceUtils sends its device-id
 * traces through logInfo.
 */
package com.solvovia.anyloan.util;

/**
 * 日志输出在此版本中已关闭，所有方法均不做任何事。
 */
public class AppLog {
    public static void log(String logInfo) {
    }

    public static void logInfo(String key, String value) {
    }

    public static void logWarn(String key, String value) {
    }

    public static void logError(String key, String value) {
    }

}
