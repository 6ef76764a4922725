/*
 * Lists network contacts, each row with a text avatar, name, last-active date, level badge and a
 * profile button. The adapter keeps its own copy of the contacts, and replaceItems swaps that
 * copy's contents and redraws. Profile taps go to the NetworkHealthListener given at construction.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ViewNetworkHealthLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NetworkItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Private copy of the contacts, filled in the constructor and by replaceItems; it is never the
     * caller's list itself.
     */
    private List<NetworkItem> items;

    private LayoutInflater inflater;
    private ViewNetworkHealthLayout.NetworkHealthListener viewListener;

    /**
     * Holds the row's child views and is stored as the view tag, so recycled rows skip
     * findViewById.
     */
    private class ItemViewHolder {
        AvatarImageView avatarView;

        TextView nameText;
        TextView lastActiveText;
        TextView profileButton;
    }

    /**
     * Formats last-active times as month.day.year and is shared across rows.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy");

    public NetworkItemAdapter(Context context, List<NetworkItem> items, ViewNetworkHealthLayout.NetworkHealthListener networkHealthListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewListener = networkHealthListener;

        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NetworkItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NetworkItem item = getItem(position);
        ItemViewHolder itemViewHolder;

        // A new row is inflated and its holder stored in the tag, while a recycled row reuses the
        // tag. Every row passed back in must therefore come from this method.
        if (convertView == null) {
            // inflate the container
            convertView = inflater.inflate(R.layout.listitem_network_item, parent, false);
            itemViewHolder = new ItemViewHolder();

            itemViewHolder.avatarView = convertView.findViewById(R.id.imageview_avatar);
            itemViewHolder.nameText = convertView.findViewById(R.id.textview_name);
            itemViewHolder.lastActiveText = convertView.findViewById(R.id.textview_last_active);
            itemViewHolder.profileButton = convertView.findViewById(R.id.textview_profile);

            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        // The avatar is a text avatar built from the username with a fixed domain appended.
        TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(item.getUsername() + "@chat.example").build();
        itemViewHolder.avatarView.applyAvatarModel(textAvatar);

        itemViewHolder.nameText.setText(item.getFullName());

        // Timestamps of 1000 or less are treated as no data and leave the text empty.
        if(item.getLastActive() > 1000) {
            itemViewHolder.lastActiveText.setText(context.getString(R.string.leaderboard_device_active, dateFormat.format(new Date(item.getLastActive()))));
        } else {
            itemViewHolder.lastActiveText.setText("");
        }

        setFeatherIcon(itemViewHolder.nameText, item.getFeather());

        // A new listener per bind captures this row's contact. viewListener must be non-null,
        // since it is called without a check.
        itemViewHolder.profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewListener.onSectionAction(item.getUsername());
            }
        });

        return convertView;
    }

    /**
     * feather must be non-null, since isEmpty is called on it. An empty value removes the badge,
     * and any other value gets its level badge at 60 percent size, padded by a fifth of its
     * natural height.
     */
    public void setFeatherIcon(TextView textView, String feather) {
        if (!feather.isEmpty()) {
            Drawable rightDrawable = ResourcesCompat.getDrawable(context.getResources(), UiUtils.getLevelBadgeRes(feather), null);
            rightDrawable.setBounds(0, 0, (int)(rightDrawable.getIntrinsicWidth() * 0.6), (int)(rightDrawable.getIntrinsicHeight() * 0.6));
            textView.setCompoundDrawables(null, null, rightDrawable, null);
            textView.setCompoundDrawablePadding(rightDrawable.getIntrinsicHeight() / 5);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void replaceItems(List<NetworkItem> items) {
        // Clearing and refilling the same list keeps the reference stable, and
        // notifyDataSetChanged then redraws all rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
