// Stand-in for xUtils (com.lidroid.xutils) RequestParams: form body parameters sent by HttpUtils.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        if (nameValuePairs != null) {
            bodyParams.addAll(nameValuePairs);
        }
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }
}
