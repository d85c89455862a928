/*
 * Passes edits while the field has fewer than 20 characters and discards inserted text once it
 * reaches 20.
 */
package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

final class Length20Filter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() < 20) {
            return null;
        }
        return "";
    }
}
