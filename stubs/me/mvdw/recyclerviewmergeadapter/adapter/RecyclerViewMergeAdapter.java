// Stand-in for RecyclerViewMergeAdapter (me.mvdw.recyclerviewmergeadapter), which the Maven registry does not serve.
// Only the members the app uses: a RecyclerView adapter that shows its sub-adapters one after another.
package me.mvdw.recyclerviewmergeadapter.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LocalAdapter> adapters = new ArrayList<>();
    /** Merged view type -> (sub-adapter, its own view type). */
    private final Map<Integer, LocalAdapter> typeOwners = new HashMap<>();
    private final Map<Integer, Integer> typeLocals = new HashMap<>();
    private int nextViewType = 0;

    private final class LocalAdapter {
        final RecyclerView.Adapter adapter;
        final Map<Integer, Integer> mergedTypes = new HashMap<>();
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(offsetOf(LocalAdapter.this) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(offsetOf(LocalAdapter.this) + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetOf(LocalAdapter.this) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetOf(LocalAdapter.this) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int offset = offsetOf(LocalAdapter.this);
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
                }
            }
        };

        LocalAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }
    }

    public RecyclerViewMergeAdapter() {
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        addAdapter(adapters.size(), adapter);
    }

    /** Inserts a sub-adapter at the given index (clamped to the current count). */
    public void addAdapter(int index, RecyclerView.Adapter adapter) {
        LocalAdapter local = new LocalAdapter(adapter);
        adapters.add(Math.max(0, Math.min(index, adapters.size())), local);
        adapter.registerAdapterDataObserver(local.observer);
        notifyDataSetChanged();
    }

    public void clearAdapters() {
        for (LocalAdapter local : adapters) {
            local.adapter.unregisterAdapterDataObserver(local.observer);
        }
        adapters.clear();
        notifyDataSetChanged();
    }

    public boolean containsAdapter(RecyclerView.Adapter adapter) {
        for (LocalAdapter local : adapters) {
            if (local.adapter == adapter) {
                return true;
            }
        }
        return false;
    }

    private int offsetOf(LocalAdapter target) {
        int offset = 0;
        for (LocalAdapter local : adapters) {
            if (local == target) {
                return offset;
            }
            offset += local.adapter.getItemCount();
        }
        return offset;
    }

    private LocalAdapter adapterAt(int position) {
        for (LocalAdapter local : adapters) {
            int size = local.adapter.getItemCount();
            if (position < size) {
                return local;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No sub-adapter holds position " + position);
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (LocalAdapter local : adapters) {
            total += local.adapter.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        LocalAdapter local = adapterAt(position);
        int localType = local.adapter.getItemViewType(position - offsetOf(local));
        Integer merged = local.mergedTypes.get(localType);
        if (merged == null) {
            merged = nextViewType++;
            local.mergedTypes.put(localType, merged);
            typeOwners.put(merged, local);
            typeLocals.put(merged, localType);
        }
        return merged;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalAdapter local = typeOwners.get(viewType);
        return local.adapter.onCreateViewHolder(parent, typeLocals.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalAdapter local = adapterAt(position);
        local.adapter.onBindViewHolder(holder, position - offsetOf(local));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        LocalAdapter local = adapterAt(position);
        local.adapter.onBindViewHolder(holder, position - offsetOf(local), payloads);
    }
}
