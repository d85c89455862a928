/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The WeChat platform handler (friends, or Moments after setToCircle(true)); addToSocialSDK()/i()
 * registers it with the share service, which records the registered platforms.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class UMWXHandler {
    public final String appId;
    public final String appSecret;
    public boolean toCircle;
    public boolean flag;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void d(boolean toCircle) {
        setToCircle(toCircle);
    }

    public void a(boolean flag) {
        this.flag = flag;
    }

    public void addToSocialSDK() {
        UMSocialService.platforms.add(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
    }

    public void i() {
        addToSocialSDK();
    }
}
