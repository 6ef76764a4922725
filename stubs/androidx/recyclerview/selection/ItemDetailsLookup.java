// Stand-in for androidx.recyclerview:recyclerview-selection (1.1.0), which the Maven registry does not serve.
// Only the members the app uses, written from its callers.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Gives the tracker the details of the item under a touch event. */
public abstract class ItemDetailsLookup<K> {
    /** Returns null when there is no selectable item under the event. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();

        /** True when a tap at this point toggles the item even while nothing is selected. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
