// Stand-in for androidx.recyclerview:recyclerview-selection (1.1.0), which the Maven registry does not serve.
// Only the members the app uses, written from its callers.
package androidx.recyclerview.selection;

/** Maps between selection keys and adapter positions. */
public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public abstract K getKey(int position);

    /** Returns RecyclerView.NO_POSITION (-1) for a key that is not in the adapter. */
    public abstract int getPosition(K key);
}
