/*
 * Shows one repayment period of a Debt that newInstance stores in the fragment arguments; onCreate
 * reads it back and rejects a missing one. onCreateView binds the views, fills in the amounts and
 * picks a status presentation. The chosen case is kept in the package-visible status field, which
 * RepaymentButtonListener reads: 0 means unpaid in the current period, 1 means partly paid, 2
 * means overdue. The field stays -1 for a fully paid period or an unpaid non-current one.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.util.FormatUtils;

/**
 * 还款详情样式二fragment
 */
public class DebtDetailFragment extends Fragment {

	ImageView statusImage;
	TextView statusText, dateText;
	TextView repayAmountText, principalText, interestText, platformFeeText,
			penaltyText, paidText;
	View shortLine, repayPlanLine, paidLabel;
	/**
	 * Arguments key under which newInstance stores the Debt.
	 */
	private static final String ARGUMENTS_KEY = "ARGUMENTS_DATA";

	/**
	 * The Debt is stored as a Serializable argument, so it is restored when the system recreates
	 * the fragment.
	 */
	public static DebtDetailFragment newInstance(Debt debt) {
		DebtDetailFragment instance = new DebtDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARGUMENTS_KEY, debt);
		instance.setArguments(args);
		return instance;
	}

	private Debt debt;
	Button repayButton;
	RelativeLayout detailLayout;
	/**
	 * Stays -1 unless applyStatus picks an overdue, partly paid or current unpaid case.
	 */
	int status = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		yuanFormat = getString(R.string.format_yuan);
		// The Debt can only come from the arguments that newInstance sets; a null value is
		// rejected just below.
		debt = (Debt) getArguments().getSerializable(ARGUMENTS_KEY);
		if (debt == null) {
			throw new IllegalArgumentException("请使用getInstance()方法创建实例,并且参数不能为空");
		}
		// The application context is used by FormatUtils and by RepaymentButtonListener for its
		// event and its intent.
		context = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.repayment_detail_view, container,
				false);
		bindViews(view);
		applyStatus(view);
		return view;
	}

	private void bindViews(View view) {
		statusImage = (ImageView) view.findViewById(R.id.img_repay_status);
		statusText = (TextView) view.findViewById(R.id.tv_status);
		dateText = (TextView) view.findViewById(R.id.tv_date);
		repayAmountText = (TextView) view.findViewById(R.id.tv_yinghuan);
		principalText = (TextView) view.findViewById(R.id.tv_benjin);
		interestText = (TextView) view.findViewById(R.id.tv_lixi);
		platformFeeText = (TextView) view.findViewById(R.id.tv_pingtaifei);
		penaltyText = (TextView) view.findViewById(R.id.tv_faxi);
		paidText = (TextView) view.findViewById(R.id.tv_yihuan);
		shortLine = view.findViewById(R.id.short_line);
		repayPlanLine = view.findViewById(R.id.repayplan_line);
		paidLabel = view.findViewById(R.id.lable_yihuan);
		repayButton = (Button) view.findViewById(R.id.repauplan_btn);
		detailLayout = (RelativeLayout) view
				.findViewById(R.id.repayment_detail_rel);

	}

	private void applyStatus(View view) {
		// The listener is attached before the debt check, so the button has a handler in every
		// case.
		repayButton.setOnClickListener(new RepaymentButtonListener(this));
		if (debt != null) {
			fillAmounts();
			// The cases are checked in order: actual_pay_status 1 means paid; otherwise is_overdue
			// 1 means overdue; otherwise actual_pay_status 0 means unpaid, and any other value
			// means partly paid. For example, actual 0, overdue 0 and is_current 0 shows 未还款 with
			// the button hidden and leaves status at -1.
			if (debt.getActual_pay_status() == 1) {
				// 实际还清

				statusImage.setImageResource(R.drawable.repayplan_success);
				statusText.setTextColor(getResources().getColor(
						R.color.repay_detail_green));
				statusText.setText("已还款");
				repayButton.setVisibility(View.GONE);

				paidLabel.setVisibility(View.GONE);

				repayPlanLine.setVisibility(View.GONE);

				detailLayout.setBackgroundColor(getResources().getColor(
						R.color.repay_detail_yihuan));
			} else {
				// 与实际还款不一致:逾期，未还款和未还清
				if (debt.getIs_overdue() == 1) {
					// 逾期
					statusImage.setImageResource(R.drawable.repayplan_overbue);
					statusText.setText("逾期");
					status = 2;
					statusText.setTextColor(getResources().getColor(
							R.color.repay_detail_red));
					repayButton.setVisibility(View.VISIBLE);
				} else {

					// The paid row and its lines are shown only when something has already been
					// paid.
					updateLineVisibility();

					statusImage.setImageResource(R.drawable.repayplan_fail);
					statusText.setTextColor(getResources().getColor(
							R.color.repay_detail_jinse));
					if (debt.getActual_pay_status() == 0) {
						// 未还款
						statusText.setText("未还款");
						if (debt.isIs_current() == 1) {
							status = 0;
							repayButton.setVisibility(View.VISIBLE);
						} else {
							repayButton.setVisibility(View.GONE);
						}
					} else {
						// 未还清
						statusText.setText("未还清");
						status = 1;
						repayButton.setVisibility(View.VISIBLE);
					}
				}

				// All cases that are not fully paid share this background.
				detailLayout.setBackgroundColor(getResources().getColor(
						R.color.repay_detail_weihuan));
			}

		}
	}

	private void fillAmounts() {
		repayAmountText.setText(FormatUtils.buildMoneySpanWithUnit(context,
				debt.getPlan_pay_amt(), 50, 42));

		paidText.setText(FormatUtils.buildMoneySpanWithUnit(context,
				debt.getActual_pay_amt(), 42, 34));

		principalText.setText(FormatUtils.formatNumber(debt.getPlan_pay_principal(), 2) + " 元");

		interestText.setText(FormatUtils.formatNumber(debt.getPlan_pay_interest(), 2)
				+ " 元");

		penaltyText.setText(FormatUtils.formatNumber(
				debt.getPlan_pay_penalty(), 2) + " 元");

		// The platform fee comes from the global AppConfig rather than the Debt, so every period
		// shows the same value.
		platformFeeText.setText(FormatUtils.formatMoney(AppConfig.transportFee)
				+ " 元");

		dateText.setText("还款截止日  " + debt.getPeriod_end_time());

	}

	private void updateLineVisibility() {
		// The paid amount arrives as a formatted string, so commas are removed before parsing;
		// "1,234.50" becomes 1234.5, which is greater than 0. A string that is not numeric throws
		// NumberFormatException.
		if (Double.valueOf(FormatUtils.removeCommas(debt.getActual_pay_amt())) > 0) {
			// 已还金额大于0
			paidLabel.setVisibility(View.VISIBLE);

			shortLine.setVisibility(View.VISIBLE);

			repayPlanLine.setVisibility(View.VISIBLE);

		} else {
			paidLabel.setVisibility(View.GONE);

			shortLine.setVisibility(View.GONE);

			repayPlanLine.setVisibility(View.GONE);

		}
	}

	String yuanFormat;
	Context context;

}
