/*
 * Groups a card-number field into blocks of four digits separated by spaces as the user types.
 * beforeTextChanged records the old length and space count, onTextChanged copies the new text into
 * textBuffer and decides whether to reformat, and afterTextChanged strips and reinserts spaces,
 * writes the text back and moves the cursor. The callbacks share these fields and rely on that
 * call order.
 */
package com.solvovia.anyloan.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solvovia.anyloan.ui.views.PopupHelper;

/**
 * 银行卡号输入时每四位插入一个空格
 */
final class BankCardTextWatcher implements TextWatcher {
    final EditText editText;
    int lastLength;
    int currentLength;
    boolean needsFormat;
    int cursorPos;
    private StringBuffer textBuffer;
    private char[] chars;// 输入过程中实际缓存的字符
    int spaceCount;

    BankCardTextWatcher(EditText editText) {
        this.editText = editText;
        this.lastLength = 0;
        this.currentLength = 0;
        this.needsFormat = false;
        this.cursorPos = 0;
        this.textBuffer = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        if (textBuffer.length() > 0)
            textBuffer.delete(0, textBuffer.length());
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        textBuffer.append(s.toString());

        // This flips the flag rather than setting it: the setText below re-enters these callbacks
        // while needsFormat is still true, so the nested pass clears it and returns early instead
        // of recursing. Texts of 3 or fewer characters are never regrouped.
        if (currentLength != lastLength && currentLength > 3 && !needsFormat) {
            needsFormat = true;
        } else {
            needsFormat = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        PopupHelper.dismissPopup();
        if (!needsFormat) {
            return;
        }

        cursorPos = editText.getSelectionEnd(); // 记录光标

        // 去空格
        for (int i = 0; i < textBuffer.length();) {
            if (textBuffer.charAt(i) == ' ')
                textBuffer.deleteCharAt(i);
            else
                i++;
        }

        // 在空格位置插入空格
        int index = 0;
        for (int i = 0; i < textBuffer.length(); i++) {
            // Each inserted space shifts the later characters, so these indices fall after every
            // fourth digit: "123456789" becomes "1234 5678 9".
            if (i == 4 || i == 9 || i == 14 || i == 19) {
                textBuffer.insert(i, ' ');
                index++;
            }
        }

        // Typing a fifth digit into "1234" gives index 1 against spaceCount 0, which moves the
        // cursor from 5 to 6.
        if (index > spaceCount) {
            cursorPos += (index - spaceCount); // 光标随新增空格后移
        }

        // 设置数据
        chars = new char[textBuffer.length()];
        textBuffer.getChars(0, textBuffer.length(), chars, 0);
        String result = textBuffer.toString();

        if (cursorPos > result.length()) {
            cursorPos = result.length();
        } else if (cursorPos < 0) {
            cursorPos = 0;
        }
        editText.setText(result);
        Editable spanText = editText.getText();
        Selection.setSelection(spanText, cursorPos);// 小于0或越界时会抛异常
        needsFormat = false;
    }
}
