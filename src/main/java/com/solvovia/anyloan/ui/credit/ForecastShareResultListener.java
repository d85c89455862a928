/*
 * Reports the share result with a toast on CreditForecastFragment: code 200 shows a success
 * message, -101 shows a failure for missing authorisation, and any other code shows nothing.
 */
package com.solvovia.anyloan.ui.credit;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * @Description: 分享结果回调
 */
class ForecastShareResultListener implements SocializeListeners.SnsPostListener {
    final CreditForecastFragment fragment;

    ForecastShareResultListener(CreditForecastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(SHARE_MEDIA platform, int eCode, com.umeng.socialize.bean.ar spr) {
        if (eCode == 200) {
            fragment.showToast("分享成功~");
        } else if (eCode == -101) {
            fragment.showToast(
                "分享失败," + "没有授权");
        }
    }

}
