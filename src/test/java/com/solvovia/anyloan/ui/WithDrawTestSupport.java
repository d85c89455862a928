package com.solvovia.anyloan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.MyLimitLoader;
import com.solvovia.anyloan.exception.BusinessException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 提现流程测试的共用部分。后台替身对一个持卡人只给一个有效额度、一张身份证只许一个用户绑定，
 * 故每个测试类至多有一个走过身份证验证的用户，之前的用户的额度先作废。
 */
abstract class WithDrawTestSupport extends AppTestSupport {

    private static String lastPhone;

    /** 登录的用户停在流程状态 flow；像登录后那样取回额度（流程状态与持卡人姓名），在首页用 App 的 launch 打开提现 */
    static WithDrawActivity withdraw(String phone, int flow) {
        if (lastPhone != null) {
            server.expireLimit(lastPhone);
        }
        lastPhone = phone;
        logIn(phone, flow);
        try {
            MyLimitLoader.getInstance().fetchLimit();
        } catch (BusinessException e) {
            throw new AssertionError(e);
        }
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        WithDrawActivity.launch(main);
        WithDrawActivity withdraw = next(main, WithDrawActivity.class);
        settle();
        return withdraw;
    }

    static Fragment shown(WithDrawActivity withdraw) {
        return withdraw.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 运行 App 启动了的 type 服务（Robolectric 只记下 startService），等它的广播送到 */
    static void runServices(Class<? extends Service> type) {
        Intent svc;
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(svc.getComponent().getClassName())) {
                Robolectric.buildService(type, svc).create().startCommand(0, 1);
            }
        }
        settle();
    }

    /** 点开下拉按钮，在弹出的单选框中选第 index 项 */
    static void choose(android.view.View spinner, int index) {
        spinner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }
}
