package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

/**
 * Has no state of its own, only the update behaviour of UpdateNotifier.
 */
public class PlaceholderView extends UpdateNotifier<PlaceholderView> {

    /** Tells the listeners that the data behind the view changed. */
    public void notifyChanged() {
        dispatchUpdate();
    }
}
