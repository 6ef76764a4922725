/*
 * Lists the level badges defined by a string-array resource, each row showing the badge icon, a
 * localized title and a description. The level tags from the array drive every lookup: the two
 * switch methods map them to strings and a utility maps them to badge drawables. A tag outside
 * LEVEL01 to LEVEL08 still gets a row, but with an empty title and description.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Level tags in resource order, filled in the constructor and refilled by loadLevels.
     */
    private List<String> levels = new ArrayList<>();

    public LevelAdapter(Context context) {

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        loadLevels();
    }

    /**
     * Maps a level tag to its title string, and an unknown tag returns an empty string. levelTag
     * must not be null, since switching on a null string throws.
     */
    private String getLevelTitle(String levelTag) {
        String title = "";

        switch (levelTag) {
            case "LEVEL01":
                title = context.getString(R.string.badge_title_rookie);
                break;
            case "LEVEL02":
                title = context.getString(R.string.badge_title_newbie);
                break;
            case "LEVEL03":
                title = context.getString(R.string.badge_title_explorer);
                break;
            case "LEVEL04":
                title = context.getString(R.string.badge_title_advanced);
                break;
            case "LEVEL05":
                title = context.getString(R.string.badge_title_expert);
                break;
            case "LEVEL06":
                title = context.getString(R.string.badge_title_trooper);
                break;
            case "LEVEL07":
                title = context.getString(R.string.badge_title_champion);
                break;
            case "LEVEL08":
                title = context.getString(R.string.badge_title_founder);
                break;
            default:
                break;
        }

        return title;
    }
    
    /**
     * Same mapping as getLevelTitle but for description strings, with the same empty result for
     * unknown tags.
     */
    private String getLevelDescription(String levelTag) {
        String title = "";

        switch (levelTag) {
            case "LEVEL01":
                title = context.getString(R.string.badge_descp_01);
                break;
            case "LEVEL02":
                title = context.getString(R.string.badge_descp_02);
                break;
            case "LEVEL03":
                title = context.getString(R.string.badge_descp_03);
                break;
            case "LEVEL04":
                title = context.getString(R.string.badge_descp_04);
                break;
            case "LEVEL05":
                title = context.getString(R.string.badge_descp_05);
                break;
            case "LEVEL06":
                title = context.getString(R.string.badge_descp_06);
                break;
            case "LEVEL07":
                title = context.getString(R.string.badge_descp_07);
                break;
            case "LEVEL08":
                title = context.getString(R.string.badge_descp_08);
                break;
            default:
                break;
        }

        return title;
    }

    public void loadLevels() {
        // Clearing first keeps repeated calls from duplicating rows. The method does not notify
        // observers, so a list already on screen needs notifyDataSetChanged afterwards.
        levels.clear();
        levels.addAll(Arrays.asList(context.getResources().getStringArray(R.array.levels)));
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the level array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelViewHolder holder;
        LevelViewHolder existingHolder = null;
        if (convertView != null) {
            existingHolder = (LevelViewHolder) convertView.getTag();
        }

        // A recycled view is reused only if its tag is a holder whose views were found; otherwise
        // a fresh row is inflated and tagged.
        if(existingHolder == null || existingHolder.iconView == null) {
            convertView = inflater.inflate(R.layout.listitem_level, parent, false);

            holder = new LevelViewHolder();
            holder.iconView = convertView.findViewById(R.id.level_icon_imv);
            holder.titleText = convertView.findViewById(R.id.level_title_txv);
            holder.descriptionText = convertView.findViewById(R.id.level_description_txv);
            holder.divider = convertView.findViewById(R.id.level_divider);

            convertView.setTag(holder);
        }

        // Read back from the tag in both paths, so the same code binds new and recycled rows.
        holder = (LevelViewHolder) convertView.getTag();

        String levelTag = levels.get(position);

        holder.titleText.setText(getLevelTitle(levelTag));
        holder.descriptionText.setText(getLevelDescription(levelTag));

        holder.iconView.setImageDrawable(context.getResources().getDrawable(UiUtils.getLevelBadgeRes(levelTag)));
        holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.badge_shadow));


        // The divider is hidden on the last row only and set visible again on the others, since a
        // recycled last row may reach a middle position.
        if (position == levels.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views in the view tag so binding avoids repeated lookups.
     */
    class LevelViewHolder {

        TextView titleText;
        TextView descriptionText;
        ImageView iconView;
        View divider;

    }

}
