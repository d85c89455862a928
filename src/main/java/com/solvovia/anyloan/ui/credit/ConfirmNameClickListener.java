/*
 * Handles the confirm button of the name dialog in AccountSelectFragment: it logs an analytics
 * event, closes the dialog, saves the name as the email account, then submits it with the owner's
 * email domain.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ConfirmNameClickListener implements View.OnClickListener {
    final AccountSelectFragment owner;
    final DialogManager dialog;
    final String name;

    ConfirmNameClickListener(AccountSelectFragment fragment, DialogManager manager, String s) {
        owner = fragment;
        dialog = manager;
        name = s;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(owner.appContext, "信用评估/确认姓名-确认");
        dialog.dismissDialog();
        // The name is saved before submitAccount runs, so it is already in PrefsStore while the
        // submission is handled.
        PrefsStore.saveEmailAccount(owner.appContext, name);
        owner.submitAccount(owner.emailDomain, name);
    }
}
