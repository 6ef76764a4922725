/*
 * Combines several list adapters into one list and gives each its own sticky section header, as
 * the StickyListHeaders library expects. Each adapter is registered through addAdapter with a
 * caption string resource and a SectionType. The map from adapter to that information decides both
 * a row's header id and how its header is drawn. getView wraps each row view from the merged
 * adapters with click and long-click handlers that report the merged position and item to the
 * listeners set here. Headers stay blank views until notifyDataSetChanged has been called at least
 * once.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.Marker;
import com.velvevel.talk.pojos.interfaces.Selectable;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.velvevel.talk.utils.UiUtils;

import java.util.LinkedHashMap;

/**
 * Adapter used to merge other adapters and manage their section header views. Implements the interface StickyListHeadersAdapter to manage sticky section headers
 */
public class SectionHeaderMergeAdapter extends MergeAdapter implements StickyListHeadersAdapter {

    private Context context;
    /**
     * Set by the first notifyDataSetChanged and never reset. Until then getHeaderView returns
     * empty views.
     */
    private boolean dataChanged;
    private int layoutId;
    private int headerTextId;
    /**
     * Insertion-ordered map from each registered adapter to its caption and type, looked up
     * through the adapter that owns a merged position.
     */
    private LinkedHashMap<ListAdapter, SectionInfo> sections = new LinkedHashMap<>();

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    public SectionHeaderMergeAdapter(Context context, final int layoutId, final int headerTextId) {
        this.context = context;
        this.layoutId = layoutId;
        this.headerTextId = headerTextId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Delegates to the piece adapter that owns this merged position. A null result is replaced
        // by an empty View, so the list never receives null.
        View headerView = super.getView(position, convertView, parent);
        if (headerView == null) {
            return new View(parent.getContext());
        }

        // position is the merged position, so getItem resolves it through the owning piece
        // adapter. Listeners set later still apply, because they are read at click time.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    Object item = getItem(position);
                    clickListener.onItemClick(position, item);
                }
            }
        });

        headerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed when no listener is set.
                if (longClickListener == null) {
                    return false;
                }

                Object item = getItem(position);
                longClickListener.onItemLongClick(position, item);
                return true;
            }
        });

        return headerView;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders shows one header for each run of consecutive rows with the same id, so
        // all rows of one adapter share its caption's resource id. Positions in an adapter with no
        // section info get 0.
        ListAdapter adapter = getAdapter(position);

        if (!sections.containsKey(adapter)) {
            return 0;
        }

        return sections.get(adapter).id;
    }

    @Override
    public View getHeaderView(int position, View headerView, ViewGroup viewGroup) {

        // Until data has been notified, an empty View stands in for the header.
        if (!this.dataChanged) {
            return new View(viewGroup.getContext());
        }

        SectionHeaderHolder holder;

        // A header is reused only if its tag is this holder type. Otherwise the configured layout
        // is inflated and its title, badge and action views are stored.
        if (headerView != null && headerView.getTag() instanceof SectionHeaderHolder) {
            holder = (SectionHeaderHolder)headerView.getTag();
        }
        else {
            headerView = View.inflate(this.context, this.layoutId, null);

            holder = new SectionHeaderHolder();
            holder.titleView = (TextView)headerView.findViewById(this.headerTextId);
            holder.countView = (TextView) headerView.findViewById(R.id.sectionTitleBadge);
            holder.actionView = (TextView) headerView.findViewById(R.id.actionTab);

            headerView.setTag(holder);
        }

        SectionInfo sectionInfo = sections.get(getAdapter(position));

        // Rows whose adapter has no section info get a hidden header.
        if (sectionInfo == null) {
            headerView.setVisibility(View.GONE);
            headerView.requestLayout();
            return headerView;
        }

        headerView.setVisibility(View.VISIBLE);

        // Badge and action are hidden first, so a recycled header shows them only when the
        // FRIEND_REQUESTS branch shows them again.
        holder.countView.setVisibility(View.GONE);
        holder.actionView.setVisibility(View.GONE);
        SectionType type = sectionInfo.type;

        if (type == SectionType.PRIVATE_CHATS) {
            headerView.setBackgroundColor(this.context.getResources().getColor(R.color.chatTitleBackground));
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.chatTitleColor));
            // getId holds the caption's string resource id, so setText(int) looks up that string.
            holder.titleView.setText(sectionInfo.getId());

        } else if (type == SectionType.CHATS) {
            headerView.setBackgroundColor(this.context.getResources().getColor(R.color.opacity_background));
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.opacity_text));
            holder.titleView.setText(sectionInfo.getId());

        } else if (type == SectionType.BIRTHDAYS) {
            headerView.setBackgroundColor(this.context.getResources().getColor(R.color.opacity_background));
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.opacity_text));
            holder.titleView.setText(sectionInfo.getId());

        } else if (type == SectionType.HIDDEN) {
            headerView.setVisibility(View.GONE);

        } else if (type == SectionType.PROMO) {
            headerView.setBackgroundColor(this.context.getResources().getColor(R.color.opacity_background));
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.opacity_text));
            holder.titleView.setText(sectionInfo.getId());

        } else if (type == SectionType.CUSTOM) {

        } else if (type == SectionType.FRIEND_REQUESTS) {
            // The adapter for this section must implement Selectable. Its getPosition value is
            // shown as the badge count, and a value above 2 also shows the action tab. For
            // example, 5 shows the tab with the select text and a down arrow while isSelected is
            // true, or the show-all text and an up arrow otherwise, plus a badge of 5 after
            // formatting. A value of 2 shows only the badge.
            Selectable selectable = (Selectable)getAdapter(position);
            if (selectable.getPosition() > 2) {
                holder.actionView.setVisibility(View.VISIBLE);
                if (selectable.isSelected()) {
                    holder.actionView.setText(R.string.select_button);
                    holder.actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
                else {
                    holder.actionView.setText(R.string.show_all);
                    holder.actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
            }

            holder.countView.setText(UiUtils.formatNumberString(
                    String.valueOf(((Selectable)getAdapter(position)).getPosition())));
            holder.countView.setVisibility(View.VISIBLE);

            headerView.setBackgroundColor(this.context.getResources().getColor(R.color.opacity_background));
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.opacity_text));
            holder.titleView.setText(sectionInfo.getId());
            holder.titleView.requestLayout();
        }
        return headerView;
    }

    /**
     * Only adapters implementing Marker are accepted; any other adapter throws a RuntimeException
     * before registration. The caption resource id also serves as the header id, so adjacent
     * sections sharing a caption share one sticky header.
     */
    public void addAdapter(ListAdapter adapter, int caption, SectionType type) {
        if (!(adapter instanceof Marker)) {
            throw new RuntimeException(
                    "adapter must implement CountableAdapter interface");
        }

        super.addAdapter(adapter);
        sections.put(adapter, new SectionInfo(caption, type));
    }

    /**
     * Returns null when the owning adapter was added without section info.
     */
    public SectionType getSectionType(int position) {
        SectionInfo sectionInfo = sections.get(getAdapter(position));
        if (sectionInfo != null) {
            return sectionInfo.type;
        }

        return null;
    }

    /**
     * Sums the row counts of the pieces before the target; with pieces of 3 and 5 rows, the second
     * piece's offset is 3. An adapter not in the list yields the total row count, here 8.
     */
    public int getAdapterOffset(ListAdapter targetAdapter) {
        int remainder = 0;
        for (ListAdapter adapter : getPieces()) {
            if (adapter == targetAdapter) return remainder;
            remainder += adapter.getCount();
        }
        return remainder;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flag is set before notifying, so headers drawn from then on are built rather than
        // left blank.
        this.dataChanged = true;
        super.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.longClickListener= listener;
    }

    class SectionHeaderHolder {

        TextView titleView;
        TextView countView;
        TextView actionView;
    }

    /**
     * Holds the caption resource id and the type for one registered adapter.
     */
    class SectionInfo {
        SectionType type;
        int id;

        public SectionInfo(int id, SectionType type) {
            this.type = type;
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, Object value);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, Object value);
    }

    /**
     * Selects the header style. HIDDEN hides the header; CUSTOM leaves the recycled or newly
     * inflated header's title and colours unchanged.
     */
    public enum SectionType {
        FRIEND_REQUESTS,
        BIRTHDAYS,
        PRIVATE_CHATS,
        CHATS,
        HIDDEN,
        CUSTOM,
        PROMO
    }
}
