/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The kind of service asked of UMServiceFactory.
 */
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL, ANALYTICS
}
