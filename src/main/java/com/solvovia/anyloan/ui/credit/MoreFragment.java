/*
 * Builds the More tab: it inflates the layout, binds the rows, the login button and two text
 * views, and attaches one shared MoreClickListener to all five clickable views. Setup shows or
 * hides an update icon beside the version text, depending on whether the app is up to date, and
 * fills in the service phone number from preferences. The login button label is worked out again
 * on each onStart. showLogoutDialog builds a confirm dialog whose two buttons share one
 * LogoutConfirmListener.
 */
package com.solvovia.anyloan.ui.credit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.ClickDebouncer;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.views.DialogManager;

public class MoreFragment extends BaseRepaymentFragment {

    private View rootView;
    Button loginButton;
    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout versionLayout;
    private RelativeLayout serviceLayout;
    private TextView servicePhoneText;
    private TextView versionText;
    private View.OnClickListener clickListener = new MoreClickListener(this);
    /**
     * Set in bindViews from appContext and read by both listeners for the login state and for
     * logout.
     */
    AnyLoanApplication app;

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // parent itself.
        rootView = inflater.inflate(R.layout.fragment_more, parent, false);
        ((MainActivity) activity).setRightImage(false, R.drawable.ic_msg_selector);
        // Must run before setupListeners, which uses the views and the app field assigned here.
        bindViews();
        setupListeners();
        return rootView;
    }

    private void bindViews() {
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_aboutanyloan);
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_feedback);
        versionLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_version_introduc);
        serviceLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_service_call);
        loginButton = (Button) rootView.findViewById(R.id.btn_loginOrOut);
        servicePhoneText = (TextView) rootView.findViewById(R.id.tv_servicephone);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        // The cast requires the application context to be an AnyLoanApplication; any other type
        // throws ClassCastException here.
        app = (AnyLoanApplication) appContext;
    }

    private void setupListeners() {
        boolean isLatest = com.solvovia.anyloan.update.AppConfig.getInstance().isAppUpToDate();
        // isAppUpToDate true passes false and removes the icon; false passes true and shows it.
        updateVersionBadge(!isLatest);

        aboutLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        versionLayout.setOnClickListener(clickListener);
        serviceLayout.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);

        AppPreferences prefs = AppPreferences.getInstance(activity);
        servicePhoneText.setText(prefs.getServicePhone());

        new ClickDebouncer(aboutLayout, feedbackLayout, versionLayout, serviceLayout, loginButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on each start, so coming back from LoginActivity or a logout shows the
        // current state.
        loginButton.setText(app.isLoggedIn() ? "退出" : "登录");
    }

    protected void initHandler() {
    }

    protected String getPageTitle() {
        return "更多";
    }

    final void showLogoutDialog() {
        DialogManager dialog = new DialogManager();
        dialog.showConfirmDialog(activity);
        LogoutConfirmListener listener = new LogoutConfirmListener(this, dialog);
        dialog.getNoTitleText().setText("您确定要退出登录吗？");
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("确定");
        // Both buttons share this listener, which tells them apart by comparing the clicked view
        // with getRightButton.
        dialog.getRightButton().setOnClickListener(listener);
        dialog.getLeftButton().setOnClickListener(listener);
    }

    private void updateVersionBadge(boolean isOutdated) {
        if (isOutdated) {
            Drawable icon = getResources().getDrawable(R.drawable.ic_update_new);
            // setCompoundDrawables draws nothing without bounds, so they are set to the icon's
            // minimum size; for example, a 24 by 24 icon gets bounds 0, 0, 24, 24.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            versionText.setCompoundDrawables(null, null, icon, null);
        } else {
            versionText.setCompoundDrawables(null, null, null, null);
        }
    }
}
