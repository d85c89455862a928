/*
 * Sends a Request as a synchronous POST and turns the response text into the Request's result
 * type. Both execute and executeRaw take the shared client from RequestConfig, add a "system" body
 * field holding the encoded client description, read the body as a string and parse it with
 * JsonUtils into request.getR_calzz(). Network and read failures become NETWORK_ERROR, and a
 * missing or unparsed reply becomes SYSTEM_ERROR, each with a localized retry message. Only
 * execute then checks the parsed status and rethrows account and login failures.
 */
package com.solvovia.anyloan.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.util.JsonUtils;
import com.solvovia.anyloan.util.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @描述: 请求执行器
 * 
 */
public class HttpRequestExecutor implements RequestExecutor {
    /** 请求超时字符 */
    public static final int TIMEOUT_MS = 30000;

    /** 重试次数字符 */
    public static final int RETRY_COUNT = 3;

    /** 字符集名字字符 */
    public static final String CHARSET_NAME = "UTF-8";

    /**
     * @描述: HttpUtils
     */
    private static HttpUtils httpUtils;

    /**
     * @描述:执行
     * @param context
     * @param request
     * @return T
     * @throws BusinessException
     */
    @Override
    public <T> T execute(Context context, Request<T> request) throws BusinessException {

        String result = null;
        // 创建HTTP链接
        HttpUtils httpUtils = RequestConfig.getHttpUtils(context);
        // http链接配置信息
        try {
            RequestParams params = new RequestParams();
            // Form fields are taken from the "AjaxParams" parameter; if it is absent an empty list
            // is used, so only the system field is sent.
            List<NameValuePair> nameValuePairs = (List<NameValuePair>) request.getParameter("AjaxParams");
            if (null == nameValuePairs)
                nameValuePairs = new ArrayList<NameValuePair>();
            // Appends to the list held by the request itself, so running the same Request twice
            // sends two system pairs.
            nameValuePairs.add(new BasicNameValuePair("system", RequestConfig.getUserAgent(context)));
            params.addBodyParameter(nameValuePairs);
            AppLog.logInfo("sendHttp", nameValuePairs.toString());
            AppLog.logInfo("FinalHttp", "请求API>>>>>>" + request.getUrl());
            AppLog.logInfo("FinalHttp", nameValuePairs.toString());
            // Blocks the calling thread until the response arrives; the timeout and retry count
            // come from RequestConfig's client (60 s, 3 retries), not from the constants in this
            // class.
            ResponseStream stream = httpUtils.sendSync(HttpRequest.HttpMethod.POST,request.getUrl(),params);
            result = stream.readString();
        } catch (HttpException e1) {
            e1.printStackTrace();
            throw new BusinessException(BusinessException.NETWORK_ERROR, context.getString(R.string.networt_error_retry));
        } catch (IOException e1) {
                e1.printStackTrace();
            throw new BusinessException(BusinessException.NETWORK_ERROR, context.getString(R.string.networt_error_retry));
        }
        AppLog.logInfo("FinalHttp", "\n\n服务器返回结果>>>>>>    " + result + "\n");
        if (result == null)
            throw new BusinessException(BusinessException.SYSTEM_ERROR, context.getString(R.string.system_error_retry));
        // If JsonUtils returns null for the target class, the reply is reported as SYSTEM_ERROR.
        Object entityData = JsonUtils.fromJson(result, request.getR_calzz());
        if (entityData == null)
            throw new BusinessException(BusinessException.SYSTEM_ERROR, context.getString(R.string.system_error_retry));
        // The cast requires the target class to extend BaseResp; any other type raises
        // ClassCastException here rather than a BusinessException.
        BaseResp baseResp = (BaseResp) entityData;

        // Status 5010 (ACCOUNT_INVALID) and 5003 (LOGIN_EXPIRED) become a BusinessException
        // carrying the server's status and message; every other status, error or not, is returned
        // to the caller as data.
        switch (baseResp.getStatus()){
              case BusinessException.ACCOUNT_INVALID:
              case BusinessException.LOGIN_EXPIRED:
                  throw new BusinessException(baseResp.getStatus(), baseResp.getMessage());
              default:
                  break;
        }
        return (T) entityData;
    }

    /**
     * 获取Http
     * 
     * @return
     */
    public synchronized HttpUtils getHttpUtils() {
        // Lazily builds a separate client with a 30 s timeout, 3 retries and UTF-8 response text;
        // execute and executeRaw use RequestConfig's client instead.
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
            httpUtils.configResponseTextCharset(CHARSET_NAME);
            httpUtils.configTimeout(TIMEOUT_MS);
            httpUtils.configRequestRetryCount(RETRY_COUNT);
        }
        return httpUtils;
    }

    /**
     * 执行请求，不检查返回结果中的状态码
     * 
     * @param context
     * @param request
     * @return
     * @throws BusinessException
     */
    @Override
    public <T> T executeRaw(Context context, Request<T> request) throws BusinessException {

        String result = null;
        // 创建HTTP链接
        HttpUtils httpUtils = RequestConfig.getHttpUtils(context);
        // http链接配置信息
        try {
            RequestParams params = new RequestParams();
            List<NameValuePair> nameValuePairs = (List<NameValuePair>) request.getParameter("AjaxParams");
            if (null == nameValuePairs)
                nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("system", RequestConfig.getUserAgent(context)));
            params.addBodyParameter(nameValuePairs);
            AppLog.logInfo("sendHttp", nameValuePairs.toString());
            ResponseStream stream = httpUtils.sendSync(HttpRequest.HttpMethod.POST,request.getUrl(),params);
            result = stream.readString();
        } catch (HttpException e1) {
            e1.printStackTrace();
            throw new BusinessException(BusinessException.NETWORK_ERROR, context.getString(R.string.networt_error_retry));
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new BusinessException(BusinessException.NETWORK_ERROR, context.getString(R.string.networt_error_retry));
        }
        AppLog.logInfo("FinalHttp", "\n\n服务器返回结果>>>>>>    " + result + "\n");
        if (result == null)
            throw new BusinessException(BusinessException.SYSTEM_ERROR, context.getString(R.string.system_error_retry));
        Object entityData = JsonUtils.fromJson(result, request.getR_calzz());
        if (entityData == null)
            throw new BusinessException(BusinessException.SYSTEM_ERROR, context.getString(R.string.system_error_retry));
        // Same parsing and null checks as execute, but the result is returned without looking at
        // the status, so account and login failures reach the caller as ordinary data.
        return (T) entityData;
    }

}
