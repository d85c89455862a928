/*
 * encrypt and decrypt share one layout and one key derivation, so text from encrypt only decrypts
 * with the same key string. A fresh IV on each call makes repeated encryptions of the same text
 * differ.
 */
package com.solvovia.anyloan.util;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具：AES/CBC/PKCS5Padding，密钥取密钥串MD5的前16位，
 * 密文 = 随机IV(16字节) + 加密数据，再以Base64文本输出。
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * 加密
     */
    public static String encrypt(String plain, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plain.getBytes(UTF_8));
        // PKCS5 padding makes the data a multiple of 16 bytes and at least 16, so two plain bytes
        // give 16 data bytes and a 32-byte output.
        byte[] out = new byte[IV_LENGTH + data.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(data, 0, out, IV_LENGTH, data.length);
        return Base64Codec.encode(out);
    }

    /**
     * 解密
     */
    public static String decrypt(String cipherText, String key) throws Exception {
        byte[] in = Base64Codec.decode(cipherText);
        // Input no longer than the IV holds no cipher block, so it is rejected before the cipher
        // runs.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF_8);
    }

    private static SecretKeySpec secretKey(String key) {
        String md5 = Md5Util.md5Hex(key.getBytes(UTF_8));
        // Sixteen characters give a 16-byte AES-128 key when each is a single byte in UTF-8.
        return new SecretKeySpec(md5.substring(0, 16).getBytes(UTF_8), "AES");
    }
}
