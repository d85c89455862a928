/*
 * Stand-in for the Umeng social share SDK (not served by any registry), written from the app's callers only.
 * The content of one share target (text, title, link, image), in both the readable and the
 * obfuscated setter names the app uses.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {
    public String content;
    public String title;
    public String targetUrl;
    public UMImage image;

    public abstract SHARE_MEDIA getTargetPlatform();

    public void setShareContent(String content) {
        this.content = content;
    }

    public void d(String content) {
        setShareContent(content);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void a(String title) {
        setTitle(title);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void b(String targetUrl) {
        setTargetUrl(targetUrl);
    }

    public void a(UMImage image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return getTargetPlatform() + ": " + title + " | " + content + " | " + targetUrl;
    }
}
