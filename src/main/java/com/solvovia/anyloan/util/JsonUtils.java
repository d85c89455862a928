/*
 * Converts between JSON and objects with Gson, and turns any conversion failure into a
 * BusinessException. Both methods use the same error code and message.
 */
package com.solvovia.anyloan.util;

import com.google.gson.Gson;
import com.solvovia.anyloan.exception.BusinessException;

public class JsonUtils {


    public static <T> T fromJson(String str, Class<T> clzz) throws BusinessException {
        T obj = null;
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(str, clzz);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Gson failure, such as malformed JSON or a type mismatch, is reported only as
            // code -999999 with a user-facing message; the cause is printed and not chained.
            throw new BusinessException(-999999, "系统异常，请您稍后再试");
        }
        return obj;
    }

    /**
     * Uses the same error mapping as fromJson.
     */
    public static String toJson(Object obj) throws BusinessException {
        try {
            Gson gson = new Gson();
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(-999999, "系统异常，请您稍后再试");
        }
    }

}
