/*
 * Displays a loan's repayment plan: summary amounts at the top, plus a strip of year tabs above a
 * ViewPager with one detail fragment per year. initListener starts loading through
 * showRefreshContainer, which runs DebtDataLoadTask on a new thread behind the loading flag and
 * loadLock. The fetched data reaches bindPlanData, which fills the amounts and turns the debts
 * into sorted, distinct years, tabs and pages. A retry listener is registered under
 * "RepaymentPlan_myline" in onCreate and removed under the same key in onDestroy, and hideRefresh
 * runs the load again.
 */
package com.solvovia.anyloan.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.entity.DebtData;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.ui.credit.RepaymentDetailFragment;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.ToastUtils;
import com.solvovia.anyloan.widget.RepayYearItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RepaymentPlanActivity extends BasicActivity {
	private TextView applyAmountText;
	private TextView termText;
	private TextView totalRepaymentText;
	private TextView priorFeeText;
	private TextView leftPayText;
	private TextView monthRepaymentText;
	private RelativeLayout noDataLayout;
	private HorizontalScrollView yearScroll;
	LinearLayout yearLayout;
	ViewPager planPager;
	/**
	 * Holds the sorted, distinct year strings for the tabs and pages. The adapter reads it on
	 * every call and treats null as empty.
	 */
	private ArrayList<String> years = null;
	private ScrollView detailScroll;
	/**
	 * The tab index that scrollToCurrentYear combines with itemWidth to choose a scroll offset.
	 */
	int selectedIndex = 0;
	private String currentYear;
	/**
	 * Package-private so the load task and handler can fill them. bindPlanData dereferences both,
	 * so they must be set before it runs.
	 */
	List<Debt> debts;
	Context appContext;
	DebtData debtData;

	int pageIndex, itemWidth;

	/**
	 * While true, hideRefreshContainer starts no new load. It is set to true under loadLock.
	 */
	boolean loading = false;
	final Object loadLock = new Object();
	Handler loadHandler = new RepaymentPlanHandler(this);

	/**
	 * Registered with ListenerRegistry for this activity's lifetime, under the key used in
	 * onCreate and onDestroy.
	 */
	RetryListener myLineListener = new RepaymentPlanActionListener(this);

	@Override
	protected void initViews() {
		applyAmountText = (TextView) findViewById(R.id.tv_loan_status_repayment_amount);
		termText = (TextView) findViewById(R.id.tv_loan_term);
		totalRepaymentText = (TextView) findViewById(R.id.tv_loan_status_repayment_total);
		monthRepaymentText = (TextView) findViewById(R.id.tv_loan_status_repayment_month);
		priorFeeText = (TextView) findViewById(R.id.tv_loan_status_repayment_qianqi);
		leftPayText = (TextView) findViewById(R.id.tv_remain_repayment);
		yearLayout = (LinearLayout) findViewById(R.id.layout_year);
		planPager = (ViewPager) findViewById(R.id.repay_plan_viewpager);
		yearScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		noDataLayout = (RelativeLayout) findViewById(R.id.repayplantivity_rel);
		detailScroll = (ScrollView) findViewById(R.id.sl_repayment_detial);
		years = new ArrayList<String>();
		appContext = getApplicationContext();
	}

	@Override
	protected void initListener() {
		setTitleText("还款计划");
		showRefreshContainer();
	}

	final void showRefreshContainer() {
		hideRefreshContainer();
		// The load starts before the page listener is attached.
		planPager.setOnPageChangeListener(new RepaymentPlanPageListener(this));
	}
	
	@Override
	protected void initData() {

	}

	private void hideRefreshContainer() {
		// A load already in progress makes this return silently. Being offline shows a toast and
		// starts nothing.
		if (loading) {
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(appContext)) {
			ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
			return;
		}
		synchronized (loadLock) {
			loading = true;
		}
		showLoading(true);
		// Each load uses a new DebtDataLoadTask that holds this activity.
		new Thread(new DebtDataLoadTask(this)).start();
	}

	/**
	 * State 0 shows only the no-data layout, 1 shows only the detail scroll, and 2 hides both. Any
	 * other value leaves visibility as it is.
	 */
	void setPanelState(int state) {
		switch (state) {
		case 0:
			detailScroll.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			break;

		case 1:
			detailScroll.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			break;

		case 2:
			detailScroll.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.repaymentplayactivity;
	}

	@Override
	protected String getPageName() {
		return "还款计划";
	}

	@Override
	protected void initHandler() {
	}

	@Override
	protected void hideRefresh() {
		super.hideRefresh();
		// A reload requested while one is already running is skipped by the loading check.
		hideRefreshContainer();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListenerRegistry.registerRetryListener("RepaymentPlan_myline",
				myLineListener);
	}

	/**
	 * The service starts 10 s from now (wall-clock RTC time). FLAG_CANCEL_CURRENT replaces any
	 * earlier pending intent with request code 0.
	 */
	final void scheduleAlarm() {
		Context context = getApplicationContext();
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent startIntent = new Intent(context, MyLineService.class);
		PendingIntent operation = PendingIntent.getService(context, 0,
				startIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// An RTC alarm does not wake the device; it is delivered once the device is next awake.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + 10000L, operation);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ListenerRegistry.removeRetryListener("RepaymentPlan_myline");
	}

	/**
	 * Provides one RepaymentDetailFragment per year string. Returning POSITION_NONE for every
	 * object makes the pager rebuild its pages whenever a data change is notified.
	 */
	class PlanPagerAdapter extends FragmentStatePagerAdapter {
		FragmentManager fragmentManager;

		public PlanPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
		}

		@Override
		public Fragment getItem(int position) {
			// Valid positions run from 0 to years.size() - 1, matching getCount.
			return years == null ? null : RepaymentDetailFragment.newInstance(years.get(position));
		}

		@Override
		public int getCount() {
			return years == null ? 0 : years.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * Fills the summary amounts first, then rebuilds the year list, the tabs and a new adapter.
	 * Finally it moves the pager to the current year, or to the first year when no debt was marked
	 * current.
	 */
	final void bindPlanData() {
		totalRepaymentText.setText(FormatUtils.buildMoneySpan(getBaseContext(),
						debtData.getTotalRepayment(), 56, 48));
		monthRepaymentText.setText(FormatUtils.buildMoneySpan(getBaseContext(),
						debtData.getMonthRepayment(), 50, 42));
		leftPayText.setText(FormatUtils.buildMoneySpan(getBaseContext(),
						debtData.getLeftTotalPayAmt(), 56, 48));
		priorFeeText.setText(FormatUtils.buildMoneySpan(getBaseContext(),
						debtData.getPriorFee(), 50, 42));
		applyAmountText.setText(FormatUtils.buildMoneySpan(getBaseContext(),
						debtData.getApplyAmount(), 50, 42));
		termText.setText(debtData.getApplyTerm());

		// The TreeSet drops duplicate year strings and keeps them in natural string order, so
		// four-digit years come out ascending. For example, "B", "A", "B" becomes [A, B].
		Set<String> set = new TreeSet<String>();
		for (int i = 0; i < debts.size(); i++) {
			set.add(debts.get(i).getYear());
			// When several debts have is_current equal to 1, the last one wins. If none does,
			// currentYear keeps any value set before.
			if (debts.get(i).isIs_current() == 1) {
				currentYear = debts.get(i).getYear();
			}
		}
		if (years != null && years.size() != 0) {
			years.clear();
		}
		for (Iterator<String> it = set.iterator(); it.hasNext();) {
			String s = (String) it.next();
			if (years == null) {
				years = new ArrayList<String>();
			}
			years.add(s);
		}
		// Old tabs are removed first so a rebind does not append duplicates. The first tab is
		// always marked selected, even if the pager then moves to another year.
		yearLayout.removeAllViews();
		for (int i = 0; i < years.size(); i++) {
			RepayYearItemView tab = new RepayYearItemView(
					getApplicationContext(), years.get(i));
			if (i == 0) {
				tab.setSelected(true);
			}
			yearLayout.addView(tab, i);
			// Each tab's listener receives its own index, which it can use as selectedIndex.
			tab.setOnClickListener(new RepaymentPlanTabClickListener(this, i));
		}
		planPager.setAdapter(new PlanPagerAdapter(getSupportFragmentManager()));
		if (years != null && years.size() != 0) {
			if (currentYear == null) {
				currentYear = years.get(0);
			}
			// Years are distinct, so at most one index matches currentYear.
			for (int i = 0; i < years.size(); i++) {
				if (currentYear.equals(years.get(i))) {
					planPager.setCurrentItem(i);
				}
			}
		}
	}

	final void scrollToCurrentYear() {
		// Tabs 0 to 2 scroll the strip to its start. Later tabs scroll so the selected tab starts
		// 180 px from the left edge; for example, itemWidth 200 and index 4 give 200 × 4 − 180 =
		// 620.
		if (selectedIndex > 2) {
			yearScroll.smoothScrollTo(itemWidth * selectedIndex - 180, 0);
		} else {
			yearScroll.smoothScrollTo(0, 0);
		}
	}
}
