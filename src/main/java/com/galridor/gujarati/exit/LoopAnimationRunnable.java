/*
 * Run by LoopAnimationListener's handler after 550 ms; it starts the listener's next animation on
 * the holder's txtInstall.
 */
package com.galridor.gujarati.exit;

public class LoopAnimationRunnable implements Runnable {
    public final LoopAnimationListener listener;
    public LoopAnimationRunnable(LoopAnimationListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.holder.txtInstall.startAnimation(listener.animation);
    }
}
