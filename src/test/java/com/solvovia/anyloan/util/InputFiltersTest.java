/*
 * Attaches a FormatUtils filter or formatter to a fresh EditText and types keys one at a time
 * through append, so each character reaches the filter as a separate edit. The remaining text is
 * compared with the expected result. Keys the filter refuses are dropped, which is why the extra
 * letters and digits in the input strings disappear.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.solvovia.anyloan.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 身份证号、银行卡号与金额输入框的过滤与格式化（逐字输入）。 */
public class InputFiltersTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * With null no filter is set. This is used for the bank-card case, where a formatter is added
     * instead.
     */
    private EditText field(InputFilter filter) {
        EditText field = new EditText(context);
        if (filter != null) {
            field.setFilters(new InputFilter[] {filter});
        }
        return field;
    }

    /**
     * Appending one character at a time, rather than setting the whole text, makes the filters see
     * input as it would be typed.
     */
    private static String type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
        return field.getText().toString();
    }

    /** 前 17 位只收数字，第 18 位可为数字或 X（大小写照打），之后不再收 */
    @Test
    public void idCardFilterTakesSeventeenDigitsThenDigitOrX() {
        InputFilter filter = FormatUtils.createIdCardFilter(context);
        // The a is refused, and after 18 characters the trailing X and 9 are refused too.
        assertEquals("110101199001011237", type(field(filter), "1101a01199001011237X9"));
        // The X typed as the 17th key is refused because that place takes digits only. Then 6 and
        // x are accepted, and 7 is dropped as a 19th character.
        assertEquals("44030119850505126x", type(field(filter), "4403011985050512X6x7"));
        assertEquals("44030119850505126X", type(field(filter), "44030119850505126X"));
    }

    /** 每四位一个空格，光标在末尾；删去末位后仍按四位分组 */
    @Test
    public void bankCardNumberIsGroupedByFour() {
        EditText card = field(null);
        FormatUtils.addBankCardFormatter(card);
        // 19 digits make four full groups of four with three digits left over.
        assertEquals("6222 0202 0011 2233 445", type(card, "6222020200112233445"));
        assertEquals(card.length(), card.getSelectionEnd());
        // Deleting the last character runs the formatter again; the text stays grouped and the
        // cursor stays at the end.
        card.getText().delete(card.length() - 1, card.length());
        assertEquals("6222 0202 0011 2233 44", card.getText().toString());
        assertEquals(card.length(), card.getSelectionEnd());
    }

    /** 整数至多 6 位（第 7 位只收小数点），小数至多 2 位 */
    @Test
    public void decimalFilterLimitsIntegerAndFraction() {
        InputFilter filter = FormatUtils.createDecimalFilter(context);
        // The seventh digit 7 is refused and the point is accepted. Then 7 and 8 follow, and the
        // final 9 would be a third decimal.
        assertEquals("123456.78", type(field(filter), "1234567.789"));
        assertEquals("12.34", type(field(filter), "12.345"));
    }
}
