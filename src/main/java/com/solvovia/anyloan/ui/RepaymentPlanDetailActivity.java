/*
 * Pages through individual repayment installments held in the shared AppConfig.debtList, starting
 * at the position passed in the launch intent. It also shows a guide overlay until the user taps
 * it once. That tap is recorded in the "repay_views_guide_show" preferences so the guide stays
 * hidden on later visits.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.ui.adapter.DebtPagerAdapter;

import java.util.ArrayList;

public class RepaymentPlanDetailActivity extends BasicActivity implements
		View.OnClickListener {
	/** 引导视图 */
	private View guideLayout;
	/** 引导视图是否显示过 */
	private SharedPreferences guidePrefs = null;
	public final static String EXTRA_POSITION_KEY = "EXTRA_POSITION";
	private ViewPager detailPager;
	public final static String ACTION_FINISH = "RepaymentDetailViews.ACTION_FINISH_ACTIVITY";
	private int position = 0;
	ArrayList<Debt> debtList = null;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
	 * activity.
	 */
	public static void start(Context context, int p) {
		Intent intent = new Intent(context, RepaymentPlanDetailActivity.class);
		intent.putExtra(EXTRA_POSITION_KEY, p);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place when the base class's
		// creation code runs.
		setSkipAnalytics(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		guidePrefs = getSharedPreferences("repay_views_guide_show",
				Context.MODE_PRIVATE);
		// Defaults to the first installment when no position was passed.
		position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
		guideLayout = (View) findViewById(R.id.layout_guide);
		detailPager = (ViewPager) findViewById(R.id.viewpager);
		// Uses the shared static list itself, not a copy. It is null if nothing has filled it.
		debtList = AppConfig.debtList;
	}

	@Override
	protected void initListener() {
		// The guide stays visible on every visit until the "isShown" flag has been stored.
		if (getGuideShownStatus()) {
			guideLayout.setVisibility(View.GONE);
		} else {
			guideLayout.setVisibility(View.VISIBLE);
		}
		guideLayout.setOnClickListener(this);
		setTitleText("第" + 1 + "期还款详情");
		detailPager
				.setOnPageChangeListener(new RepaymentPlanDetailPageListener(
						this));
	}

	@Override
	protected void initData() {
		// Without a list, no adapter is set and the pager stays empty.
		if (debtList != null) {
			detailPager.setAdapter(new DebtPagerAdapter(
					getSupportFragmentManager(), debtList));
			detailPager.setCurrentItem(position);
		}
		if (debtList != null && debtList.size() > 0) {
			Debt debt = debtList.get(position);
			if (debt.getActual_pay_status() != 1) {
				if (debt.getIs_overdue() != 1) {
					if (debt.isIs_current() == 1) {
					}
				} else {
				}
			} else {
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.repaymentplandetailactivity;
	}

	@Override
	protected String getPageName() {
		return "还款计划/还款详情";
	}

	@Override
	protected void initHandler() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hides the guide and records that it was seen, so later visits skip it.
		case R.id.layout_guide:
			guideLayout.setVisibility(View.GONE);
			setGuideShown();
			break;

		default:
			break;
		}
	}

	/**
	 * 得到引导视图是否已经显示的状态
	 */
	private boolean getGuideShownStatus() {
		// Defaults to false, so the guide shows on first use.
		return guidePrefs.getBoolean("isShown", false);
	}

	/**
	 * 设置引导视图已经显示
	 */
	private boolean setGuideShown() {
		SharedPreferences.Editor et = guidePrefs.edit();
		et.putBoolean("isShown", true);
		// commit writes synchronously and returns whether the write succeeded.
		return et.commit();
	}
}
