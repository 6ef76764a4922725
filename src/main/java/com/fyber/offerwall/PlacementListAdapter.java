/*
 * Feeds a list of placement rows, picking a banner or full-screen row layout for each item and
 * reusing one holder per placement key. resolveHolder creates and caches the holder. newView
 * inflates the layout for the type that getItemViewType reports. bindView fills the icon, type
 * label and name, and when actionsVisible is set it lets the holder bind its action buttons.
 * items, holderCache and actionsVisible are public and read on every call, so replacing them
 * changes what later calls see.
 */
package com.fyber.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PlacementListAdapter extends BaseListAdapter {
    public List<PlacementItem> items = Collections.emptyList();
    /**
     * Keyed by placement key, so a holder and its observer wiring are reused for the same
     * placement each time its row is resolved, for as long as this map is kept.
     */
    public Map<Placement.Key, PlacementHolder<? extends PlacementItem>> holderCache = Collections.emptyMap();
    public boolean actionsVisible = false;

    public PlacementListAdapter(final LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    public final Object resolveHolder(final int position) {
        final PlacementItem item = items.get(position);
        final Placement.Key key = item.key;

        PlacementHolder<? extends PlacementItem> holder = holderCache.get(key);
        if (holder == null) {
            // Banner keys get a BannerPlacementHolder and every other ad type is treated as full
            // screen. The item's class must match its key's ad type, or the cast fails.
            if (key.adType == Constants.AdType.BANNER) {
                holder = new BannerPlacementHolder((BannerPlacementItem) item);
            } else {
                holder = new FullScreenPlacementHolder((FullScreenPlacementItem) item);
            }
            holderCache.put(key, holder);
        }
        return holder;
    }

    @Override
    public final View newView(final LayoutInflater inflater, final int type, final ViewGroup parent) {
        switch (type) {
            // Type codes match getItemViewType: 1 for full screen, 2 for banner.
            case 1:
                return inflater.inflate(R.layout.fb_row_full_screen_placement, parent, false);

            case 2:
                return inflater.inflate(R.layout.fb_row_banner_placement, parent, false);
        }
        return null;
    }

    @Override
    public final void bindView(final View view, final Object holder) {
        final PlacementHolder<?> placementHolder = (PlacementHolder<?>) holder;
        final Placement.Key key = placementHolder.item.key;

        final ImageView iconView = view.findViewById(R.id.placement_icon);
        final TextView typeView = view.findViewById(R.id.placement_type);
        switch (key.adType) {
            case BANNER:
                iconView.setImageResource(R.drawable.fb_ic_banner);
                // The banner label reads MREC for MREC formats and SMART for every other banner
                // format.
                typeView.setText(view.getResources().getString(
                        R.string.fb_ts_network_placement_type_banner,
                        key.format.isMrec() ? "MREC" : "SMART"));
                break;
            case INTERSTITIAL:
                iconView.setImageResource(R.drawable.fb_ic_interstitial);
                typeView.setText(R.string.fb_ts_network_placement_type_interstitial);
                break;
            case REWARDED:
                iconView.setImageResource(R.drawable.fb_ic_rewarded);
                typeView.setText(R.string.fb_ts_network_placement_type_rewarded);
                break;
        }

        final TextView nameView = view.findViewById(R.id.placement_name);
        nameView.setText(key.name);

        if (actionsVisible) {
            view.findViewById(R.id.placement_actions).setVisibility(View.VISIBLE);
            placementHolder.bindActions(view);
        } else {
            // GONE rather than INVISIBLE, so the row shrinks instead of leaving empty space.
            view.findViewById(R.id.placement_actions).setVisibility(View.GONE);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids shift whenever items is reordered or replaced.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getItemViewType(final int position) {
        final PlacementItem item = items.get(position);

        return item.key.adType == Constants.AdType.BANNER ? 2 : 1;
    }

}
