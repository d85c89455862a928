/*
 * Share result listener for CreditEvaluationFragment: it shows a success toast for status code 200
 * and an authorization-failure toast for -101; any other code, and the no-argument callback, do
 * nothing.
 */
package com.solvovia.anyloan.ui.credit;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final CreditEvaluationFragment owner;

    ShareResultListener(CreditEvaluationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a() {
        // do nothing
    }

    @Override
    public void a(SHARE_MEDIA platform,
                  int stCode, SocializeEntity entity) {
        // 200 gives "分享成功~". -101 gives "分享失败,没有授权". Other codes, such as a user cancel, show no
        // toast at all.
        if (stCode == 200) {
            owner.showToast("分享成功~");
        } else if (stCode == -101) {
            StringBuffer sb = new StringBuffer();
            sb.append("分享失败,");
            sb.append("没有授权");
            owner.showToast("" + sb);
        }
    }
}
