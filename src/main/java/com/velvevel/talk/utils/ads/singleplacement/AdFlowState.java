/*
 * Holds flags for one placement's ad cycle; outside code can read only the loaded flag, through
 * isLoaded. Each mark method sets the flags for one transition.
 */
package com.velvevel.talk.utils.ads.singleplacement;

public class AdFlowState {

    private boolean loaded;
    private boolean started;
    private boolean paused;
    private boolean finished;
    private boolean stopped;
    private boolean failed;

    private void reset() {

        loaded = false;
        started = false;
        paused = false;
        finished = false;
        stopped = false;
        failed = false;
    }

    public boolean isLoaded() {

        return loaded;
    }

    public void markFailed() {

        failed = true;
    }

    public void clear() {

        reset();
    }

    public void markLoaded() {

        // Loading ends a started attempt and overrides an earlier failure. Paused, finished and
        // stopped keep their values.
        loaded = true;
        started = false;
        failed = false;
    }

    public void markStarted() {

        // A new attempt clears every other flag, so isLoaded returns false until the next
        // markLoaded.
        started = true;
        loaded = false;
        paused = false;
        finished = false;
        stopped = false;
        failed = false;
    }
}
