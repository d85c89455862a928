/*
 * Robolectric tests cover quick repayment from the "mine" tab: the bill summary, payment with an
 * SMS code, the supported-bank picker, card limits, and the RepaymentCheckService poll. That poll
 * either refreshes the result screen or posts a notification. All tests share one logged-in loan
 * user, created lazily in currentBill and reused through RepaymentPlanTest's logInAs and mine.
 * Services and activities are started by hand from recorded intents and alarms. Each step
 * therefore asserts on the intent the previous step left behind.
 */
package com.solvovia.anyloan.ui;

import static com.solvovia.anyloan.ui.RepaymentPlanTest.mine;
import static com.solvovia.anyloan.ui.RepaymentPlanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.RepaymentCheckService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** 快速还款、支付、支持银行、限额说明、还款结果轮询与通知 */
public class QuickRepaymentTest extends AppTestSupport {

    /** 还款中的用户（卡 6222 0202 0011 2233 445，预留手机 13800138000）：后台一个姓名只给一个有效额度，故本类共用一个 */
    private static Map<String, String> loanUser;
    /**
     * confirmWithCode reads the server's newest SMS code for this number when no code is given.
     */
    private static final String CARD_PHONE = "13800138000";

    @After
    public void backToHomeTab() {
        // selectedTab is static and survives the test, so it is put back to 0 after each one.
        MainActivity.selectedTab = 0;
    }

    private static QuickRepaymentActivity currentBill() {
        if (loanUser == null) {
            loanUser = logIn("13900110201", 99);
        }
        // Login info is saved on every call, not only when the user is first created.
        RepaymentPlanTest.logInAs("13900110201", loanUser);
        MainActivity main = mine();
        main.findViewById(R.id.btn_quickrepayment).performClick();
        QuickRepaymentActivity bill = next(main, QuickRepaymentActivity.class);
        settle();
        return bill;
    }

    /** 当期账单 → 支付页，银行卡与预留手机号由还款卡历史填好 */
    private static PaymentActivity payment() {
        QuickRepaymentActivity bill = currentBill();
        bill.findViewById(R.id.btn_quickrepayment).performClick();
        PaymentActivity pay = next(bill, PaymentActivity.class);
        settle();
        return pay;
    }

