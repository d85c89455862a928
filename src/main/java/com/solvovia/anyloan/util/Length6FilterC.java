/*
 * Same as Length6Filter: edits pass below 6 existing characters, and anything inserted at 6 or
 * more is discarded.
 */
package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

final class Length6FilterC implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() < 6) {
            return null;
        }
        return "";
    }
}
