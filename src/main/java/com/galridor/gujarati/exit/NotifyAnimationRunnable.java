package com.galridor.gujarati.exit;

/**
 * Restarts the first animation, continuing the loop.
 */
public class NotifyAnimationRunnable implements Runnable {
    public final RepeatAnimationListener listener;

    public NotifyAnimationRunnable(RepeatAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        RepeatAnimationListener repeatAnimationListener = this.listener;
        repeatAnimationListener.holder.txtInstall.startAnimation(repeatAnimationListener.animation);
    }
}
