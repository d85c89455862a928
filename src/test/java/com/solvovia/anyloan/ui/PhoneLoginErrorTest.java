/*
 * Covers the error paths of phone verification from the withdrawal screen at status 50: a wrong
 * service password, then a wrong image code, then a number from a region the server does not
 * serve. Each failure is reported with a toast or dialog, and the server status stays at 50. Only
 * the region dialog's button closes the phone screen.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.views.ImageVerifyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 手机号验证的错误路径（替身只许一个用户绑定身份证，故与 PhoneVerifyTest 分开）。 */
public class PhoneLoginErrorTest extends WithDrawTestSupport {

    /** 错的服务密码显示替身的消息；图片校验码填错提示验证码错误；替身不服务的地区（1007）弹框，“知道了”关闭手机页 */
    @Test
    public void wrongPasswordWrongCodeAndClosedRegionAreReported() {
        WithDrawActivity withdraw = withdraw("13900100102", 50);
        withdraw.findViewById(R.id.item_phone).performClick();
        FastPhoneAvtivity phone = next(withdraw, FastPhoneAvtivity.class);
        // The shared login helper is reused; this password is refused with a toast.
        PhoneVerifyTest.login(phone, "13900139000", "000000");
        assertEquals("手机号或服务密码错误", ShadowToast.getTextOfLatestToast());

        // The correct password leads to the image-code dialog instead of logging in directly.
        PhoneVerifyTest.login(phone, "13900139000", "654321");
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code instanceof ImageVerifyDialog && code.isShowing());
        ((EditText) code.findViewById(R.id.et_fast_taobao_vifity)).setText("0000");
        code.findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // Neither failure moves the server's flow status.
        assertEquals(50, server.flowStatusOf("13900100102"));

        PhoneVerifyTest.login(phone, "17700177000", "222222");
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals("抱歉，钱相随业务还未对您的手机号所属地开放",
                ((TextView) closed.findViewById(R.id.tv_dialog_no_title_one)).getText().toString());
        // The phone page stays open while the region dialog is showing; only its button closes it.
        assertFalse(phone.isFinishing());
        closed.findViewById(R.id.bt_dialog_one).performClick();
        assertTrue(phone.isFinishing());
    }
}
