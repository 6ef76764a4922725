/*
 * Abstract global-layout listener with no members; subclasses supply onGlobalLayout().
 */
package com.velvevel.talk.views;

import android.view.ViewTreeObserver;

abstract class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {}
