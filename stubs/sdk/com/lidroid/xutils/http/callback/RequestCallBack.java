// Stand-in for xUtils (com.lidroid.xutils) RequestCallBack: called on the main thread by HttpUtils.download.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** total: bytes expected (-1 when unknown); current: bytes received so far. */
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
