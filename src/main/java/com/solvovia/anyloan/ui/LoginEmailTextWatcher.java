/*
 * Rebuilds the login-name email suggestions after each edit. The adapter's list is cleared every
 * time. Once the text holds an "@", the list is refilled with the part before it joined to each
 * known suffix that contains what was typed from the "@" on, and the dropdown is shown.
 */
package com.solvovia.anyloan.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 邮箱补全输入监听
 */
class LoginEmailTextWatcher
        implements TextWatcher {
    private final LoginActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LoginEmailTextWatcher(final LoginActivity context) {
        activity = context;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        return;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
        return;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String content = s.toString();

        activity.accountAdapter.accountNames.clear();
        activity.accountAdapter.notifyDataSetChanged();

        if (content.contains("@")) {
            for (int i = 0; i < activity.emailSuffixes.length; i++) {
                // This is a substring test on the typed tail from the first "@". For example,
                // "bob@q" keeps suffixes containing "@q", each giving "bob" plus that suffix, and
                // plain "bob@" keeps every suffix containing "@".
                if (activity.emailSuffixes[i].contains(content.substring(content.indexOf("@")))) {
                    activity.accountAdapter.accountNames.add(content.substring(0,
                            content.indexOf("@"))
                            + activity.emailSuffixes[i]);
                }
            }

            activity.accountAdapter.notifyDataSetChanged();
            activity.loginNameInput.showDropDown();
        }
    }
}
