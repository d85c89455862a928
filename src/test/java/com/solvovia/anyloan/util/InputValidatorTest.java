/*
 * Feeds fixed strings to the InputValidator checks and to UrlUtil's mobile and email tests, and
 * compares the message or boolean each returns. Robolectric provides the Context that the password
 * and account-name checks take; the phone and SMS-code checks are static calls without one. The
 * cases sit at the edges: empty input, one character short or over, a wrong second digit, a stray
 * letter, and misplaced @ signs.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvovia.anyloan.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 注册、登录页用的校验规则（InputValidator 与其下的 UrlUtil）：各规则的通过与拒绝。"" 表示通过。 */
public class InputValidatorTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phone() {
        assertEquals("", InputValidator.validatePhone("13900040000"));
        // validatePhone accepts surrounding spaces, yet isMobileNumber below rejects a leading
        // space.
        assertEquals("", InputValidator.validatePhone(" 19900040000 "));
        assertEquals("请填写手机号码", InputValidator.validatePhone(""));
        // The number has eleven digits but is rejected because its second digit is 2.
        assertEquals("请填写正确的手机号码", InputValidator.validatePhone("12900040000"));
        // Ten digits fail here, and twelve digits fail on the next line.
        assertEquals("请填写正确的手机号码", InputValidator.validatePhone("1390004000"));
        assertEquals("请填写正确的手机号码", InputValidator.validatePhone("139000400001"));
        assertEquals("请填写正确的手机号码", InputValidator.validatePhone("1390004000a"));
    }

    @Test
    public void password() {
        assertEquals("", InputValidator.validatePassword("abc123", context));
        // Sixteen characters is the upper bound and passes, while seventeen fails below. Likewise
        // six passes and five fails.
        assertEquals("", InputValidator.validatePassword("abcdefgh12345678", context));
        assertEquals("请输入密码", InputValidator.validatePassword("", context));
        assertEquals("密码长度为6~16位", InputValidator.validatePassword("abc12", context));
        assertEquals("密码长度为6~16位", InputValidator.validatePassword("abcdefgh123456789", context));
    }

    /** 登录名：手机号或邮箱 */
    @Test
    public void accountName() {
        assertEquals("", InputValidator.validateAccountName("13900040000", context));
        // Dots in the part before @ and a domain with several parts are accepted.
        assertEquals("", InputValidator.validateAccountName("zhang.san@mail.163.com", context));
        assertEquals("请输入手机号或邮箱", InputValidator.validateAccountName("", context));
        assertEquals("请输入正确的手机号或邮箱", InputValidator.validateAccountName("zhangsan", context));
        // A domain without a dot is rejected, as is an address with two @ signs on the next line.
        assertEquals("请输入正确的手机号或邮箱", InputValidator.validateAccountName("zhangsan@163", context));
        assertEquals("请输入正确的手机号或邮箱", InputValidator.validateAccountName("zhang@san@163.com", context));
        // Eleven digits starting with 10 are not taken as a phone number, and they are not an
        // email either.
        assertEquals("请输入正确的手机号或邮箱", InputValidator.validateAccountName("10900040000", context));
    }

    @Test
    public void smsCode() {
        assertEquals("", InputValidator.validateSmsCode("123456"));
        assertEquals("请填写验证码", InputValidator.validateSmsCode(""));
        // Five digits give the length message, not the empty-input one.
        assertEquals("请输入6位验证码", InputValidator.validateSmsCode("12345"));
    }

    /** UrlUtil 的手机号与邮箱格式（上面的规则所用） */
    @Test
    public void mobileAndEmailFormats() {
        assertTrue(UrlUtil.isMobileNumber("15800040000"));
        assertFalse(UrlUtil.isMobileNumber(" 15800040000"));
        // Null gives false rather than an exception.
        assertFalse(UrlUtil.isMobileNumber(null));
        // Underscore, hyphen and plus are allowed before the @.
        assertTrue(UrlUtil.isEmail("a_b-c+d@qq.com"));
        // A one-letter last part of the domain is rejected.
        assertFalse(UrlUtil.isEmail("ab@qq.c"));
        assertFalse(UrlUtil.isEmail("@qq.com"));
        assertFalse(UrlUtil.isEmail(null));
    }
}
