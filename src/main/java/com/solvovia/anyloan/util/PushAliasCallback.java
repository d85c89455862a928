/*
 * Receives the push library's alias-setting result. For result 6002 it schedules the manager's
 * timeoutRunnable on the manager's handler, one minute later.
 */
package com.solvovia.anyloan.util;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class PushAliasCallback implements TagAliasCallback {
    final PushAliasManager helper;

    PushAliasCallback(final PushAliasManager helper) {
        this.helper = helper;
    }

    /**
     * 结果码为6002时，一分钟后重新设置
     */
    @Override
    public void gotResult(final int responseCode, final String alias, final Set<String> tags) {
        if (6002 == responseCode) {
            // Any other result code schedules nothing, so no further retry comes from this
            // callback.
            helper.handler.postDelayed(helper.timeoutRunnable, 1000 * 60);
        }
    }
}
