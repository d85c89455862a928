/*
 * Robolectric tests drive the phone check from the qualification page through operator login, the
 * SMS code dialog, a resend and the status service, then compare the fake server and stored prefs.
 * A second test covers the forgot-password dialog for two number ranges and an unsupported one. A
 * third feeds result codes and error codes straight through PhoneStatusReceiver. The helpers at
 * the end build a fresh screen for each case and call settle(400) before reading. Each assertion
 * therefore reads whatever dialog or toast is newest at that moment.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.PhoneTaskStatus;
import com.solvovia.anyloan.receiver.PhoneStatusReceiver;
import com.solvovia.anyloan.services.PhoneVerifyStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.MessageVerifyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 资格验证页的“手机号验证”：运营商登录、短信校验码、轮询服务查到结果，经 phone_update_status 广播回到页面；找回服务密码。 */
public class PhoneVerifyTest extends WithDrawTestSupport {

    /** 淘宝已验证（50）：登录要短信校验码，倒计时过后重发一个，填对后服务查到验证通过（60），手机页关闭，资格页手机一项锁定、提交可点 */
    @Test
    public void operatorAccountWithSmsCodeIsVerified() {
        // The second argument is the starting flow status; the final assertions expect both server
        // and prefs to have moved from it to 60.
        WithDrawActivity withdraw = withdraw("13900100101", 50);
        withdraw.findViewById(R.id.item_phone).performClick();
        FastPhoneAvtivity phone = next(withdraw, FastPhoneAvtivity.class);
        assertEquals("账单姓名：张三", text(phone, R.id.tv_account_name));
        login(phone, "13800138000", "123456");

        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code instanceof MessageVerifyDialog && code.isShowing());
        // The server keys check codes by the operator login number, not by the account number
        // given to withdraw.
        String first = server.lastCheckCode("13800138000");
        // Idling the main looper for 61 seconds moves past the resend countdown, so the resend
        // button must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.findViewById(R.id.get_verity_code).isEnabled());
        code.findViewById(R.id.get_verity_code).performClick();
        settle();
        assertNotEquals(first, server.lastCheckCode("13800138000"));
        ((EditText) code.findViewById(R.id.et_fast_taobao_phone_vitify)).setText(server.lastCheckCode("13800138000"));
        code.findViewById(R.id.btn_right).performClick();
        settle();
        // Nothing reports the verification result until the status service runs, so phone would
        // never finish without this call.
        runServices(PhoneVerifyStatusService.class);
        // The wait is on a condition rather than a fixed delay, because the result reaches the
        // screen through a broadcast.
        settleUntil(phone::isFinishing);

