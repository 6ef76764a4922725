/*
 * Turns activity pause and resume callbacks into a debounced PauseSignal. A pause posts a delayed
 * message on a main-looper handler. Only when that message fires does the inherited paused flag
 * flip to true and listeners get onPause. A resume cancels any pending message and, if the signal
 * was paused, flips it back and notifies onResume. The instance receives events only once it is
 * registered as activity lifecycle callbacks.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.Logger;

import java.util.Locale;

@SuppressWarnings("PMD.FormalParameter")
public class ActivityPauseSignal extends PauseSignal implements Application.ActivityLifecycleCallbacks {

    /**
     * Bound to the main looper, so onPauseTimeout, the pause-state change and the onPause calls
     * all run on the main thread.
     */
    public final Handler handler;
    public final int delayMillis;

    public ActivityPauseSignal(final int delayMillis, final String tag) {
        super(tag);
        this.delayMillis = delayMillis;
        handler = new Handler(Looper.getMainLooper(), this::onPauseTimeout);
    }

    /**
     * compareAndSet keeps a repeated timeout from notifying listeners twice. Returning false for
     * any other code leaves that message to the handler's normal handling.
     */
    private boolean onPauseTimeout(final Message msg) {
        // 123 is the delayed pause message
        if (msg.what == 123) {
            // Now we can safely flip pause state
            if (paused.compareAndSet(false, true)) {

                Logger.info(String.format(Locale.ENGLISH,
                        "PauseSignal \"%s\" is pausing...", name));

                pausedAt = changedAt = System.currentTimeMillis();

                for (final PauseSignal.Listener callback : listeners) {
                    callback.onPause(this);
                }
            }

            // report that we handled message
            return true;
        }
        // report that we didn't handle message
        return false;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        /*
         * Try to avoid preparing useless message since we know that nothing will happen with it.
         */
        if (!handler.hasMessages(123) && !paused.get()) {
            // Example with delayMillis 500: an activity pauses at t=0 and another resumes at
            // t=200, which removes this message, so listeners never see a pause. If nothing
            // resumes, the signal pauses at t=500. A second pause while one is pending does not
            // restart the timer.
            handler.sendEmptyMessageDelayed(123, delayMillis);
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        // Cancelling first means a pause that has not fired yet is dropped without ever reaching
        // listeners.
        handler.removeMessages(123);

        // Now we can safely flip pause state
        if (paused.compareAndSet(true, false)) {
            changedAt = System.currentTimeMillis();

            Logger.info(String.format(Locale.ENGLISH, "PauseSignal \"%s\" is resuming after %dms",
                    name, paused.get() ? System.currentTimeMillis() - pausedAt : changedAt - pausedAt));

            for (final PauseSignal.Listener callback : listeners) {
                callback.onResume(this);
            }
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }
}
