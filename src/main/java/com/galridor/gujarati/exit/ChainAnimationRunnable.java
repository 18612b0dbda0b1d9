/*
 * A deferred step posted by ChainAnimationListener: it starts the listener's next animation on the
 * holder's txtInstall, replacing whatever that view was running.
 */
package com.galridor.gujarati.exit;

public class ChainAnimationRunnable implements Runnable {
    public final ChainAnimationListener listener;
    public ChainAnimationRunnable(ChainAnimationListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.holder.txtInstall.startAnimation(listener.animation);
    }
}
