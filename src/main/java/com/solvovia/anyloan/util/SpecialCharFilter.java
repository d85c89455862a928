/*
 * Drops the whole inserted text if any of its characters is judged special by
 * UrlUtil.isSpecialChar, and drops every insertion once the field holds 100 characters; otherwise
 * input passes unchanged.
 */
package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

final class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() < 100) {
            for (int i = 0; i < source.toString().length(); i++) {
                if (UrlUtil.isSpecialChar(source.toString().subSequence(i, i + 1).toString())) {
                    return "";
                }
            }
            return null;
        } else {
            return "";
        }
    }
}
