/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The share targets the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, SMS
}
