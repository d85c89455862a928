/*
 * Limits amount input by checking the text before each edit. Empty text accepts anything. Without
 * a point, it accepts input under 6 characters, or a point at exactly 6. With a point, it needs
 * under 7 characters before the point and under 2 after.
 */
package com.solvovia.anyloan.util;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.toString().equals("")) {
            return null;

        }
        if (dest.toString().equals(""))
            return "";
        String _text = dest.toString();
        if (_text.contains(".")) {
            String _integer_ = _text.substring(0, _text.indexOf("."));
            String _decimal_ = _text.substring(_text.indexOf(".") + 1, _text.length());
            // A second point is refused unless the edit range covers the existing one.
            if (source.toString().contains(".") && (_text.indexOf(".") < dstart || _text.indexOf(".") >= dend))
                return "";
            if (_integer_.length() < 7 && _decimal_.length() < 2)
                return null;
        } else {
            if (_text.length() < 6) {
                return null;
            } else if (_text.length() == 6 && source.toString().equals("."))
                return null;
        }
        return "";
    }

}
