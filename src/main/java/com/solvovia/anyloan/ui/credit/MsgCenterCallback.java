/*
 * Handles the newest-message reply for CreditDataLoader. Unless the home fragment is already
 * refreshed, it copies each entry's has-new state into the static Flags fields by type: 0 is
 * system, 1 is action, 2 is personal, and other types are ignored. It then posts one empty message
 * to the fragment's UI handler. Errors are ignored.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.MsgCenter;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MsgCenterResp;
import com.solvovia.anyloan.storage.Flags;

import java.util.List;

class MsgCenterCallback implements ResponseListener {
    final CreditDataLoader task;

    MsgCenterCallback(CreditDataLoader task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        if (!task.fragment.refreshed) {
            // The cast assumes the reply is a MsgCenterResp.
            List<MsgCenter> msgList = ((MsgCenterResp) resp).getData();
            // If two entries share a type, the later one's value wins.
            for (MsgCenter msg : msgList) {
                // Only a value of exactly 1 counts as new; 0 or any other value clears the flag.
                boolean hasNewMsg = msg.getHasNew() == 1;
                if (msg.getType() == 0) {
                    Flags.hasNewSystemMsg = hasNewMsg;
                } else if (msg.getType() == 1) {
                    Flags.hasNewActionMsg = hasNewMsg;
                } else if (msg.getType() == 2) {
                    Flags.hasNewPersonalMsg = hasNewMsg;
                }
            }
            // Sent once per reply, after every flag is set, with what left at 0.
            task.fragment.uiHandler.obtainMessage().sendToTarget();
        }
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
    }
}
