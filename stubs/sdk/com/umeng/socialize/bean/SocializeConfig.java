/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The service's settings: o() (called before the WeChat handlers are added) and the SSO handler
 * lookup. No SSO login is stood in for, so getSsoHandler answers null.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public int resetCount;

    public void o() {
        resetCount++;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
