/*
 * Opens NoticeActivity for whichever of the about page's two address views was tapped. The
 * matching URL from the activity is passed as the "webUrl" extra.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

/**
 * 公司网址单击监听
 */
class AboutCompanyLinkClickListener
        implements View.OnClickListener {
    private final AboutCompanyActivity activity;

    /**
     * 构造中定义所属上下文
     */
    AboutCompanyLinkClickListener(final AboutCompanyActivity context) {
        activity = context;
    }

    /**
     * 查看合作伙伴信息
     */
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, NoticeActivity.class);

        // Views are compared by identity. A view that is neither address still starts
        // NoticeActivity, just without a "webUrl" extra.
        if (v == activity.companyWebAddress) {
            intent.putExtra("webUrl", activity.companyUrl);
        } else if (v == activity.appWebAddress) {
            intent.putExtra("webUrl", activity.appUrl);
        }

        activity.startActivity(intent);
    }
}
