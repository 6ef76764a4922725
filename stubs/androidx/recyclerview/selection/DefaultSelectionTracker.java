// Stand-in for androidx.recyclerview:recyclerview-selection (1.1.0), which the Maven registry does not serve.
// Only the members the app uses, written from its callers.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The tracker that {@link SelectionTracker.Builder} builds. */
class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    private static final String EXTRA_SAVED_SELECTION_TYPE = "androidx.recyclerview.selection.type";
    private static final String EXTRA_SAVED_SELECTION_ENTRIES = "androidx.recyclerview.selection.entries";

    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> selectionPredicate;
    private final StorageStrategy<K> storage;

    DefaultSelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                            SelectionPredicate<K> selectionPredicate, StorageStrategy<K> storage) {
        this.selectionId = selectionId;
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.selectionPredicate = selectionPredicate;
        this.storage = storage;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return selection;
    }

    @Override
    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    /** Flips the state of a tapped item, if the predicate allows it. */
    void toggle(K key, int position) {
        boolean nextState = !selection.contains(key);
        if (!selectionPredicate.canSetStateAtPosition(position, nextState)
                || !selectionPredicate.canSetStateForKey(key, nextState)) {
            return;
        }
        if (nextState) {
            if (!selectionPredicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(selection.selection)) {
                    selection.selection.remove(other);
                    notifyItemStateChanged(other, false);
                }
            }
            selection.selection.add(key);
        } else {
            selection.selection.remove(key);
        }
        notifyItemStateChanged(key, nextState);
        notifySelectionChanged();
    }

    @Override
    public boolean select(K key) {
        if (selection.contains(key) || !selectionPredicate.canSetStateForKey(key, true)) {
            return false;
        }
        selection.selection.add(key);
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!selection.contains(key) || !selectionPredicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.selection.remove(key);
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        for (K key : new ArrayList<>(selection.selection)) {
            selection.selection.remove(key);
            notifyItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        if (selection.isEmpty()) {
            return;
        }
        Bundle saved = storage.asBundle(selection);
        saved.putString(EXTRA_SAVED_SELECTION_TYPE, storage.getKeyTypeName());
        state.putBundle(EXTRA_SAVED_SELECTION_ENTRIES + ":" + selectionId, saved);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        Bundle saved = state.getBundle(EXTRA_SAVED_SELECTION_ENTRIES + ":" + selectionId);
        if (saved == null || !storage.getKeyTypeName().equals(saved.getString(EXTRA_SAVED_SELECTION_TYPE))) {
            return;
        }
        for (K key : storage.asKeys(saved)) {
            if (!selection.contains(key) && selectionPredicate.canSetStateForKey(key, true)) {
                selection.selection.add(key);
                notifyItemStateChanged(key, true);
            }
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionRestored();
        }
        notifySelectionChanged();
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }
}
