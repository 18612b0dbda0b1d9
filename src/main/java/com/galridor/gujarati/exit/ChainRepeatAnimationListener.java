/*
 * Closes the loop for RecomendedAppsDailogAdapter_Old rows. When the second animation starts, it
 * posts a RepeatAnimationRunnable that, 550 ms later, restarts the first animation and asks the
 * adapter to rebind every row.
 */
package com.galridor.gujarati.exit;

import android.os.Handler;
import android.view.animation.Animation;

public class ChainRepeatAnimationListener implements Animation.AnimationListener {

    /**
     * Kept so that the runnable can call notifyDataSetChanged on the adapter that owns the row.
     */
    public final RecomendedAppsDailogAdapter_Old adapter;
    public final RecomendedAppsDailogAdapter_Old.MyViewHolder holder;
    public final Animation animation;

    public ChainRepeatAnimationListener(RecomendedAppsDailogAdapter_Old adapter, RecomendedAppsDailogAdapter_Old.MyViewHolder holder, Animation animationNext) {
        this.adapter = adapter;
        this.holder = holder;
        this.animation = animationNext;
    }

    public void onAnimationStart(Animation animation) {
        final Handler handler = new Handler();
        handler.postDelayed(new RepeatAnimationRunnable(this), 550);
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
