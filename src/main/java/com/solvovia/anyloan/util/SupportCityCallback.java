/*
 * Handles the server's reply to the supported-city request. It clears the owner's requesting flag
 * under the lock, stores the returned UserSupportCity on LocationHelper, and broadcasts the
 * outcome with the tag saved at start.
 */
package com.solvovia.anyloan.util;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.UserSupportCityResp;

class SupportCityCallback implements ResponseListener {
	final SupportCityFetcher fetcher;

	SupportCityCallback(SupportCityFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void onResponse(BaseResp baseResp) {
		synchronized (fetcher.owner.lock) {
			fetcher.owner.requesting = false;
		}
		UserSupportCityResp resp = (UserSupportCityResp) baseResp;
		fetcher.owner.supportCity = resp.getData();
		// A support flag of 1 broadcasts city flag 0. Any other flag, or null data, broadcasts 1.
		if (fetcher.owner.supportCity != null
				&& fetcher.owner.supportCity.getSupportFlag()==1)
		{
			fetcher.owner
					.sendSupportCityBroadcast(1,
							fetcher.owner.requestTag, null, 0);
		} else {
			fetcher.owner
					.sendSupportCityBroadcast(1,
							fetcher.owner.requestTag, null, 1);
		}
	}

	@Override
	public void onResponseError(int errorCode, String msg) {
		
		synchronized (fetcher.owner.lock) {
			fetcher.owner.requesting = false;
		}
		fetcher.owner.sendSupportCityBroadcast(0,
				fetcher.owner.requestTag, msg, 2);
	}
}
