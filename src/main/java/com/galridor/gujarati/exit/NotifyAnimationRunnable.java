package com.galridor.gujarati.exit;

/**
 * Restarts the first animation and refreshes all rows, continuing the loop.
 */
public class NotifyAnimationRunnable implements Runnable {
    public final RepeatAnimationListener listener;

    public NotifyAnimationRunnable(RepeatAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        RepeatAnimationListener repeatAnimationListener = this.listener;
        repeatAnimationListener.holder.txtInstall.startAnimation(repeatAnimationListener.animation);
        // Rebinding creates new animation pairs, so loops can stack on reused rows.
        listener.adapter.notifyDataSetChanged();
    }
}
