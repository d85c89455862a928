/*
 * Rejects the whole insertion if any character is not a CJK ideograph in the matched range, an
 * ASCII letter or a digit; deletions pass because the loop has nothing to check.
 */
package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入中文、字母、数字
 */
final class TextInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!String.valueOf(source.charAt(i)).matches("[\\u4e00-\\u9fa5a-zA-Z0-9]")) {
                return "";
            }
        }
        return null;
    }
}
