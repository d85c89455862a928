/*
 * Runs FastTaobaoAvtivity's error paths for a user at flow 40. A wrong password shows the
 * backend's message as a toast. An account that needs an SMS code opens MessageVerifyDialog, and a
 * wrong code there is toasted too. The page stays open throughout.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.views.MessageVerifyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 电商信息验证的错误路径（替身只许一个用户绑定身份证，故与 TaobaoVerifyTest 分开）。 */
public class TaobaoLoginErrorTest extends WithDrawTestSupport {

    /** 错的密码显示替身的消息；短信校验码的账号弹短信框，填错码提示验证码错误，页面留着 */
    @Test
    public void wrongPasswordAndWrongSmsCodeAreReported() {
        WithDrawActivity withdraw = withdraw("13900100002", 40);
        withdraw.findViewById(R.id.item_taobao).performClick();
        FastTaobaoAvtivity taobao = next(withdraw, FastTaobaoAvtivity.class);
        // login is TaobaoVerifyTest's shared helper: it fills both fields, submits and settles, so
        // the toast can be read at once.
        TaobaoVerifyTest.login(taobao, "lisi_tb", "wrong1");
        assertEquals("淘宝账号或密码错误", ShadowToast.getTextOfLatestToast());

        TaobaoVerifyTest.login(taobao, "lisi_tb", "tb654321");
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code instanceof MessageVerifyDialog && code.isShowing());
        ((EditText) code.findViewById(R.id.et_fast_taobao_phone_vitify)).setText("0000");
        code.findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(taobao.isFinishing());
        // The backend flow status is still 40, so neither failure moved the flow on.
        assertEquals(40, server.flowStatusOf("13900100002"));
    }

}
