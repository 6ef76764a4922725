package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.ScrollAwareItems;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.ImageZoomerView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Roster rows (contacts, pending requests, phone contacts) under a sticky header per roster group,
 * filtered by the shown name. Avatars not in the memory cache load only while the list allows it.
 */
public class ContactAdapter extends BaseAdapter implements Filterable, ScrollAwareItems, StickyListHeadersAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /** All items; shown holds the ones passing the last filter. */
    protected List<ChatEntity> items;
    protected List<ChatEntity> shown;
    private ImageZoomerView imageZoomerView;
    private boolean canLoadImagesIfNotInMemoryCache;
    private boolean canNotifyDataSetChanged = true;
    private boolean scrolling, flinging;
    private CharSequence filterText;

    public ContactAdapter(Context context, List<ChatEntity> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<ChatEntity>();
        this.shown = this.items;
    }

    public void setItems(List<ChatEntity> items) {
        this.items = items != null ? items : new ArrayList<ChatEntity>();
        this.shown = filterItems(this.items, filterText);
        notifyDataSetChanged();
    }

    public void setImageZoomerView(ImageZoomerView imageZoomerView) {
        this.imageZoomerView = imageZoomerView;
    }

    public void refresh() {
        if (canNotifyDataSetChanged) notifyDataSetChanged();
    }

    /** The items whose shown name contains the text (case-insensitive); all for an empty text. */
    protected static List<ChatEntity> filterItems(List<ChatEntity> all, CharSequence text) {
        if (TextUtils.isEmpty(text)) return all;
        String query = text.toString().trim().toLowerCase();
        List<ChatEntity> result = new ArrayList<>();
        for (ChatEntity item : all) {
            if (item.getNameToShow() != null && item.getNameToShow().toLowerCase().contains(query)) result.add(item);
        }
        return result;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.contact_item, parent, false);
        ChatEntity item = shown.get(position);
        ((AvatarImageView) convertView.findViewById(R.id.avatar)).applyAvatarModel(new TextAvatar.TextAvatarBuilder()
                .setText(item.getId()).setEnabled(canLoadImagesIfNotInMemoryCache).build());
        ((TextView) convertView.findViewById(R.id.contactName)).setText(item.getNameToShow());
        convertView.findViewById(R.id.badge).setVisibility(TextUtils.isEmpty(item.getBadgeUrl()) ? View.GONE : View.VISIBLE);
        ImageView selectedIcon = (ImageView) convertView.findViewById(R.id.selectedIcon);
        selectedIcon.setVisibility(isItemSelected(item) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /** Rows show a check mark when this answers true (selection lists override it). */
    protected boolean isItemSelected(ChatEntity item) {
        return false;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.layout_phone_contact_adapter_0286, parent, false);
        String group = shown.get(position).groupName();
        ((TextView) convertView.findViewById(R.id.fragment_contact_spinner_section)).setText(group != null ? group : "");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String group = shown.get(position).groupName();
        return group != null ? group.hashCode() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<ChatEntity> filtered = filterItems(items, constraint);
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filterText = constraint;
                shown = (List<ChatEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public void setFlinging(boolean flinging) {
        this.flinging = flinging;
    }

    @Override
    public void setCanLoadImagesIfNotInMemoryCache(boolean canLoad) {
        boolean changed = canLoad && !canLoadImagesIfNotInMemoryCache;
        this.canLoadImagesIfNotInMemoryCache = canLoad;
        // Rows bound while loading was off get their avatars now.
        if (changed) refresh();
    }

    @Override
    public void setCanNotifyDataSetChanged(boolean canNotify) {
        this.canNotifyDataSetChanged = canNotify;
    }
}
