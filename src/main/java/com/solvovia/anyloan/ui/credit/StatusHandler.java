/*
 * Handles loader results for MyFragment: every message first dismisses the loading indicator, then
 * what 1 applies the stored status and what 2 shows the error text from obj as a toast.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler {
    final MyFragment fragment;

    StatusHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.dismissLoading();
        switch (message.what) {
            case 1:
                fragment.applyLoanStatus();
                break;
            case 2:
                String error = (String) message.obj;
                fragment.showToast(error);
                break;
        }
    }
}