    /** 确认支付，在短信验证码框中输入 code 并确定 */
    private static void confirmWithCode(PaymentActivity pay, String code) {
        pay.findViewById(R.id.btn_payment_confirm).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_mobilecode_reset_verity_code_et))
                .setText(code == null ? server.lastSmsCode(CARD_PHONE) : code);
        dialog.findViewById(R.id.bt_dialog_mobilecode_sure_bt).performClick();
        settle();
    }

    /** 应用最近启动的该类服务 */
    private static Intent started(Class<?> service) {
        // Drains every recorded service start and keeps the last one for the given class,
        // returning null if none matched. Other services' intents are discarded, so a later call
        // only sees starts made after this one.
        Intent svc;
        Intent found = null;
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getName().equals(svc.getComponent().getClassName())) {
                found = svc;
            }
        }
        return found;
    }

    /** 我的 → 快速还款：本期未还、应还金额、截止日，无余额，可去支付；“详情”说明应还怎么算 */
    @Test
    public void currentBillShowsAmountAndDeadline() {
        QuickRepaymentActivity bill = currentBill();
        assertEquals("未还", text(bill, R.id.tv_state_repayment));
        assertEquals("当前应还款(元)", text(bill, R.id.tv_totalamount_hint));
        assertEquals("2,754.75", text(bill, R.id.tv_totalamount));
        // The deadline changes from run to run, so only its yyyy-MM-dd shape is checked.
        assertTrue(text(bill, R.id.tv_deadline).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(bill.findViewById(R.id.btn_quickrepayment).isEnabled());
        assertEquals(View.GONE, bill.findViewById(R.id.rlyt_myremaining).getVisibility());
        bill.findViewById(R.id.tv_detail).performClick();
        // The detail dialog is read through its window's decor view using the View overload of
        // text.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_no_title_one)
                .startsWith("您的当前应还款为2,754.75元\n本期应还款2,754.75元，实际已还0.00元"));
    }

    /** 支付：卡号与手机号已填；验证码错时提示后台的话，重新支付并输对验证码后到结果页（处理中）并开始轮询 */
    @Test
    public void payWithSmsCodeOpensResult() {
        PaymentActivity pay = payment();
        assertEquals("6222 0202 0011 2233 445", text(pay, R.id.et_bankcardNo));
        assertEquals(CARD_PHONE, text(pay, R.id.et_phoneNo));
        // A wrong code leaves the payment screen open, so the same screen can confirm again right
        // after.
        confirmWithCode(pay, "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        confirmWithCode(pay, null);
        assertTrue(pay.isFinishing());
        QuickRepaymentResultActivity result = next(pay, QuickRepaymentResultActivity.class);
        View content = result.findViewById(R.id.content);
        // The result page stacks rows in content: child 0 is the card payment, child 1 the
        // processing step.
        assertEquals("银行卡支付", text(((android.view.ViewGroup) content).getChildAt(0), R.id.tv_title));
        assertEquals("已成功从您的银行卡扣除2754.75元", text(((android.view.ViewGroup) content).getChildAt(0), R.id.tv_detail));
        assertEquals("还款处理", text(((android.view.ViewGroup) content).getChildAt(1), R.id.tv_title));
        // The first poll starts with checkCount 0; -1 would mean the extra is missing.
        assertEquals(0, started(RepaymentCheckService.class).getIntExtra("checkCount", -1));
    }

    /** 支付页“点击查看”：支持的银行列表，选中一家后带回支付页 */
    @Test
    public void supportedBanksReturnTheChosenBank() {
        PaymentActivity pay = payment();
        pay.findViewById(R.id.tv_bank_check).performClick();
        // The bank list is opened for a result, so it is built from the recorded intent and its
        // result is handed back with receiveResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, request.intent).setup().get();
        settle();
        ListView list = (ListView) banks.findViewById(R.id.lv_bank);
        assertEquals(View.VISIBLE, banks.findViewById(R.id.tv_bank_tip).getVisibility());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("工商银行", text(first, R.id.item_name));
        list.performItemClick(first, 0, 0);
        assertTrue(banks.isFinishing());
        shadowOf(pay).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("工商银行", pay.bankName);
    }

    /** 支付页“限额说明”：所填卡的发卡行与单笔/单日限额；后台不认识的卡给出提示框 */
    @Test
    public void cardLimitShowsIssuerAndLimits() {
        PaymentActivity pay = payment();
        pay.findViewById(R.id.tv_limit_tip).performClick();
        LimitStateActivity limit = next(pay, LimitStateActivity.class);
        settle();
        assertTrue(text(limit, R.id.tv_top).startsWith("工商银行(尾卡："));
        // The expected limit text ends with a space.
        assertEquals("单笔 50,000 元 单日 100,000 元 ", text(limit, R.id.tv_bottom));

        ((EditText) pay.findViewById(R.id.et_bankcardNo)).setText("6222000011112222333");
        pay.findViewById(R.id.tv_limit_tip).performClick();
        next(pay, LimitStateActivity.class);
        settle();
        assertEquals("抱歉,系统暂未获取到您银行卡信息",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_no_title_one));
    }

    /** 结果页处理中：RepaymentCheckService 10 秒后查询，结果经 RepaymentCheckStatusReceiver 刷新可见的结果页；页面不可见时发通知 */
    @Test
    public void pollingShowsResultAndNotifies() {
        PaymentActivity pay = payment();
        confirmWithCode(pay, null);
        Intent resultIntent = shadowOf(pay).getNextStartedActivity();
        ActivityController<QuickRepaymentResultActivity> screen =
                Robolectric.buildActivity(QuickRepaymentResultActivity.class, resultIntent).setup();
        Intent first = started(RepaymentCheckService.class);
        // The time is taken before the service runs, so the alarm must fire at least 10 000 ms
        // later.
        long before = System.currentTimeMillis();
        Robolectric.buildService(RepaymentCheckService.class, first).create().startCommand(0, 1);
        settle();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 10000);
        Intent poll = shadowOf(alarm.operation).getSavedIntent();
        // Each run schedules the next poll with checkCount one higher, here 0 becoming 1.
        assertEquals(1, poll.getIntExtra("checkCount", -1));
        // 断网时这次不查，排下一次检查
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network this run skips the query, yet the rescheduled intent still
        // carries checkCount 2.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildService(RepaymentCheckService.class, poll).create().startCommand(0, 2);
        settle();
        Intent retry = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(2, retry.getIntExtra("checkCount", -1));
        // The saved network info is restored so the next run can reach the fake server.
        shadowOf(cm).setActiveNetworkInfo(network);

        Robolectric.buildService(RepaymentCheckService.class, poll).create().startCommand(0, 2);
        // When the query succeeds, the service starts the result activity with businessStatus 1,
        // which newIntent delivers to the screen set up earlier.
        settle(4000);
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, update.getIntExtra("businessStatus", -1));
        screen.newIntent(update);
        View last = ((android.view.ViewGroup) screen.get().findViewById(R.id.content)).getChildAt(1);
        assertEquals("还款成功", text(last, R.id.tv_title));
        assertEquals("您已成功还款2754.75元", text(last, R.id.tv_detail));
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.btn_confirm).getVisibility());

        // Once the screen is stopped, the same result goes out as notification 1, whose content
        // intent carries enterFromNotification.
        screen.pause().stop();
        Robolectric.buildService(RepaymentCheckService.class, poll).create().startCommand(0, 3);
        settle(4000);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("还款成功", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(open.getBooleanExtra("enterFromNotification", false));
    }
}