        assertEquals("验证通过", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());
        assertEquals(60, server.flowStatusOf("13900100101"));
        assertEquals(60, PrefsStore.getFlowStatus(withdraw));
        assertFalse(withdraw.findViewById(R.id.item_phone).isEnabled());
        assertTrue(withdraw.findViewById(R.id.bt_fast_qua_submit).isEnabled());
    }

    /** “忘记密码”按号段问到运营商：移动号给“发短信”（短信发往 10086，带重置指令），电信号给“拨打” 10000，“取消”关框；不支持的号段提示替身的消息 */
    @Test
    public void forgotPasswordOffersSmsOrCallToOperator() {
        FastPhoneAvtivity phone = Robolectric.buildActivity(FastPhoneAvtivity.class).setup().get();
        // A number starting 138 gets the SMS variant; the right button carries the action label.
        Dialog dialog = forgot(phone, "13800138000");
        assertEquals("您可以发送短信或拨打 10086 重置服务密码", text(dialog, R.id.tv_dialog_no_title));
        TextView sms = dialog.findViewById(R.id.bt_dialog_no_title_right);
        assertEquals("发短信", sms.getText().toString());
        sms.performClick();
        Intent sent = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:10086", sent.getDataString());
        assertEquals("编辑短信 CZMM 发送到 10086，按提示重置服务密码", sent.getStringExtra("sms_body"));
        // Choosing the action also dismisses the dialog, so the next forgot() call sees a new
        // dialog.
        assertFalse(dialog.isShowing());

        // A number starting 189 gets the call variant, which starts ACTION_CALL on a tel: URI
        // instead of an SMS intent.
        dialog = forgot(phone, "18900189000");
        TextView call = dialog.findViewById(R.id.bt_dialog_no_title_right);
        assertEquals("拨打", call.getText().toString());
        call.performClick();
        Intent dialed = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dialed.getAction());
        assertEquals("tel:10000", dialed.getDataString());
        dialog.findViewById(R.id.bt_dialog_no_title_left).performClick();
        assertFalse(dialog.isShowing());

        ((EditText) phone.findViewById(R.id.et_fast_phone)).setText("17100000000");
        phone.findViewById(R.id.find_password).performClick();
        settle();
        // A 171 number matches no supported range, so a toast is expected instead of a dialog.
        assertEquals("暂不支持该手机号", ShadowToast.getTextOfLatestToast());
    }

    /** 规则：PhoneStatusReceiver 把结果码交给手机页：0/6、1/2 留在页上弹框（“好的”才关闭），3/5、4 及其他提示后关闭；失败广播按错误码提示 */
    @Test
    public void statusReceiverResultBranches() {
        assertDialog(0, "验证未通过，您的手机号未进行实名认证");
        assertDialog(1, "验证未通过，账单姓名与手机号认证名不一致");
        assertToastAndFinish(3, "系统错误，请重试");
        assertToastAndFinish(4, "验证通过");
        assertToastAndFinish(7, "验证未通过");

        Application app = RuntimeEnvironment.getApplication();
        FastPhoneAvtivity phone = Robolectric.buildActivity(FastPhoneAvtivity.class).setup().get();
        // Failure broadcasts are sent through the application context; code -100000 gives the
        // no-network toast even with an empty message.
        PhoneStatusReceiver.sendOperateError(app, PhoneStatusReceiver.ACTION_OPERATE_FAILED, -100000, "");
        settle(400);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        // For 5001 the generic system-error toast is shown, not the message passed along with the
        // code.
        PhoneStatusReceiver.sendOperateError(app, PhoneStatusReceiver.ACTION_OPERATE_FAILED, 5001, "没有进行中的验证");
        settle(400);
        assertEquals("系统错误，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
    }

    static void login(FastPhoneAvtivity phone, String number, String password) {
        ((EditText) phone.findViewById(R.id.et_fast_phone)).setText(number);
        ((EditText) phone.findViewById(R.id.et_fast_phone_pwd)).setText(password);
        phone.findViewById(R.id.bt_fast_phone_submit).performClick();
        settle();
    }

    private static Dialog forgot(FastPhoneAvtivity phone, String number) {
        ((EditText) phone.findViewById(R.id.et_fast_phone)).setText(number);
        phone.findViewById(R.id.find_password).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Parses a PhoneTaskStatus with only result set; for example, result 3 gives the JSON
     * {"result":3}.
     */
    private static FastPhoneAvtivity sendResult(int result) {
        FastPhoneAvtivity phone = Robolectric.buildActivity(FastPhoneAvtivity.class).setup().get();
        PhoneTaskStatus status = new Gson().fromJson("{\"result\":" + result + "}", PhoneTaskStatus.class);
        PhoneStatusReceiver.sendStatus(phone, PhoneStatusReceiver.ACTION_UPDATE_STATUS, status);
        settle(400);
        return phone;
    }

    /**
     * In the dialog branch the message is in tv_dialog_no_title_one, and the screen stays open
     * until bt_dialog_one is clicked.
     */
    private static void assertDialog(int result, String message) {
        FastPhoneAvtivity phone = sendResult(result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.tv_dialog_no_title_one));
        assertFalse(phone.isFinishing());
        dialog.findViewById(R.id.bt_dialog_one).performClick();
        assertTrue(phone.isFinishing());
    }

    /**
     * In the toast branch the screen must already be finishing without any click.
     */
    private static void assertToastAndFinish(int result, String toast) {
        FastPhoneAvtivity phone = sendResult(result);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());
    }
}
