/*
 * Describes one API call: a relative path, a parameter map, and the class its reply is parsed
 * into.
 */
package com.solvovia.anyloan.net;

import com.solvovia.anyloan.update.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: 网络请求：接口路径、请求参数和返回数据类型
 * 
 */
public class Request<T> {

    /** 接口路径（相对于服务器地址） */
    private String url;

    /** 返回数据的类型 */
    private Class<T> r_calzz;

    /** 请求参数 */
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    /**
     * A repeated key replaces the earlier value.
     */
    public void addParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public Object getParameter(String key) {
        return parameters.get(key);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return 服务器地址 + 接口路径
     */
    public String getUrl() {
        // The base address is read from ApiConfig on each call, not stored; an unset path adds the
        // text null.
        return ApiConfig.getBaseUrl() + url;
    }

    @SuppressWarnings("unchecked")
    public void setR_calzz(Class<?> r_calzz) {
        // This cast is unchecked: a class that does not match T fails only where the parsed reply
        // is used as T.
        this.r_calzz = (Class<T>) r_calzz;
    }

    public Class<T> getR_calzz() {
        return r_calzz;
    }
}
