package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlarex.pojolib.backendapi.promotions.PromotionPreview;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.velvevel.talk.pojos.webservice.UserLogItem;
import com.velvevel.talk.views.PromotionsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the promotions screen (PromotionsLayout): promotion rows (preview title and subtitle)
 * mixed with date rows (UserLogItem built from a date) that the layout inserts at each new day.
 */
public class PromotionAdapter extends BaseAdapter {

    private static final int TYPE_PROMOTION = 0;
    private static final int TYPE_DATE = 1;

    private final LayoutInflater inflater;
    private final List<UserLogItem> items = new ArrayList<>();
    private PromotionsLayout.PromotionsListener viewListener;

    public PromotionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setViewListener(PromotionsLayout.PromotionsListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Adds a page of rows. With prepend (an older page loaded from the header), the rows go above
     * the current ones; otherwise they are appended. The caller notifies the list.
     */
    public void addItems(List<UserLogItem> newItems, boolean prepend) {
        if (prepend) {
            items.addAll(0, newItems);
        } else {
            items.addAll(newItems);
        }
    }

    public void clear() {
        items.clear();
    }

    /** Number of promotion rows (date rows not counted). */
    public int getPromotionCount() {
        int count = 0;
        for (UserLogItem item : items) {
            if (item.getPromotion() != null) count++;
        }
        return count;
    }

    /** The promotions currently in the list, top to bottom. */
    public ArrayList<UserLogPromotion> getDisplayedPromotions() {
        ArrayList<UserLogPromotion> promotions = new ArrayList<>();
        for (UserLogItem item : items) {
            if (item.getPromotion() != null) promotions.add(item.getPromotion());
        }
        return promotions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserLogItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPromotion() != null ? TYPE_PROMOTION : TYPE_DATE;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_PROMOTION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserLogItem item = getItem(position);
        View row;
        if (getItemViewType(position) == TYPE_DATE) {
            row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(item.getDateText());
        } else {
            row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            UserLogPromotion promotion = item.getPromotion();
            PromotionPreview preview = promotion.getContent() != null ? promotion.getContent().getPreview() : null;
            String title = preview != null && preview.getTitle() != null ? preview.getTitle() : promotion.getName();
            ((TextView) row.findViewById(android.R.id.text1)).setText(title != null ? title : "");
            ((TextView) row.findViewById(android.R.id.text2)).setText(preview != null && preview.getSubtitle() != null ? preview.getSubtitle() : "");
        }
        return row;
    }
}
