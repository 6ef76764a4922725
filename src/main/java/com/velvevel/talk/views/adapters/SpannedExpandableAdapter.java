/*
 * Backs an expandable list of titled sections whose children are styled text with clickable links.
 * Group titles give the order and act as keys into the children map, so every title must have a
 * list in that map; a missing key makes getChild and getChildrenCount fail. The list and map are
 * kept by reference, so changes the caller makes later appear on the next redraw.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvevel.talk.R;

import java.util.HashMap;
import java.util.List;

public class SpannedExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupTitles;
    private HashMap<String, List<Spanned>> childrenByGroup;

    public SpannedExpandableAdapter(Context context, List<String> groupTitles, HashMap<String, List<Spanned>> children) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenByGroup = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's title, then that title's list; both positions must be in range.
        return this.childrenByGroup.get(this.groupTitles.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final Spanned childText = (Spanned) getChild(groupPosition, childPosition);

        // Inflated without a parent when there is no view to reuse; the cast below needs the
        // layout's root to be an AppCompatTextView.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.listitem_settings_spanned, null);
        }

        AppCompatTextView txtListChild = (AppCompatTextView) convertView;
        // LinkMovementMethod lets link spans in the text respond to taps.
        txtListChild.setMovementMethod(LinkMovementMethod.getInstance());
        txtListChild.setText(childText);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childrenByGroup.get(this.groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.listitem_settings_header, null);
            // Long presses are turned off on newly made headers only, since recycled ones already
            // carry that setting.
            convertView.setLongClickable(false);
        }

        AppCompatTextView lblListHeader = (AppCompatTextView) convertView;
        lblListHeader.setText(headerTitle);
        // Both branches set the background, text color and arrow, because a recycled header may
        // come from a group in the other state.
        if (isExpanded) {
            lblListHeader.setBackgroundColor(context.getResources().getColor(R.color.woow_teal));
            lblListHeader.setTextColor(context.getResources().getColor(R.color.woow_white));
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expanded_group_24px, 0);
        } else {
            lblListHeader.setBackgroundColor(context.getResources().getColor(R.color.woow_list_item_background_color));
            lblListHeader.setTextColor(context.getResources().getColor(R.color.woow_really_light_grey));
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24px, 0);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
