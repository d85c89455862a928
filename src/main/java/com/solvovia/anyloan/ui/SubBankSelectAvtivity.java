/*
 * Lets the user pick a bank branch and returns its full name to the caller. Callers build the
 * intent with createIntent; initData reads the bank and city codes back. loadSubBanks runs a
 * SubBankLoadTask on a new thread, setSubBanks stores the list it gets, and the handler then
 * applies the current search text through filterSubBanks, or shows an error toast for message 2.
 * filterSubBanks rebuilds the adapter each time, and a tap on a row returns that row's branch name
 * with RESULT_OK.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.GetSubBankInfo;
import com.solvovia.anyloan.entity.SubBankInfo;
import com.solvovia.anyloan.ui.adapter.BankListAdapter;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;

import java.util.ArrayList;

/**
 * 开户支行选择
 */
public class SubBankSelectAvtivity extends BasicActivity implements AdapterView.OnItemClickListener {

	/**
	 * Keys shared by createIntent and initData; the two must agree.
	 */
	private static final String EXTRA_BANK_CODE = "bank_code";
	private static final String EXTRA_CITY_CODE = "city_code";

	// 输入框
	private EditText searchEditText;
	// 支行列表
	private ListView bankListView;
	/**
	 * Replaced by a new adapter on every filterSubBanks call.
	 */
	BankListAdapter bankAdapter;
	// 全部支行
	private ArrayList<SubBankInfo> subBanks;

	/**
	 * Null when the intent was built without createIntent.
	 */
	String bankCode, cityCode;
	final Object fetchLock = new Object();
	/**
	 * Set under fetchLock in loadSubBanks; while true, further loads return early.
	 */
	boolean isFetching = false;
	GetSubBankInfo subBankData;

	public static Intent createIntent(Context context, String bankCode, String cityCode) {
		Intent intent = new Intent(context, SubBankSelectAvtivity.class);
		intent.putExtra(EXTRA_BANK_CODE, bankCode);
		intent.putExtra(EXTRA_CITY_CODE, cityCode);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadSubBanks();
	}

	@Override
	protected void initViews() {
		bankListView = (ListView) findViewById(R.id.lv_sub_bank);
		searchEditText = (EditText) findViewById(R.id.et_search);
	}

	@Override
	protected void initListener() {
		searchEditText.addTextChangedListener(new SubBankSearchWatcher(this));
		bankListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		setTitleText("开户支行");
		bankCode = getIntent().getStringExtra(EXTRA_BANK_CODE);
		cityCode = getIntent().getStringExtra(EXTRA_CITY_CODE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sub_bank_select_activity;
	}

	@Override
	protected String getPageName() {
		return "提现/银行卡信息/支行选择";
	}

	@Override
	protected void hideRefresh() { // 刷新
		super.hideRefresh();
		loadSubBanks();
	}

	/**
	 * 拉取支行列表，请求中或无网络时不发起
	 */
	private void loadSubBanks() {
		if (isFetching) {
			return;
		}
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			// Only a toast here, with no error layout; a later pull-to-refresh calls loadSubBanks
			// again.
			return;
		}
		synchronized (fetchLock) {
			isFetching = true;
		}
		showLoading(false);
		new Thread(new SubBankLoadTask(this)).start();
	}

	/**
	 * 在请求线程中调用，只保存数据
	 */
	static void setSubBanks(SubBankSelectAvtivity activity, ArrayList<SubBankInfo> list) {
		// Only the reference is stored, because this runs off the UI thread; the list view is
		// filled later, when the handler gets message 1.
		activity.subBanks = list;
	}

	/**
	 * 搜索支行，保留简称中含关键字的支行
	 */
	static void filterSubBanks(SubBankSelectAvtivity activity, String keyword) {
		// Text typed before the list arrives changes nothing; it is applied once message 1 calls
		// this method.
		if (activity.subBanks == null) {
			return;
		}
		if (TextUtils.isEmpty(keyword)) {
			// An empty keyword shows every branch, with a null keyword for the adapter. Otherwise
			// a plain, case-sensitive substring match is used: "东城" keeps "北京东城支行" but not
			// "北京西城支行". Branches with a null short name are skipped.
			activity.bankAdapter = new BankListAdapter(activity, activity.subBanks, null);
		} else {
			ArrayList<SubBankInfo> filterList = new ArrayList<SubBankInfo>();
			for (SubBankInfo info : activity.subBanks) {
				if (info.getSubBankShortName() != null
						&& info.getSubBankShortName().contains(keyword)) {
					filterList.add(info);
				}
			}
			activity.bankAdapter = new BankListAdapter(activity, filterList, keyword);
		}
		activity.bankListView.setAdapter(activity.bankAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions refer to the list from the last filter, so the tapped row is looked up in the
		// same adapter that is shown.
		SubBankInfo item = (SubBankInfo) bankAdapter.getItem(position);
		AnalyticsUtil.recordEvent(getApplicationContext(), "支行选择-选择支行");
		Intent intent = new Intent();
		// Only the full branch name is returned under "bank_name"; no code is passed back.
		intent.putExtra("bank_name", item.getSubBankName());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs on every finish call, including the one after a branch is picked.
		ActivityUtil.playAlternateExitAnimation(this);
	}

	@Override
	protected void initHandler() {
		handler = new SubBankHandler();
	}

	// 处理结果
	private class SubBankHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Loading is dismissed for every message, even unknown codes.
			dismissLoading();
			switch (msg.what) {
			case 1:
				// The trimmed search text is re-applied, so text typed while loading still filters
				// the new list.
				filterSubBanks(SubBankSelectAvtivity.this, searchEditText.getText().toString().trim());
				break;
			case 2:
				showToast(getString(R.string.system_error_retry));
				break;
			default:
				break;
			}
		}
	}
}
