/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * Obfuscated name under which the obfuscated listener form (a(SHARE_MEDIA, int, ar)) receives the
 * share entity.
 */
package com.umeng.socialize.bean;

public class ar extends SocializeEntity {
    public ar(String descriptor) {
        super(descriptor);
    }
}
