package com.galridor.gujarati.exit;

/**
 * Restarts the first animation and refreshes the adapter, which rebinds rows and adds new loops.
 */
public class RepeatAnimationRunnable implements Runnable {
    public final ChainRepeatAnimationListener listener;

    public RepeatAnimationRunnable(ChainRepeatAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        final ChainRepeatAnimationListener repeatAnimationListener = listener;
        repeatAnimationListener.holder.txtInstall.startAnimation(repeatAnimationListener.animation);
        listener.adapter.notifyDataSetChanged();
    }
}
