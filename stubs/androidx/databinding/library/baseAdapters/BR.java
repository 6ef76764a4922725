// Stand-in for androidx.databinding.library.baseAdapters (databinding adapters, not served by the
// registry): the library declares no bindable properties beyond _all.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
