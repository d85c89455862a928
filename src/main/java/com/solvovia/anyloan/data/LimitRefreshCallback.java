/*
 * Handles the response to MyLimitLoader.fetchLimit. It makes the same updates as LimitLoadCallback
 * and also saves the credit level. It sends no handler message and does not touch isLoading.
 */
package com.solvovia.anyloan.data;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MyLimitResp;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.HomeFragment;

class LimitRefreshCallback implements ResponseListener {

	final MyLimitLoader loader;

	LimitRefreshCallback(MyLimitLoader myLimitLoader) {
		loader = myLimitLoader;
	}

	@Override
	public void onResponse(BaseResp result) {

		MyLimitResp limitResp = (MyLimitResp) result;
		loader.limit =limitResp.getData();
		
		// 更新流程状态
		PrefsStore.saveFlowStatus(AnyLoanApplication.getInstance(), loader.limit.getFlowStatus());
		PrefsStore.saveEmailAccount(AnyLoanApplication.getInstance(), loader.limit.getAccountName());
		
		// 只有流程状态为72时才取有效时长，否则为"0"
		AppConfig.limitTerm = loader.limit.getLimitTerm();
		AppConfig.transportValid = loader.limit.getFlowStatus()==72 ? 
				loader.limit.getTransportValid() : "0";
		PrefsStore.saveCreditLevel(AnyLoanApplication.getInstance(), loader.limit.getLevel());
		// applyLimit reads loader.limit, so it must follow the assignment above.
		loader.applyLimit();
	}

	@Override
	public void onResponseError(int errorType, String errorDesc) {

		HomeFragment.sFirstLaunch = false;
		// 0 marks the limit as not loaded, so callers can tell the fetch ended in failure.
		AppConfig.limitLoadState = 0;
	}
}
