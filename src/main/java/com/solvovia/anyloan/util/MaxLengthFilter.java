/*
 * Caps edit text at 50 characters and rejects any insertion containing a character that
 * UrlUtil.isSpecialChar flags.
 */
package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 最多输入50位，过滤特殊字符
 */
final class MaxLengthFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() >= 50) {
            return "";
        }
        for (int i = start; i < end; i++) {
            if (UrlUtil.isSpecialChar(String.valueOf(source.charAt(i)))) {
                return "";
            }
        }
        // Counts the room left after the replaced span is removed: with 48 chars and a 5-char
        // paste, keep is 2, so only the first 2 are inserted.
        int keep = 50 - (dest.length() - (dend - dstart));
        if (keep < end - start) {
            return source.subSequence(start, start + keep);
        }
        return null;
    }
}
