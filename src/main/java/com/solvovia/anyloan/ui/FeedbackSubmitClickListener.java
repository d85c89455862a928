package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.views.ServicePhoneDialog;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 短文本输入完毕提交按钮单击监听
 */
class FeedbackSubmitClickListener
        implements View.OnClickListener {
    private final FeedbackActivity activity;

    /**
     * 构造中定义所属上下文
     */
    FeedbackSubmitClickListener(final FeedbackActivity context) {
        activity = context;
    }

    /**
     * 单击提交按钮触发反馈提交请求
     */
    @Override
    public void onClick(View v) {
        // bt_submit submits and bt_advice_phone offers the service phone; other views are ignored.
        switch (v.getId()) {

            /* 提交按钮 */
            case R.id.bt_submit:
                /* 埋点 */
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "意见反馈-提交");

                // The event is recorded before showRefreshContainer, so every press is counted
                // whatever the validation and submission then do.
                activity.showRefreshContainer();

                break;

            /* 转接到客服 */
            case R.id.bt_advice_phone:
                new ServicePhoneDialog(activity).show();
                break;

            default:
                break;
        }
    }
}
