/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * What a share was made with, handed back to the share listener.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
