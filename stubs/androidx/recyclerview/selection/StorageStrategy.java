// Stand-in for androidx.recyclerview:recyclerview-selection (1.1.0), which the Maven registry does not serve.
// Only the members the app uses, written from its callers.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** Saves a selection into a Bundle and reads it back. */
public abstract class StorageStrategy<K> {
    private final Class<K> type;

    StorageStrategy(Class<K> type) {
        this.type = type;
    }

    abstract Bundle asBundle(Selection<K> selection);

    abstract ArrayList<K> asKeys(Bundle state);

    String getKeyTypeName() {
        return type.getCanonicalName();
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new ParcelableStorageStrategy<>(type);
    }

    private static final class ParcelableStorageStrategy<K extends Parcelable> extends StorageStrategy<K> {
        private static final String SELECTION_KEY = "androidx.recyclerview.selection.entries";

        ParcelableStorageStrategy(Class<K> type) {
            super(type);
        }

        @Override
        Bundle asBundle(Selection<K> selection) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(SELECTION_KEY, new ArrayList<>(selection.selection));
            return bundle;
        }

        @Override
        ArrayList<K> asKeys(Bundle state) {
            ArrayList<K> keys = state.getParcelableArrayList(SELECTION_KEY);
            return keys != null ? keys : new ArrayList<>();
        }
    }
}
