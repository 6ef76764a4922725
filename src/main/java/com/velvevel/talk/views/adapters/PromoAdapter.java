package com.velvevel.talk.views.adapters;

import android.content.Context;
import com.velvevel.talk.pojos.interfaces.Marker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlarex.pojolib.backendapi.promotions.PromotionPreview;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions section of the history list (HistoryFragLayout, section PROMO of the
 * SectionHeaderMergeAdapter): one row per stored promotion with its preview title and subtitle.
 * getItem returns the UserLogPromotion, which the layout hands to onPromoClicked.
 */
public class PromoAdapter extends BaseAdapter implements Marker {

    private final LayoutInflater inflater;
    private final SectionHeaderMergeAdapter sectionedAdapter;
    private List<UserLogPromotion> promos;

    public PromoAdapter(Context context, SectionHeaderMergeAdapter sectionedAdapter, List<UserLogPromotion> promos) {
        this.inflater = LayoutInflater.from(context);
        this.sectionedAdapter = sectionedAdapter;
        this.promos = promos != null ? promos : new ArrayList<>();
    }

    /** Replaces the rows and redraws the whole history list (section sizes may change). */
    public void setPromos(List<UserLogPromotion> promos) {
        this.promos = promos != null ? promos : new ArrayList<>();
        notifyDataSetChanged();
        if (sectionedAdapter != null) {
            sectionedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return promos.size();
    }

    @Override
    public UserLogPromotion getItem(int position) {
        return promos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        UserLogPromotion promo = getItem(position);
        PromotionPreview preview = promo.getContent() != null ? promo.getContent().getPreview() : null;
        String title = preview != null && preview.getTitle() != null ? preview.getTitle() : promo.getName();
        ((TextView) row.findViewById(android.R.id.text1)).setText(title != null ? title : "");
        ((TextView) row.findViewById(android.R.id.text2)).setText(preview != null && preview.getSubtitle() != null ? preview.getSubtitle() : "");
        return row;
    }
}
