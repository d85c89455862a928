/*
 * Shows a loan-rejection screen whose message, background and visible buttons are chosen by the
 * type integer passed to newInstance. onCreateView reads that type and a stored date, bindViews
 * then finds the views, and bindContent fills them, so bindContent relies on both having run
 * first. The go button leads to EmailFragment through RejectLoanEmailListener, which needs
 * callback, set only in onActivityCreated.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.PrefsStore;

public class RejectLoanFragment extends BaseRepaymentFragment {
	public static final String ARG_DATE = "DATE";
	public static final String ARG_TYPE = "TYPE";
	/** 没有账单，无法评估 */
	public static final int TYPE_LOW_SCORE = 0;
	/**
	 * The only type whose message uses dateText, and the only one that can change the background.
	 */
	public static final int TYPE_LIMIT_FAILED = 1;
	public static final int TYPE_RECENT_REJECT = 2;
	/** 账单不足，无法评估 */
	public static final int TYPE_LOW_BILLS = 3;
	/** 提现申请提交失败 */
	public static final int TYPE_APPLY_FAILED = 4;
	/** 解析失败,请退出重新解析 */
	public static final int TYPE_PARSE_FAILED = 5;
	/** 15天内测评过额度 */
	public static final int TYPE_RETEST_LIMIT = 6;
	/** 系统异常 */
	public static final int TYPE_SYSTEM_ERROR = 7;
	private int type;
	private String dateText;
	private String failedLoginText = null;
	private Button goButton;
	private View rejectBackground;
	private ImageView iconView;
	private TextView descriptionView, phoneView, whyView;
	FragmentSwitchListener callback = null;

	/**
	 * Only ARG_TYPE is stored. onCreateView reads it through getArguments(), so a fragment built
	 * any other way has no arguments to read.
	 */
	public static RejectLoanFragment newInstance(final int type) {
		final RejectLoanFragment vt = new RejectLoanFragment();
		final Bundle args = new Bundle();
		args.putInt(ARG_TYPE, type);
		vt.setArguments(args);
		return vt;
	}

	@Override
	protected void initHandler() {

	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 获取父Activity
		callback = (FragmentSwitchListener) getActivity();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.reject_loan_fragment,
				container, false);
		failedLoginText = getString(R.string.reject_loan_limit_failed_login);
		type = getArguments().getInt(ARG_TYPE);
		// A value of at least 10 characters is cut to its first 10. If that splits on "-" into
		// three parts, it is rewritten as, for example, yyyy-MM-dd into yyyy年MM月dd日. Shorter or
		// empty values are used unchanged, and a cut that does not give three parts stays as the
		// 10-character cut.
		dateText = PrefsStore.getDatePeriod(appContext);
		if (!TextUtils.isEmpty(dateText) && dateText.length() >= 10) {
			dateText = dateText.substring(0, 10);
			final String[] temp = dateText.split("-");
			if (temp != null && temp.length == 3) {
				dateText = temp[0] + "年" + temp[1] + "月" + temp[2] + "日";
			}
		}
		bindViews(view);
		bindContent();
		return view;
	}

	@Override
	protected String getPageTitle() {
		return "拒贷页面";
	}

	/**
	 * 绑定拒贷页面view
	 */
	private void bindViews(final View view) {
		iconView = (ImageView) view.findViewById(R.id.img_reject_icon);
		descriptionView = (TextView) view.findViewById(R.id.lable_description);
		phoneView = (TextView) view.findViewById(R.id.tv_phone);
		whyView = (TextView) view.findViewById(R.id.tv_why);
		goButton = (Button) view.findViewById(R.id.btn_go);
		rejectBackground = view.findViewById(R.id.rl_regect_bg);
	}

	/**
	 * 根据情况显示拒贷信息
	 */
	private void bindContent() {
		// An unknown type leaves the text empty and every view's visibility as the layout defines
		// it.
		String content = "";
		switch (type) {
		case TYPE_LOW_SCORE:// 没有账单，无法评估
			content = "呃，您太低调啦，\r\n没有账单无法评估哦~";
			goButton.setVisibility(View.VISIBLE);
			phoneView.setVisibility(View.GONE);
			break;
		case TYPE_LIMIT_FAILED:
			// Logged in: the message is failedLoginText formatted with dateText, and the go button
			// is hidden. Logged out: a fixed resource text with the go button shown.
			if (AnyLoanApplication.getInstance().isLoggedIn()) {// 如果是已经登录的
				rejectBackground
						.setBackgroundResource(R.drawable.any_loan_bg_tixian_tip);
				content = String.format(failedLoginText, dateText);
				goButton.setVisibility(View.GONE);
			} else {// 如果是未登录的
				content = getString(R.string.reject_loan_limit_failed_unlogin);
				goButton.setVisibility(View.VISIBLE);
			}
			phoneView.setVisibility(View.GONE);
			// The label is set even when the button was just hidden.
			goButton.setText(R.string.reject_loan_change_email);

			break;

		case TYPE_RECENT_REJECT:
			// whyView is made visible only here. Types 5 to 7 hide it, and the other types leave
			// the layout's setting.
			whyView.setVisibility(View.VISIBLE);
			content = "别灰心，信用的积累非一日之寒期待你下次再来评估哦~";
			goButton.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			break;
		case TYPE_LOW_BILLS:// 账单不足，无法评估
			content = "呃，您太低调啦，\r\n账单不足无法评估哦~";
			goButton.setVisibility(View.VISIBLE);
			phoneView.setVisibility(View.GONE);
			break;
		case TYPE_APPLY_FAILED:// 提现申请提交失败
			content = "申请失败，\r\n十分抱歉，由于系统问题，\r\n您的提现申请提交失败，\r\n请拨打示例金融客服解决。";
			// The phone number comes from AppPreferences through baseContext, not appContext.
			phoneView.setText(AppPreferences.getInstance(baseContext)
					.getServicePhone());
			goButton.setVisibility(View.GONE);
			phoneView.setVisibility(View.VISIBLE);
			break;
		case TYPE_PARSE_FAILED:// 解析失败
			content = "解析失败,\r\n请退出重新解析。";
			goButton.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			whyView.setVisibility(View.GONE);
			break;
		case TYPE_RETEST_LIMIT:// 重复测评错误
			content = "15天内测评过额度,\r\n不需要再测评";
			goButton.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			whyView.setVisibility(View.GONE);
			break;
		case TYPE_SYSTEM_ERROR:// 系统异常，请您稍后再试
			content = "系统异常,\r\n请您稍后再试";
			goButton.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			whyView.setVisibility(View.GONE);
			break;
		default:

			break;
		}
		descriptionView.setText(content);
		// Both listeners are attached for every type, whether or not their views are visible.
		goButton.setOnClickListener(new RejectLoanEmailListener(this));
		phoneView.setOnClickListener(new RejectLoanPhoneListener(this));
	}

}
