/*
 * When the right-to-left animation of a RecomendedAppsDailogAdapter_New row starts, it posts a
 * NotifyAnimationRunnable that starts animation, the entry animation, on the same txtInstall 550
 * ms later.
 */
package com.galridor.gujarati.exit;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Second half of the row loop.
 */
public class RepeatAnimationListener implements Animation.AnimationListener {

    public final RecomendedAppsDailogAdapter_New.MyViewHolder holder;
    /**
     * This is the entry animation that the posted runnable restarts, not the one this listener
     * watches.
     */
    public final Animation animation;
    public final RecomendedAppsDailogAdapter_New adapter;

    public RepeatAnimationListener(RecomendedAppsDailogAdapter_New adapter, RecomendedAppsDailogAdapter_New.MyViewHolder holder, Animation animationNext) {
        this.adapter = adapter;
        this.holder = holder;
        this.animation = animationNext;
    }

    public void onAnimationStart(Animation animation) {
        final Handler handler = new Handler();
        handler.postDelayed(new NotifyAnimationRunnable(this), 550);
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
