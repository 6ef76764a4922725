/*
 * Delays search callbacks until typing pauses. Each text change cancels the pending callback and
 * schedules a new one 600 ms later, so onSearchTextChanged receives only the text that stayed
 * unchanged for 600 ms.
 */
package com.velvevel.talk.new_arch.business.util;

import android.os.Handler;
import android.widget.SearchView;

public abstract class DelayedSearchListener implements SearchView.OnQueryTextListener {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so build this listener on
     * a thread with a Looper, normally the main thread; callbacks then run there.
     */
    private Handler handler = new Handler();
    private Runnable pendingSearch;

    private void dispatchQuery(String query) {
        onSearchTextChanged(query);
    }

    public abstract void onSearchTextChanged(String query);

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false; // não tratado aqui
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        handler.removeCallbacks(pendingSearch);
        pendingSearch = () -> dispatchQuery(newText);
        handler.postDelayed(pendingSearch, 600);
        return true;
    }
}
