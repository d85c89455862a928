/*
 * Reports the outcome of a social share as a toast on the credit evaluation activity; nothing
 * happens when the share starts.
 */
package com.solvovia.anyloan.ui;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

    final CreditEvaluationActivity activity;

    ShareResultListener(CreditEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        // Code 200 shows a success toast and -101 a failure toast saying authorization is missing;
        // any other code shows nothing.
        if (stCode == 200) {
            activity.showToast("分享成功~");
        } else if (stCode == -101) {
            activity.showToast("分享失败," + "没有授权");
        }
    }
}
