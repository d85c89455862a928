/*
 * Loads images through a two-level cache and captures a blurred strip of an activity's bottom
 * edge. loadImage uses one key for both the in-memory LruCache and the file cache: the images
 * cache directory path plus md5(url). It tries memory first, then the file; otherwise it returns
 * null while a TaskExecutor task downloads, decodes and caches the image, then posts the result to
 * the main thread. There the bitmap goes to the view whose tag equals that key, so callers must
 * tag views with the same key before the download ends. captureActivityBottom does not touch the
 * cache and only draws the window's decor view.
 */
package com.solvovia.anyloan.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.solvovia.anyloan.AnyLoanApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载（内存缓存 + 文件缓存：缓存目录 + md5(url)）及截屏模糊背景
 */
public class ImageLoader {

    /**
     * The cache budget is maxMemory/16 and sizeOf counts bytes, so a 256 MB heap allows about 16
     * MB of bitmaps before least-recently-used entries are evicted.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Bound to the main looper so download results posted from TaskExecutor threads reach views on
     * the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 截取页面底部 heightPx 高的区域，并做模糊处理（先缩小再放大）
     */
    public static Bitmap captureActivityBottom(Activity activity, int heightPx) {
        // Returns null rather than throwing for a missing activity, a non-positive strip height,
        // or a decor view not yet laid out (width or height 0).
        if (activity == null || heightPx <= 0) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Clamps the strip so a request taller than the window crops the whole window instead of
        // using a negative y in createBitmap.
        int cropHeight = Math.min(heightPx, height);
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(screen));
        Bitmap bottom = Bitmap.createBitmap(screen, 0, height - cropHeight, width, cropHeight);
        // Blurs by downscaling 8x and scaling back with filtering: a 1080x200 strip becomes 135x25
        // and then 1080x200 again. Math.max(1, ...) keeps tiny sizes valid, e.g. a 5 px strip
        // gives 0 and becomes 1.
        int scale = 8;
        Bitmap small = Bitmap.createScaledBitmap(bottom, Math.max(1, width / scale),
                Math.max(1, cropHeight / scale), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, cropHeight, true);
        // The full-window bitmap is recycled once the strip has been cut and scaled from it.
        screen.recycle();
        return blurred;
    }

    /**
     * Creates the images directory on first use and returns it with a trailing separator, so md5
     * output can be appended directly to form a file path.
     */
    public static String getCacheDirectory() {
        File dir = new File(AnyLoanApplication.getInstance().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * UnsupportedEncodingException is an IOException, so the catch falls back to the platform
     * default charset instead of failing.
     */
    public static String md5(String str) {
        try {
            return Md5Util.md5Hex(str.getBytes("UTF-8"));
        } catch (IOException e) {
            return Md5Util.md5Hex(str.getBytes());
        }
    }

    /**
     * 有缓存时直接返回图片；否则后台下载，完成后设置到 tag 为缓存文件名的 ImageView 上，并返回 null
     */
    public static Bitmap loadImage(final String url, final ImageView imageView, final AbsListView listView,
                                   final int defaultRes) {
        // The key serves as the memory-cache key, the absolute file path and the tag the callback
        // matches, so these three must stay identical.
        final String key = getCacheDirectory().concat(md5(url));
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        File file = new File(key);
        if (file.exists()) {
            // decodeFile returns null for an unreadable or corrupt file; that case falls through
            // to a fresh download.
            bitmap = BitmapFactory.decodeFile(key);
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
                return bitmap;
            }
        }
        // Network and decode run off the caller's thread; only successful bitmaps enter the memory
        // cache.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = download(url, key);
                if (loaded != null) {
                    memoryCache.put(key, loaded);
                }
                // Posts even when loading failed, so the target can show defaultRes instead of
                // staying blank.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // In a list, the row is found by tag because recycled rows may now show
                        // another URL. imageView is used only if its tag still equals this key;
                        // otherwise the result is dropped.
                        View target = listView != null ? listView.findViewWithTag(key) : null;
                        if (target == null && key.equals(imageView.getTag())) {
                            target = imageView;
                        }
                        if (target instanceof ImageView) {
                            if (loaded != null) {
                                ((ImageView) target).setImageBitmap(loaded);
                            } else if (defaultRes != 0) {
                                ((ImageView) target).setImageResource(defaultRes);
                            }
                        }
                    }
                });
            }
        });
        // null means the image will arrive asynchronously; the caller typically shows a
        // placeholder meanwhile.
        return null;
    }

    /**
     * Streams the body to path + ".tmp", decodes it, and renames it to the final path only after
     * it decodes. A partial or undecodable download is therefore never found under the cache name.
     */
    private static Bitmap download(String url, String path) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 returns null without creating a file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File tmp = new File(path + ".tmp");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                tmp.delete();
                // Rethrown so the outer catch logs it and returns null; finally still disconnects.
                throw e;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(tmp.getAbsolutePath());
            if (bitmap == null) {
                tmp.delete();
                return null;
            }
            tmp.renameTo(new File(path));
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
