/*
 * RepeatAnimationListener posts this 550 ms after the second animation starts. It hands txtInstall
 * the listener's stored animation and, unlike RepeatAnimationRunnable, does not rebind the
 * adapter.
 */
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
        listener.holder.txtInstall.startAnimation(listener.animation);
    }
}
