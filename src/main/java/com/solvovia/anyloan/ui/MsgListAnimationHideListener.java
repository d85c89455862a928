/*
 * Animation listener that hides the message list's bottom bar only once the hide animation has
 * ended, so the bar stays drawn while it animates out.
 */
package com.solvovia.anyloan.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画的监听事件
 */
class MsgListAnimationHideListener implements Animation.AnimationListener {

    private final MsgListActivity activity;

    MsgListAnimationHideListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the bar also stops taking layout space.
        activity.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
