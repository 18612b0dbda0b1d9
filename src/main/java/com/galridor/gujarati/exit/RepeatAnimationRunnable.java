/*
 * Posted by ChainRepeatAnimationListener: it restarts the first animation on txtInstall, then
 * calls notifyDataSetChanged, so each row is bound again and onBindViewHolder loads and starts new
 * animations.
 */
package com.galridor.gujarati.exit;

public class RepeatAnimationRunnable implements Runnable {
    public final ChainRepeatAnimationListener listener;

    public RepeatAnimationRunnable(ChainRepeatAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.holder.txtInstall.startAnimation(listener.animation);
        listener.adapter.notifyDataSetChanged();
    }
}
