/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The share listener. The app implements it in two forms: readable (onStart/onComplete) and
 * obfuscated (a()/a(SHARE_MEDIA, int, SocializeEntity|ar)). The service calls the readable form; the
 * defaults hand each call on to the obfuscated form, so either form of listener is answered.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.ar;

public class SocializeListeners {

    public interface SnsPostListener {
        default void onStart() {
            a();
        }

        default void a() {
        }

        default void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            a(platform, stCode, entity);
        }

        default void a(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            if (entity instanceof ar) {
                a(platform, stCode, (ar) entity);
            }
        }

        default void a(SHARE_MEDIA platform, int stCode, ar entity) {
        }
    }
}
