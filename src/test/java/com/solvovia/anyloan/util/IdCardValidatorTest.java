/*
 * Calls IdCardValidator.validate on fixed numbers and compares the message it returns. An empty
 * string means the number is accepted.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import com.solvovia.anyloan.AppTestSupport;

import org.junit.Test;

/** 18 位身份证号码：长度与末位 X、出生日期、按加权和模 11 的校验位。 */
public class IdCardValidatorTest extends AppTestSupport {

    @Test
    public void acceptsOnlyEighteenDigitNumbersWithTheirCheckDigit() {
        assertEquals("", IdCardValidator.validate("110101199001011237"));
        assertEquals("", IdCardValidator.validate("44030119850505126X"));
        // A lower-case x check character is accepted as well.
        assertEquals("", IdCardValidator.validate("44030119850505126x"));
        // This is the first accepted number with only its last digit changed.
        assertEquals("身份证号码校验码错误", IdCardValidator.validate("110101199001011238"));
        assertEquals("身份证号码校验码错误", IdCardValidator.validate("320102197911112349"));
        assertEquals("身份证号码不能为空", IdCardValidator.validate(""));
        assertEquals("身份证号码应为18位", IdCardValidator.validate("11010119900101123"));
        // A 15-digit number is rejected by length.
        assertEquals("身份证号码应为18位", IdCardValidator.validate("110101900101123"));
        // An X anywhere but the last place is reported as a length error, not a check-digit error.
        assertEquals("身份证号码应为18位", IdCardValidator.validate("1101011990010112X7"));
        // 2 月 30 日、1899 年、3000 年的出生日期（校验位都对）
        assertEquals("身份证出生日期无效", IdCardValidator.validate("110101199002301236"));
        assertEquals("身份证出生日期无效", IdCardValidator.validate("110101189912311231"));
        assertEquals("身份证出生日期无效", IdCardValidator.validate("110101300001011230"));
    }
}
