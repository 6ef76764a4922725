/*
 * Feeds a ListView with help rows that show fixed resource text and a launcher icon. A row can
 * show an offline website instead when the website's id equals the row's HistoryTitle title. Each
 * getView searches the website list linearly, reuses a tagged holder and writes the defaults. A
 * hint divider shows while the activity manager has no history entries, and a stored preference
 * flag then switches the close button, badge and time. setData swaps both lists without notifying,
 * while clear empties them and notifies.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tapjoy.sdk.R;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Marker;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.views.history.HistoryTitle;

import java.util.ArrayList;

public class HistoryHelpAdapter extends BaseAdapter implements ToggleCallback, Marker {

    private Context context;
    private ArrayList<HistoryTitle> history;
    private LayoutInflater inflater;
    /**
     * Shared by every icon load: launcher image while loading and on failure, memory and disk
     * caching, ARGB_8888 bitmaps, no scaling and EXIF orientation applied.
     */
    private DisplayImageOptions imageOptions;
    private SectionHeaderMergeAdapter callback;
    private View.OnClickListener clickListener;
    private ArrayList<LocalOfflineWebsite> offlineWebsites = new ArrayList<>();
    private boolean loading;
    private boolean helpDismissed = false;

    public HistoryHelpAdapter(Context context, SectionHeaderMergeAdapter headerAdapter, ArrayList<HistoryTitle> history, View.OnClickListener clickListener) {
        this.context = context;
        // Held by reference, so clear also empties the list the caller passed in.
        this.history = history;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = headerAdapter;
        this.clickListener = clickListener;

        imageOptions = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.ic_launcher).
                showImageOnFail(R.drawable.ic_launcher).
                cacheInMemory(true).
                cacheOnDisk(true).
                bitmapConfig(Bitmap.Config.ARGB_8888).
                imageScaleType(ImageScaleType.NONE).
                considerExifParams(true).
                build();
    }

    public void clear() {
        history.clear();
        offlineWebsites.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onToggled(boolean show) {
        loading = show;
    }

    public void setData(ArrayList<HistoryTitle> titles, ArrayList<LocalOfflineWebsite> offlineWebsites) {
        this.history = titles;
        this.offlineWebsites = offlineWebsites;
    }

    @Override
    public int getCount() {
        // history must not be null here or in getView.
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HistoryTitle title = history.get(position);

        LocalOfflineWebsite offlineWebsite = null;

        // The first non-null website whose id equals the title wins; its id must be non-null for
        // equals to be called.
        for (LocalOfflineWebsite offline : offlineWebsites) {
            if (offline != null && offline.getId().equals(title.getTitle())) {
                offlineWebsite = offline;
                break;
            }
        }

        HistoryViewHolder holder = convertView != null ? (HistoryViewHolder) convertView.getTag() : null;

        if (holder == null) {
            convertView = inflater.inflate(2131559024, parent, false);
            holder = new HistoryViewHolder();

            holder.icon = (ImageView)convertView.findViewById(R.id.activity_list_item_avatar_image_view);
            holder.title = (TextView)convertView.findViewById(R.id.activity_list_item_name_number_text);
            holder.time = (TextView)convertView.findViewById(R.id.activity_list_item_time_text);
            holder.badge = (TextView)convertView.findViewById(R.id.activity_list_item_new_event_count_text);
            holder.closeButton = (ImageButton)convertView.findViewById(R.id.activity_list_item_activity_Button_remove);
            holder.subtitle = (TextView)convertView.findViewById(R.id.activity_list_item_activity_description_text);
            holder.hintView = convertView.findViewById(R.id.divider_help);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder)convertView.getTag();
        }

        // Defaults are written on every bind so a recycled row never keeps an earlier website's
        // text or icon.
        holder.time.setVisibility(View.VISIBLE);
        holder.title.setText(2132019172);
        holder.subtitle.setText(2132019171);
        holder.icon.setImageResource(R.drawable.ic_launcher);

        // The hint shows only while no history entries exist and helpDismissed is false.
        if (AppContainer.getInstance().getActivityManager().getHistoryEntries().isEmpty() && !helpDismissed) {
            holder.hintView.setVisibility(View.VISIBLE);
        } else {
            holder.hintView.setVisibility(View.GONE);
        }

        holder.closeButton.setOnClickListener(clickListener);

        // A missing key and a false value both hide the close button and show badge and time. A
        // true value shows the close button and makes badge and time invisible while keeping their
        // space.
        if (AppStorage.getInstance().getClearableStandardPrefsDefaultStore().hasKeyDefault("id_help_shown_with_version")) {

            // whether the help was already shown
            if (!AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("id_help_shown_with_version", false)) {
                holder.closeButton.setVisibility(View.GONE);
                holder.badge.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
            } else {
                holder.closeButton.setVisibility(View.VISIBLE);
                holder.badge.setVisibility(View.INVISIBLE);
                holder.time.setVisibility(View.INVISIBLE);
            }

            // Title, subtitle and icon are replaced only when a website matched and the key exists.
            // Otherwise the row keeps the defaults written above.
            if (offlineWebsite != null) {
                // A website whose title and subtitle are both empty falls back to the defaults. A
                // null part shows as an empty string, so title "Docs" with a null subtitle gives
                // "Docs" and "".
                if (!TextUtils.isEmpty(offlineWebsite.getTitle()) || !TextUtils.isEmpty(offlineWebsite.getSubtitle())) {
                    holder.title.setText(offlineWebsite.getTitle() == null ? "" : offlineWebsite.getTitle());
                    holder.subtitle.setText(offlineWebsite.getSubtitle() == null ? "" : offlineWebsite.getSubtitle());

                    if (TextUtils.isEmpty(offlineWebsite.getIconUrl())) {
                        holder.icon.setImageResource(R.drawable.ic_launcher);
                    } else {
                        // Passing false keeps the wrapper from reading the view's measured size
                        // when the loader sizes the image.
                        ImageViewAware iai = new ImageViewAware(holder.icon, false);
                        ImageLoader.getInstance().displayImage(offlineWebsite.getIconUrl(), iai, imageOptions);
                    }
                } else {
                    holder.title.setText(2132019172);
                    holder.subtitle.setText(2132019171);
                    holder.icon.setImageResource(R.drawable.ic_launcher);
                }
            }
        } else {
            holder.closeButton.setVisibility(View.GONE);
            holder.badge.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views; stored as the row's tag and read back on reuse.
     */
    public static class HistoryViewHolder {

        ImageButton closeButton;
        View hintView;
        ImageView icon;
        TextView title;
        TextView subtitle;
        TextView time;
        TextView badge;
    }
}
