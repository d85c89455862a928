// Stand-in for xUtils (com.lidroid.xutils) HttpUtils: real HTTP over HttpURLConnection, only the members the app calls
// (client settings, synchronous form request, file download with callbacks on the main thread).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;
    private static final long PROGRESS_INTERVAL_MS = 300;

    private int connectTimeout = DEFAULT_TIMEOUT;
    private int soTimeout = DEFAULT_TIMEOUT;
    private int retryCount = 3;
    private String userAgent;
    private String responseTextCharset = "UTF-8";

    public HttpUtils configTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public HttpUtils configUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charSet) {
        if (charSet != null && charSet.length() > 0) {
            this.responseTextCharset = charSet;
        }
        return this;
    }

    /**
     * Sends the request on the calling thread (never the main thread) and returns the answer body.
     * A failed connect is tried again up to the retry count; an answer with status >= 300 throws.
     */
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        String body = encodeForm(params == null ? null : params.getBodyParams());
        boolean post = method == HttpRequest.HttpMethod.POST;
        String target = url;
        if (!post && body.length() > 0) {
            target = url + (url.indexOf('?') >= 0 ? "&" : "?") + body;
        }
        try {
            HttpURLConnection conn = connect(target, post);
            if (post) {
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                String reason = conn.getResponseMessage();
                conn.disconnect();
                throw new HttpException(code, reason);
            }
            return new ResponseStream(conn, conn.getInputStream(), responseTextCharset);
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /**
     * Downloads url into the file target on a worker thread; the callback runs on the main thread.
     */
    public HttpHandler<File> download(final String url, final String target, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    HttpURLConnection conn = connect(url, false);
                    handler.setConnection(conn);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        String reason = conn.getResponseMessage();
                        conn.disconnect();
                        throw new HttpException(code, reason);
                    }
                    final long total = conn.getContentLengthLong();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    long current = 0;
                    long lastReport = 0;
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while (!handler.isCancelled() && (n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                postLoading(mainHandler, callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                        conn.disconnect();
                    }
                    if (handler.isCancelled()) {
                        return;
                    }
                    postLoading(mainHandler, callBack, total < 0 ? current : total, current);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    if (handler.isCancelled()) {
                        return;
                    }
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, e.getMessage());
                        }
                    });
                }
            }
        }, "xutils-download");
        worker.start();
        return handler;
    }

    private static void postLoading(Handler mainHandler, final RequestCallBack<File> callBack, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    /**
     * Opens a connection and connects it; only a failed connect (nothing sent yet) is tried again,
     * each time on a new connection.
     */
    private HttpURLConnection connect(String url, boolean post) throws IOException {
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(soTimeout);
            conn.setUseCaches(false);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            try {
                conn.connect();
                return conn;
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
            }
        }
    }

    private static String encodeForm(List<NameValuePair> pairs) {
        StringBuilder sb = new StringBuilder();
        if (pairs == null) {
            return "";
        }
        try {
            for (NameValuePair pair : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8"));
                if (pair.getValue() != null) {
                    sb.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
