/*
 * Animation listener that makes the message list's bottom bar visible as soon as the show
 * animation starts, so the bar can be seen while it animates in.
 */
package com.solvovia.anyloan.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画的监听事件
 */
class MsgListAnimationShowListener implements Animation.AnimationListener {

    private final MsgListActivity activity;

    MsgListAnimationShowListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // This must happen at start, because a GONE view is not drawn during the animation.
        activity.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
