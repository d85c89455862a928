/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * An image to share, given as a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
