/*
 * Updates the feedback page after each edit: it shows how many of 200 characters remain and
 * enables submit only while the text is non-empty.
 */
package com.solvovia.anyloan.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 短文本输入框内容变化监听
 */
class FeedbackTextWatcher
        implements TextWatcher {
    private final FeedbackActivity activity;

    /**
     * 构造中定义所属上下文
     */
    FeedbackTextWatcher(final FeedbackActivity context) {
        activity = context;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String content = s.toString();

        // The count is 200 minus the length; for example, 37 characters show 163. Nothing here
        // clamps it at zero.
        activity.wordsLeftView.setText(String
                .format("还可输入%d字", (200 - content.length())));

        activity.submitButton.setEnabled((content.length() > 0));
    }
}
