/*
 * Computes an MD5 digest of a byte array and formats it as lowercase hexadecimal with no
 * separators.
 */
package com.solvovia.anyloan.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {   
    /**
     * 此方法传入的字节数组，返回一个MD5 校验和。
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(data);
            return toHexString(md5.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            // MD5 support is required on every Java platform, so this is not expected in practice.
            throw new RuntimeException(e);
        }
    }
    /**
     * 此方法传入一个字节数组，返回一个指定数据的十六进制字符串.
     */
    private static String toHexString(byte[] bytes, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF makes negative bytes positive, for example byte -1 becomes 255,
            // which gives "ff".
            String hex = Integer.toHexString(0xFF & b);
            // Single digits are zero-padded, for example 10 gives "a" and becomes "0a", so 16
            // digest bytes always give 32 characters.
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex).append(separator);
        }
        return hexString.toString();
    }
}
