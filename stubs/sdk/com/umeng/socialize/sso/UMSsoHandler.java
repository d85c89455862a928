/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * An SSO login handler; the app forwards onActivityResult to it.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
