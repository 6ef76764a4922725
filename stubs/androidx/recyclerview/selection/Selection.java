// Stand-in for androidx.recyclerview:recyclerview-selection (1.1.0), which the Maven registry does not serve.
// Only the members the app uses, written from its callers.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The selected keys, in the order they were selected. */
public class Selection<K> implements Iterable<K> {
    final Set<K> selection = new LinkedHashSet<>();

    Selection() {
    }

    public boolean contains(K key) {
        return selection.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return selection.iterator();
    }

    public int size() {
        return selection.size();
    }

    public boolean isEmpty() {
        return selection.isEmpty();
    }

    @Override
    public String toString() {
        return "Selection{size=" + selection.size() + ", items=" + selection + "}";
    }
}
