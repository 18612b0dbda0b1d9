/*
 * Starts the next animation of a RecomendedAppsDailogAdapter_Old row. When the watched animation
 * starts, it posts a ChainAnimationRunnable that starts animation on the holder's txtInstall 550
 * ms later.
 */
package com.galridor.gujarati.exit;

import android.os.Handler;
import android.view.animation.Animation;

public class ChainAnimationListener implements Animation.AnimationListener {

    public final RecomendedAppsDailogAdapter_Old.MyViewHolder holder;
    public final Animation animation;


    public ChainAnimationListener(RecomendedAppsDailogAdapter_Old adapter, RecomendedAppsDailogAdapter_Old.MyViewHolder holder, Animation animationNext) {
        this.holder = holder;
        this.animation = animationNext;
    }

    public void onAnimationStart(Animation animation) {
        final Handler handler = new Handler();
        // new Handler() binds to the calling thread's looper, so the runnable runs on the thread
        // that delivers the animation callbacks.
        handler.postDelayed(new ChainAnimationRunnable(this), 550);
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
