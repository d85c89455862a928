/*
 * Builds one repayment-plan cell from a Debt. It shows the month taken from the period end date,
 * the period number, and a status icon, text and colour. A click opens the detail screen at this
 * debt's position in AppConfig.debtList.
 */
package com.solvovia.anyloan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.ui.RepaymentPlanDetailActivity;

/**
 * 还款计划年表中的一格：期数/月份和还款状态（已还款绿色，逾期红色，未还金色），点击打开该期详情
 */
public class RepayMentItemView extends LinearLayout implements View.OnClickListener {

	private final Debt debt;

	public RepayMentItemView(Context context, Debt debt) {
		super(context);
		this.debt = debt;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.repayment_item, this, true);
		TextView monthText = (TextView) findViewById(R.id.tv_repay_month);
		TextView periodText = (TextView) findViewById(R.id.tv_repay_period);
		ImageView statusImage = (ImageView) findViewById(R.id.img_repay_state);
		TextView statusText = (TextView) findViewById(R.id.tv_repay_state);

		monthText.setText(monthOf(debt.getPeriod_end_time()));
		periodText.setText("第" + debt.getPeriod_num() + "期");
		int color;
		// Order matters: a paid period shows as paid even if is_overdue is also 1. Only unpaid
		// periods split into overdue, status 0, and any other status.
		if (debt.getActual_pay_status() == 1) {
			statusImage.setImageResource(R.drawable.repayplan_success);
			statusText.setText("已还款");
			color = R.color.repay_detail_green;
		} else if (debt.getIs_overdue() == 1) {
			statusImage.setImageResource(R.drawable.repayplan_overbue);
			statusText.setText("逾期");
			color = R.color.repay_detail_red;
		} else {
			statusImage.setImageResource(R.drawable.repayplan_fail);
			statusText.setText(debt.getActual_pay_status() == 0 ? "未还款" : "未还清");
			color = R.color.repay_detail_jinse;
		}
		statusText.setTextColor(getResources().getColor(color));
		// 当前期加粗显示
		if (debt.getIs_current() == 1) {
			// Fake bold bolds the month text without needing a bold font.
			monthText.getPaint().setFakeBoldText(true);
		}
		setOnClickListener(this);
	}

	/** "2016-03-15"这样的日期取月份，取不到时为空 */
	private static String monthOf(String date) {
		// Takes characters 5–6 as the month: "2016-03-15" gives "03", so the text is 3 followed by
		// the month suffix. "2016/3/15" gives "3/", fails to parse and yields "".
		if (date != null && date.length() >= 7) {
			try {
				return Integer.parseInt(date.substring(5, 7)) + "月";
			} catch (NumberFormatException e) {
				// 格式不符
			}
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		// Looks the debt up with indexOf on the shared list and does nothing when the list is null
		// or no longer contains it.
		if (AppConfig.debtList != null) {
			int index = AppConfig.debtList.indexOf(debt);
			if (index >= 0) {
				RepaymentPlanDetailActivity.start(getContext(), index);
			}
		}
	}
}
