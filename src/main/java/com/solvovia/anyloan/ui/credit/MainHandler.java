/*
 * Applies background results to the host fragment's views on the handler's thread. Message 1 shows
 * the stored announcement and clears the update-package announcement setting. Message 2 toasts the
 * error text in obj, and message 7 toasts the no-network string. Every case, including unknown
 * codes, dismisses the loading spinner.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.ToastUtils;

class MainHandler extends Handler
{
    final HomeFragment host;

    MainHandler(HomeFragment host)
    {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
        {
            // This relies on messageInfo having been stored before message 1 was sent.
            host.messageText.setText(host.messageInfo.getShortMessage());
            com.solvovia.anyloan.update.AppConfig.getInstance().clearAnnouncement();
            host.messageLayout.setVisibility(View.VISIBLE);
            host.dismissLoading();
            break;
        }

        case 2:
        {
            String message = (String) msg.obj;
            ToastUtils.showToast(host.baseContext, message, 0);
            host.dismissLoading();
            break;
        }
        case 7:
        {
            ToastUtils.showToast(host.baseContext, R.string.no_network,
                    ToastUtils.LENGTH_SHORT);
            host.dismissLoading();
            break;
        }

        default:
            host.dismissLoading();
            break;
        }
    }
}
