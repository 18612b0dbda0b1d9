/*
 * First half of the animation loop for RecomendedAppsDailogAdapter_New rows. When the entry
 * animation starts, it posts a LoopAnimationRunnable that starts animation, the second one, on
 * txtInstall 550 ms later.
 */
package com.galridor.gujarati.exit;

import android.os.Handler;
import android.view.animation.Animation;

public class LoopAnimationListener implements Animation.AnimationListener {

    public final RecomendedAppsDailogAdapter_New.MyViewHolder holder;
    /**
     * This is the animation to start next, not the one this listener watches.
     */
    public final Animation animation;


    public LoopAnimationListener(RecomendedAppsDailogAdapter_New adapter, RecomendedAppsDailogAdapter_New.MyViewHolder holder, Animation animationNext) {
        this.holder = holder;
        this.animation = animationNext;
    }

    public void onAnimationStart(Animation animation) {
        final Handler handler = new Handler();
        handler.postDelayed(new LoopAnimationRunnable(this), 550);
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
