/*
 * Mutable bag of animation settings: a duration, an easing choice that starts at NONE, and from/to
 * pairs for scale, alpha, size and translation, each pair settable in one call.
 */
package com.velvevel.talk.views.customwidgets;

public class AnimationParams {

    public int duration;
    public AccelerationType accelerationType = AccelerationType.NONE;

    public int rotation = -1;

    public float scaleFrom = 0;
    public float scaleTo = 1;
    /**
     * By default alpha runs from 255 down to 0 and scale from 0 up to 1, while size stays at 5 at
     * both ends.
     */
    public int alphaFrom = 255;
    public int alphaTo = 0;
    public int sizeFrom = 5;
    public int sizeTo = 5;
    public float translateFrom = 0;
    public float translateTo = 1;
    public int scaleType;
    public float pivot;

    public enum AccelerationType {
        NONE, ACCELERATION, DECELERATION
    }

    public void setAlphaRange(int from, int to) {
        alphaFrom = from;
        alphaTo = to;
    }

    public void setScaleRange(float from, float to) {
        scaleFrom = from;
        scaleTo = to;
    }

    public void setSizeRange(int from, int to) {
        sizeFrom = from;
        sizeTo = to;
    }

    public void setTranslateRange(float from, float to) {
        translateFrom = from;
        translateTo = to;
    }
}
