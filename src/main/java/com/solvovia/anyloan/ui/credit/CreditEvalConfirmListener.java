/*
 * Click handler for a home-fragment dialog: if the fragment is marked expired it first opens the
 * credit evaluation screen, then in every case asks the fragment to track the loan state and
 * dismisses the dialog.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.views.DialogManager;

class CreditEvalConfirmListener implements View.OnClickListener {
    final HomeFragment fragment;
    final DialogManager dialog;

    CreditEvalConfirmListener(HomeFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (fragment.expired) {
            CreditEvaluationActivity.launch(fragment.getActivity());
        }
        fragment.trackLoanState();
        dialog.dismissDialog();
    }
}
