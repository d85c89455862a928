/*
 * Walks the "no longer borrowing" path from the withdrawal screen for a user at flow 71. The saved
 * credentials and flow status come first, then WithDrawActivity.launch. The link opens
 * WithDrawFeedbackActivity, whose submit button follows the suggestion text. A submit posts the
 * text to the backend and shows a one-button thanks dialog whose button finishes both screens.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 提现确认页“不想借了” → 反馈页，提交后感谢并关闭提现。 */
public class WithDrawFeedbackTest extends AppTestSupport {

    @Test
    public void noLongerBorrowingSendsFeedbackAndClosesTheWithdrawal() {
        String asuId = logIn("13900060001", 71).get("asuId");
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 评估与审核走过后 App 存着的：评估记录号与流程状态
        PrefsStore.saveCredentials(main, asuId, "");
        PrefsStore.saveFlowStatus(main, server.flowStatusOf("13900060001"));
        // The withdrawal is opened through the App's own launch method, only after both values are
        // saved.
        WithDrawActivity.launch(main);
        WithDrawActivity withdraw = next(main, WithDrawActivity.class);
        settle();
        withdraw.findViewById(R.id.tv_no_brrow).performClick();
        WithDrawFeedbackActivity feedback = next(withdraw, WithDrawFeedbackActivity.class);
        EditText suggestion = feedback.findViewById(R.id.et_suggestion);
        // 写了又删光、也没勾选原因时不能提交
        suggestion.setText("费用太高");
        // Typing and then clearing checks that the button tracks text changes, not just the
        // initial empty field.
        suggestion.setText("");
        assertFalse(feedback.findViewById(R.id.bt_submit).isEnabled());
        suggestion.setText("费用太高");
        feedback.findViewById(R.id.bt_submit).performClick();
        // The wait looks for a dialog holding tv_dialog_no_title_one, not just any dialog, because
        // the submit runs off the main thread.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no_title_one) != null);
        // server.feedback() holds what the backend received, so the typed reason is checked on the
        // backend side too.
        assertTrue(server.feedback().contains("费用太高"));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("提示\n感谢您的反馈", ((TextView) thanks.findViewById(R.id.tv_dialog_no_title_one)).getText().toString());
        thanks.findViewById(R.id.bt_dialog_one).performClick();
        assertTrue(feedback.isFinishing());
        // The thanks button also finishes WithDrawActivity, not only the feedback page.
        assertTrue(withdraw.isFinishing());
    }
}
