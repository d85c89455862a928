/*
 * Drives FastTaobaoAvtivity either through WithDrawActivity at flow 40 or by building it directly.
 * The first test walks the full login: the image-code dialog, a refreshed code, and
 * TaobaoVerifyStatusService run by hand. The second feeds TaobaoStatusReceiver broadcasts built
 * from a parsed TaobaoTaskStatus and checks which result codes leave a dialog and which toast and
 * close. Results are read from the latest toast or dialog Robolectric captured, so each check must
 * come right after the step that produced it. The static login helper is also used by
 * TaobaoLoginErrorTest.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.TaobaoTaskStatus;
import com.solvovia.anyloan.receiver.TaobaoStatusReceiver;
import com.solvovia.anyloan.services.TaobaoVerifyStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.ImageVerifyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 资格验证页的“电商信息验证”：淘宝登录、图片或短信校验码、轮询服务查到结果，经 taobao_update_status 广播回到页面。 */
public class TaobaoVerifyTest extends WithDrawTestSupport {

    /** 身份证已验证（40）：登录要图片校验码，换一张后填对，服务查到验证通过（50），淘宝页关闭，资格页淘宝一项锁定、手机一项可点 */
    @Test
    public void taobaoAccountWithImageCodeIsVerified() {
        WithDrawActivity withdraw = withdraw("13900100001", 40);
        withdraw.findViewById(R.id.item_taobao).performClick();
        FastTaobaoAvtivity taobao = next(withdraw, FastTaobaoAvtivity.class);
        assertEquals("账单姓名：张三", text(taobao, R.id.tv_account_name));
        login(taobao, "zhangsan_tb", "tb123456");

        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code instanceof ImageVerifyDialog && code.isShowing());
        // lastCheckCode gives the code the backend last issued for that account; keeping the first
        // one lets the refresh be checked as producing a different code.
        String first = server.lastCheckCode("zhangsan_tb");
        code.findViewById(R.id.tv_change).performClick();
        settle();
        assertNotEquals(first, server.lastCheckCode("zhangsan_tb"));
        assertTrue(code.isShowing());
        ((EditText) code.findViewById(R.id.et_fast_taobao_vifity)).setText(server.lastCheckCode("zhangsan_tb"));
        code.findViewById(R.id.btn_right).performClick();
        settle();
        // Robolectric only records the service start, so runServices creates and runs the service,
        // and settleUntil waits until its broadcast has finished the page.
        runServices(TaobaoVerifyStatusService.class);
        settleUntil(taobao::isFinishing);

        assertEquals("验证通过", ShadowToast.getTextOfLatestToast());
        assertTrue(taobao.isFinishing());
        assertEquals(50, server.flowStatusOf("13900100001"));
        // The backend and the App's saved flow status both read 50, which is what locks
        // item_taobao and enables item_phone below.
        assertEquals(50, PrefsStore.getFlowStatus(withdraw));
        assertFalse(withdraw.findViewById(R.id.item_taobao).isEnabled());
        assertTrue(withdraw.findViewById(R.id.item_phone).isEnabled());
    }

    /** 规则：TaobaoStatusReceiver 把结果码交给淘宝页：0/6、1/2、7 留在页上弹框（“好的”才关闭），3/5、4 及其他提示后关闭；失败广播按错误码提示 */
    @Test
    public void statusReceiverResultBranches() {
        // Each call builds a fresh FastTaobaoAvtivity; 0, 1 and 7 leave a dialog, while 3, 4 and
        // the unlisted 9 toast and close at once.
        assertDialog(0, "验证未通过，您的淘宝支付宝未进行实名认证");
        assertDialog(1, "验证未通过，账单姓名与淘宝支付宝认证名不一致");
        assertDialog(7, "验证未通过，您的淘宝无消费记录");
        assertToastAndFinish(3, "系统错误，请重试");
        assertToastAndFinish(4, "验证通过");
        assertToastAndFinish(9, "验证未通过");

        Application app = RuntimeEnvironment.getApplication();
        FastTaobaoAvtivity taobao = Robolectric.buildActivity(FastTaobaoAvtivity.class).setup().get();
        // Code -100000 yields the no-network toast. Code 5001 yields the generic system-error
        // toast, not the message passed with it. Neither failure finishes the page.
        TaobaoStatusReceiver.sendFailure(app, TaobaoStatusReceiver.OPERATE_FAILED_ACTION, -100000, "");
        // settle(400) lets the broadcast and the toast it triggers run before the text is read.
        settle(400);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        TaobaoStatusReceiver.sendFailure(app, TaobaoStatusReceiver.OPERATE_FAILED_ACTION, 5001, "没有进行中的验证");
        settle(400);
        assertEquals("系统错误，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(taobao.isFinishing());
    }

    /**
     * Fills account and password, then submits; the trailing settle lets the backend's answer
     * arrive, so callers can read the toast or code dialog right after.
     */
    static void login(FastTaobaoAvtivity taobao, String account, String password) {
        ((EditText) taobao.findViewById(R.id.et_fast_taobao_acc)).setText(account);
        ((EditText) taobao.findViewById(R.id.et_fast_taobao_pwd)).setText(password);
        taobao.findViewById(R.id.bt_fast_taobao_submit).performClick();
        settle();
    }

    private static FastTaobaoAvtivity sendResult(int result) {
        FastTaobaoAvtivity taobao = Robolectric.buildActivity(FastTaobaoAvtivity.class).setup().get();
        // Gson builds a TaobaoTaskStatus from JSON with only result set, e.g. {"result":7}, so the
        // receiver's choice rests on that field alone.
        TaobaoTaskStatus status = new Gson().fromJson("{\"result\":" + result + "}", TaobaoTaskStatus.class);
        TaobaoStatusReceiver.sendStatus(taobao, TaobaoStatusReceiver.UPDATE_STATUS_ACTION, status);
        settle(400);
        return taobao;
    }

    /**
     * Dialog branch: the message is in tv_dialog_no_title_one, the page is still open, and only
     * the bt_dialog_one click finishes it.
     */
    private static void assertDialog(int result, String message) {
        FastTaobaoAvtivity taobao = sendResult(result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_dialog_no_title_one)).getText().toString());
        assertFalse(taobao.isFinishing());
        dialog.findViewById(R.id.bt_dialog_one).performClick();
        assertTrue(taobao.isFinishing());
    }

    /**
     * Toast branch: the page is already finishing once the broadcast is handled, with no click
     * needed.
     */
    private static void assertToastAndFinish(int result, String toast) {
        FastTaobaoAvtivity taobao = sendResult(result);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(taobao.isFinishing());
    }
}
