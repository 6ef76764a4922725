package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvevel.talk.R;

import java.util.HashMap;
import java.util.List;

/**
 * Offer wall help: each question is a group whose children are its answers, looked up in the map
 * by the question text. An expanded question is drawn highlighted with an up arrow.
 */
public class OfferWallHelpAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<String> questions;
    private final HashMap<String, List<Spanned>> answers;

    public OfferWallHelpAdapter(Context context, List<String> questions, HashMap<String, List<Spanned>> answers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
        this.answers = answers;
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Spanned> groupAnswers = answers.get(questions.get(groupPosition));
        return groupAnswers == null ? 0 : groupAnswers.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answers.get(questions.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_offer_wall_help_group, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText((String) getGroup(groupPosition));

        // A recycled row keeps the colours and arrow of its last group, so both branches set all
        // three.
        if (isExpanded) {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.gen_app_color_normal));
            textView.setTextColor(ContextCompat.getColor(context, R.color.gen_white));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_white_arrow_up, 0);
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.gen_bg_offerwall_activity));
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_instant_offers_title));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_gray_arrow_down, 0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_offer_wall_help_item, parent, false);
        }
        TextView textView = (TextView) convertView;
        // Answers may hold links, which need the movement method to be tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText((Spanned) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
