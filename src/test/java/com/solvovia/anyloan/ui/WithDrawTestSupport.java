/*
 * Shared helpers for withdrawal tests. Users are logged in through logInAnew, which expires the
 * previous user's limit on the backend first. withdraw(phone, flow) fetches the limit directly
 * with MyLimitLoader and launches WithDrawActivity from a fresh MainActivity. home() and
 * withdraw(main) instead take the home-screen route, where MyLineService loads the limit. The
 * remaining helpers drive Robolectric: waitFor polls for a condition, runServices runs recorded
 * service starts, and the picker helpers send touches and hand the pickers' result intents back
 * with receiveResult.
 */
package com.solvovia.anyloan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.MyLimitLoader;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.ui.credit.EmailLoginTest;
import com.solvovia.anyloan.ui.credit.HomeTabTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * 提现流程测试的共用部分。后台替身对一个持卡人只给一个有效额度、一张身份证只许一个用户绑定，
 * 故每个测试类至多有一个走过身份证验证的用户，之前的用户的额度先作废。
 */
abstract class WithDrawTestSupport extends AppTestSupport {

    /**
     * Static, so it carries over between tests; null until the first logInAnew, when nothing is
     * expired.
     */
    private static String lastPhone;

    /** 登录的用户停在流程状态 flow；像登录后那样取回额度（流程状态与持卡人姓名），在首页用 App 的 launch 打开提现 */
    static WithDrawActivity withdraw(String phone, int flow) {
        logInAnew(phone, flow);
        try {
            // A BusinessException is rethrown as an AssertionError, so the test fails with the
            // backend error as its cause.
            MyLimitLoader.getInstance().fetchLimit();
        } catch (BusinessException e) {
            throw new AssertionError(e);
        }
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The App's own launch method opens the withdrawal, so WithDrawActivity gets whatever the
        // App normally passes it.
        WithDrawActivity.launch(main);
        WithDrawActivity withdraw = next(main, WithDrawActivity.class);
        settle();
        return withdraw;
    }

    /** 登录的用户停在流程状态 flow，设备在上海；打开首页，由 MyLineService 取回额度、流程状态与持卡人姓名 */
    static MainActivity home(String phone, int flow) throws Exception {
        logInAnew(phone, flow);
        EmailLoginTest.locatedInShanghai();
        MainActivity main = HomeTabTest.home();
        HomeTabTest.runMyLineService();
        return main;
    }

    /** 首页点“我要提现”：定位、城市开通后进入提现 */
    static WithDrawActivity withdraw(MainActivity main) {
        main.findViewById(R.id.tv_loan_money).performClick();
        settle();
        WithDrawActivity withdraw = next(main, WithDrawActivity.class);
        settle();
        return withdraw;
    }

    private static void logInAnew(String phone, int flow) {
        if (lastPhone != null) {
            // Only the previous user's limit is expired, and only if lastPhone has been set.
            server.expireLimit(lastPhone);
        }
        lastPhone = phone;
        logIn(phone, flow);
    }

    static Fragment shown(WithDrawActivity withdraw) {
        return withdraw.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 让主线程与 App 的线程运行，直到 done 成立（后台应答、广播与其后的请求都在别的线程上；至多约半分钟） */
    static void waitFor(BooleanSupplier done) {
        settle();
        // After the first settle, up to 60 rounds of settle(500). The loop ends as soon as done
        // holds; if it never does, it returns quietly and the caller's next assertion fails.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            settle(500);
        }
    }

    /** 运行 App 启动了的 type 服务（Robolectric 只记下 startService），等它的广播送到 */
    static void runServices(Class<? extends Service> type) {
        runServices(type, () -> true);
    }

    /** 同上，直到 done 成立 */
    static void runServices(Class<? extends Service> type, BooleanSupplier done) {
        Intent svc;
        // Drains every recorded service start; starts of other service types are consumed and
        // dropped, not run.
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(svc.getComponent().getClassName())) {
                // Builds the service with the recorded intent and calls startCommand with flags 0
                // and start id 1.
                Robolectric.buildService(type, svc).create().startCommand(0, 1);
            }
        }
        // With the default done of true, waitFor settles once and returns.
        waitFor(done);
    }

    /** 最近一个对话框中 id 的文字（没有时为 ""） */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null checks on both the dialog and the view let callers compare against "" when nothing
        // is shown.
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * 银行卡信息页：卡号；地址框打开城市选择，搜“北京”选北京市；开户行框打开支行选择（工商银行、北京市），
     * 搜“王府井”选第一家。选择页的结果像 Android 那样交回提现页。
     */
    static void enterBankCard(WithDrawActivity withdraw, String cardNo) {
        ((EditText) withdraw.findViewById(R.id.et_card_number)).setText(cardNo);
        pickCity(withdraw, "北京");

        tap(withdraw.findViewById(R.id.spinner_sub_bank));
        // The intent is only peeked, not consumed, so the original request can be handed to
        // receiveResult once the branch is picked.
        Intent branchIntent = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        SubBankSelectAvtivity branch = next(withdraw, SubBankSelectAvtivity.class);
        ListView branches = branch.findViewById(R.id.lv_sub_bank);
        // The branch list's adapter is set only after loading, so the search text is entered once
        // it exists.
        waitFor(() -> branches.getAdapter() != null);
        ((EditText) branch.findViewById(R.id.et_search)).setText("王府井");
        pickRow(branches, 0);
        // Delivers the branch page's result intent to withdraw as RESULT_OK, the way the framework
        // would on return.
        shadowOf(withdraw).receiveResult(branchIntent, Activity.RESULT_OK, shadowOf(branch).getResultIntent());
    }

    /** 地址框打开城市选择，搜 query 选第一个市 */
    static void pickCity(WithDrawActivity withdraw, String query) {
        tap(withdraw.findViewById(R.id.spinner_address));
        Intent cityIntent = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        CitySelectAvtivity city = next(withdraw, CitySelectAvtivity.class);
        ((EditText) city.findViewById(R.id.et_search)).setText(query);
        // The city is taken from row 1 of bankList, while the branch list above takes row 0.
        pickRow(city.findViewById(R.id.bankList), 1);
        shadowOf(withdraw).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
    }

    /** 这两个选择框在触摸抬起时打开选择页 */
    private static void tap(View v) {
        // Both ACTION_DOWN and ACTION_UP go through dispatchTouchEvent, with every time and
        // coordinate at 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void pickRow(ListView list, int position) {
        // The row view comes from the adapter and is passed with its position and id 0, so the
        // list's item click listener gets a real row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** 点开下拉按钮，在弹出的单选框中选第 index 项 */
    static void choose(View spinner, int index) {
        // Only an ACTION_UP is sent, straight to onTouchEvent. The single-choice dialog it opens
        // is then the latest AlertDialog, and clickOnItem picks index.
        spinner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }
}
