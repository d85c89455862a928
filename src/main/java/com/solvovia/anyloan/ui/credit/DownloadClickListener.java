/*
 * Handles the confirm button of the download dialog built by the host fragment. It first closes
 * that dialog, then starts an ACTION_VIEW intent for a fixed web address through the fragment, so
 * the device's browser or another viewer opens it.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.ui.views.DialogManager;

class DownloadClickListener implements OnClickListener
{
    final HomeFragment host;
    final DialogManager dialog;

    DownloadClickListener(HomeFragment host, DialogManager dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        Uri uri = Uri.parse("http://app.example/wap/download/101");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        host.startActivity(intent);
    }
}
