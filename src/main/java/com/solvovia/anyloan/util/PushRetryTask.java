package com.solvovia.anyloan.util;

/**
 * Runnable that registers the alias again on the shared PushAliasManager, using that manager's
 * stored context.
 */
class PushRetryTask implements Runnable {
    final PushAliasManager helper;

    PushRetryTask(final PushAliasManager helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.registerAlias(helper.context);
    }
}
