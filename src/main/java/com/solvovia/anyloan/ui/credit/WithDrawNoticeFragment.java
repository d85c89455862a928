/*
 * Withdrawal notice screen shown inside WithDrawActivity. It lists four fee grades in a grid and
 * shows the limit and allowed terms taken from AppConfig. The next button asks the host, as a
 * FragmentSwitchListener, to switch to the fragment that FragmentFactory creates. Host references
 * are taken in onActivityCreated before bindData fills the views, so the host must be a
 * WithDrawActivity that implements FragmentSwitchListener. One instance is shared through
 * getInstance and forgotten in onDestroy.
 */
package com.solvovia.anyloan.ui.credit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.ui.WithDrawActivity;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;

/**
 * 提现须知Fragment
 */
public class WithDrawNoticeFragment extends BaseRepaymentFragment implements
		View.OnClickListener {

	private GridView feeGrid;
	private TextView eduText, periodText;
	private Button nextButton;

	private FragmentManager fragmentManager;
	private FragmentSwitchListener listener = null;

	private int flowStatus = 0;

	/**
	 * Shared instance; onDestroy clears it so the next getInstance builds a new one.
	 */
	private static WithDrawNoticeFragment instance;

	/**
	 * The adapter inflates rows with withDrawActivity, so it is attached only in bindData, after
	 * that field is set.
	 */
	private NoticeAdapter feeAdapter = new NoticeAdapter();

	/**
	 * 获取单例
	 */
	public static WithDrawNoticeFragment getInstance() {
		if (instance == null) {
			instance = new WithDrawNoticeFragment();
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.with_draw_notice_fragment,
				container, false);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		feeGrid = (GridView) view.findViewById(R.id.grid_fee_notice);
		eduText = (TextView) view.findViewById(R.id.tv_draw_edu);
		periodText = (TextView) view.findViewById(R.id.tv_draw_peroid);
		nextButton = (Button) view.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
	}

	WithDrawActivity withDrawActivity;

	private void showNoticeTitle() {

		withDrawActivity.setTitle("提现须知");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both casts throw ClassCastException if the host is not a WithDrawActivity that
		// implements FragmentSwitchListener.
		listener = (FragmentSwitchListener) getActivity();
		withDrawActivity = (WithDrawActivity) getActivity();
		fragmentManager = withDrawActivity.getSupportFragmentManager();
		// Runs last because the adapter's getView needs withDrawActivity.
		bindData();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_next:
			// Passes this fragment as the one being left; the value true is handed to
			// FragmentFactory unchanged.
			listener.onFragmentSwitch(WithDrawNoticeFragment.this,
					FragmentFactory.createFragment(
							AnyLoanApplication.getInstance(), true));
			break;

		default:
			break;
		}
	}

	private void bindData() {
		feeGrid.setAdapter(feeAdapter);

		eduText.setText(formatLimit());
		// Both "," and ";" become "/", so "3,6;12" is shown as "3/6/12".
		periodText.setText(AppConfig.limitTerm.replace(",", "/").replace(";",
				"/"));
	}

	private String formatLimit() {

		// A null limit counts as "0". A limit above 10000 is shown as a range: "50000" gives
		// "10,000-" followed by formatNumber("50000", 0), while "8000" gives only the formatted
		// number. A value that is not numeric throws NumberFormatException.
		String limit = AppConfig.limitValue == null ? "0"
				: AppConfig.limitValue;
		return Float.parseFloat(limit) > 10000 ? new StringBuilder("10,000-")
				.append(FormatUtils.formatNumber(limit, 0)).toString()
				: FormatUtils.formatNumber(limit, 0);
	}

	@Override
	protected void initHandler() {
		// Called from onAttach, so getActivity() is already set; the handler therefore runs on the
		// main thread.
		uiHandler = new NoticeHandler(getActivity().getMainLooper());

	}

	@Override
	protected String getPageTitle() {
		return "提现";
	}

	private class NoticeHandler extends Handler {

		private NoticeHandler(Looper looper) {
			super(looper);
		}

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the fragment is detached are dropped without touching the
			// views.
			if (getActivity() == null) {
				return;
			}
			// Every message dismisses the spinner, but only STATUS_SUCCESS changes the title.
			dismissLoading();
			switch (msg.what) {
			case STATUS_SUCCESS:
				showNoticeTitle();
				break;
			}
		}
	}

	private class NoticeAdapter extends BaseAdapter {

		/**
		 * Three parallel arrays indexed by row position; they must stay the same length, since the
		 * row count is taken from rateTexts.
		 */
		private int[] iconResIds = new int[] { R.drawable.round_bg_aa,
				R.drawable.round_bg_a, R.drawable.round_bg_b,
				R.drawable.round_bg_c };
		private String[] rateTexts = new String[] { "0.78%月费率",
				"1.29%月费率", "1.59%月费率", "1.89%月费率" };
		private String[] levelNames = new String[] { "AA", "A", "B", "C" };

		@Override
		public int getCount() {
			System.out.println("count:" + rateTexts.length);
			return rateTexts.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = LayoutInflater.from(withDrawActivity).inflate(
					R.layout.layout_with_draw_notice_item, null);
			TextView feeView = (TextView) view
					.findViewById(R.id.tv_with_draw_fee);
			TextView rateView = (TextView) view.findViewById(R.id.tv_rate);
			feeView.setBackgroundResource(iconResIds[position]);
			feeView.setText(levelNames[position]);
			rateView.setText(rateTexts[position]);
			return view;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static reference lets getInstance build a new fragment after this one is
		// destroyed.
		instance = null;
	}

}
