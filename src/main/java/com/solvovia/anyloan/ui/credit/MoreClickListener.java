/*
 * Routes clicks on the More screen's rows and login button, and does nothing for a click that
 * ClickDebouncer.allowClick refuses. The about, feedback and version rows each record an analytics
 * event and open their own activity. The service-call row shows a phone dialog and records
 * nothing. The login button records an event and then either asks to confirm logout or opens the
 * login screen, depending on the current login state. Ids that match no case do nothing.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.ClickDebouncer;
import com.solvovia.anyloan.ui.AboutAnyloanActivity;
import com.solvovia.anyloan.ui.FeedbackActivity;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.VersionIntroducActivity;
import com.solvovia.anyloan.ui.views.ServicePhoneDialog;
import com.solvovia.anyloan.util.AnalyticsUtil;

class MoreClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.allowClick()) {
            switch (v.getId()) {
                case R.id.rlyt_aboutanyloan:
                    AnalyticsUtil.recordEvent(fragment.appContext, "更多-关于钱相随");
                    Intent aboutIntent = new Intent(fragment.baseContext, AboutAnyloanActivity.class);
                    fragment.startActivity(aboutIntent);
                    break;

                case R.id.rlyt_feedback:
                    AnalyticsUtil.recordEvent(fragment.appContext, "更多-意见反馈");
                    Intent feedbackIntent = new Intent(fragment.baseContext, FeedbackActivity.class);
                    fragment.startActivity(feedbackIntent);
                    break;

                case R.id.rlyt_version_introduc:
                    AnalyticsUtil.recordEvent(fragment.appContext, "更多-版本介绍");
                    Intent versionIntent = new Intent(fragment.baseContext, VersionIntroducActivity.class);
                    fragment.startActivity(versionIntent);
                    break;

                // Unlike the other rows it records no event, and it builds the dialog from the
                // fragment's activity instead of baseContext, since a dialog needs an activity
                // window.
                case R.id.rlyt_service_call:
                    ServicePhoneDialog servicePhoneDialog = new ServicePhoneDialog(fragment.activity);
                    servicePhoneDialog.show();
                    break;

                case R.id.btn_loginOrOut:
                    AnalyticsUtil.recordEvent(fragment.appContext, "更多-退出/登录");
                    // When logged in, the logout itself happens later in LogoutConfirmListener,
                    // after the user confirms; when logged out, login opens at once.
                    if (fragment.app.isLoggedIn()) {
                        fragment.showLogoutDialog();
                    } else {
                        Intent loginIntent = new Intent(fragment.baseContext, LoginActivity.class);
                        fragment.startActivity(loginIntent);
                    }
                    break;
            }
        }
    }
}
