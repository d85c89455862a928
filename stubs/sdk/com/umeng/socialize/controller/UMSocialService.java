/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The share service, in both the readable and the obfuscated member names the app uses. It keeps
 * the content set per platform; postShare records the share (platform and its content) in shares
 * and answers the listener with code 200 on the main thread. Nothing is sent to any platform.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.ar;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMSocialService {
    /** 已注册的平台（UMWXHandler.addToSocialSDK） */
    public static final Set<SHARE_MEDIA> platforms = Collections.synchronizedSet(new HashSet<SHARE_MEDIA>());
    /** 记录的分享 */
    public static final List<String> shares = Collections.synchronizedList(new ArrayList<String>());

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public SocializeConfig c() {
        return getConfig();
    }

    public void setShareMedia(BaseShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    public void a(BaseShareContent content) {
        setShareMedia(content);
    }

    public void postShare(Activity activity, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        BaseShareContent content = contents.get(platform);
        shares.add(platform + " -> " + (content == null ? "" : content.toString()));
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 200, new ar(descriptor));
            }
        });
    }

    public void a(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        postShare(activity, platform, listener);
    }
}
