package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

final class IdCardFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Empty source means a deletion, which always passes.
        if (UrlUtil.isEmpty(source.toString())) {
            return null;
        } else if (dest.length() >= 17 || !UrlUtil.isNumeric(source.toString())) {
            // 第18位可以是数字或校验位X
            if (dest.length() == 17) {
                if (UrlUtil.isNumeric(source.toString()) && end - start == 1) {
                    return null;
                }
                // At exactly 17 characters, a single digit passes. Any source containing X or x typed at
                // the end is reduced to that single letter, and beyond 17 characters everything is rejected.
                if (source != null && dstart == 17) {
                    if (source.toString().contains("X")) {
                        return "X";
                    } else if (source.toString().contains("x")) {
                        return "x";
                    }
                }
            }
            return "";
        }
        return null;
    }
}
