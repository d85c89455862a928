package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.WithDrawConfirmFragment;

import org.junit.Test;

public class RateConfirmTest extends WithDrawTestSupport {

    static String value(WithDrawActivity w, int item) {
        return ((TextView) w.findViewById(item).findViewById(R.id.tv_tixian_value)).getText().toString();
    }

    @Test
    public void rateDetailIsShownAndConfirmed() {
        WithDrawActivity withdraw = withdraw("13900090301", 71);
        assertTrue(shown(withdraw) instanceof WithDrawConfirmFragment);
        for (int id : new int[] {R.id.tv_chenghu, R.id.tv_with_draw_level, R.id.tv_rate, R.id.tv_hetong, R.id.tv_notice1, R.id.tv_notice2}) {
            System.out.println("TXT " + text(withdraw, id));
        }
        for (int id : new int[] {R.id.view_tixian_jine, R.id.view_tixian_qixian, R.id.view_tixian_month, R.id.view_tixian_all}) {
            System.out.println("VAL " + value(withdraw, id));
        }
        withdraw.findViewById(R.id.view_tixian_all).findViewById(R.id.iv_tixian_notice).performClick();
        settle();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        for (int id : new int[] {R.id.tv_detail_all, R.id.tv_detail_tixian, R.id.tv_detail_qianqi_fuwufei, R.id.tv_detail_zongfenqi, R.id.tv_detail_lixi}) {
            System.out.println("POP " + ((TextView) pop.findViewById(id)).getText());
        }
        pop.findViewById(R.id.btn_kown).performClick();
        settle();
        System.out.println("POPSHOW " + popup.isShowing());
        withdraw.findViewById(R.id.btn_fast_submit).performClick();
        settle();
        System.out.println("FLOW " + server.flowStatusOf("13900090301") + " " + shown(withdraw));
    }
}
