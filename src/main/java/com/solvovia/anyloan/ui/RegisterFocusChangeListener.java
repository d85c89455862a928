/*
 * Focus listener for RegisterActivity that hides the refresh container on every focus change,
 * whether the view gains or loses focus.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

class RegisterFocusChangeListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterFocusChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        activity.hideRefreshContainer();
    }
}
