/*
 * Shows six titled help sections in an expandable list, each with a single child of HTML-rendered
 * text. populateGroups builds the titles and the title-keyed children map that feed the adapter.
 * Expanding a section collapses all others and then scrolls the opened one to the top.
 * Long-pressing a child's text copies it to the clipboard as both plain text and HTML. When
 * consumeIntent accepts the launch intent, the screen closes without building any of this.
 */
package com.velvevel.talk.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.views.adapters.SpannedExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TournamentsInfoActivity extends WoowRootActivity {

    List<String> groupTitles;
    /**
     * Keyed by the title string, so two equal titles would share one entry and the later put would
     * replace the earlier list.
     */
    HashMap<String, List<Spanned>> groupChildren;
    ExpandableListView listView;
    SpannedExpandableAdapter expandableAdapter;

    /**
     * Must run before the adapter is built. Each get(i) reads the title just added, because it
     * directly follows the i-th add on a fresh list.
     */
    private void populateGroups() {

        groupTitles = new ArrayList<String>();
        groupChildren = new HashMap<String, List<Spanned>>();


        groupTitles.add(getString(R.string.tournaments_info_group_title_1));
        List<Spanned> child1 = new ArrayList<Spanned>();
        child1.add(Html.fromHtml(getString(R.string.tournaments_info_group_text_1)));
        groupChildren.put(groupTitles.get(0), child1);

        groupTitles.add(getString(R.string.tournaments_info_group_title_2));
        List<Spanned> child2 = new ArrayList<Spanned>();
        child2.add(Html.fromHtml(getString(R.string.tournaments_info_group_text_2)));
        groupChildren.put(groupTitles.get(1), child2);

        groupTitles.add(getString(R.string.tournaments_info_group_title_3));
        List<Spanned> child3 = new ArrayList<Spanned>();
        child3.add(Html.fromHtml(getString(R.string.tournaments_info_group_text_3)));
        groupChildren.put(groupTitles.get(2), child3);

        groupTitles.add(getString(R.string.tournaments_info_group_title_4));
        List<Spanned> child4 = new ArrayList<Spanned>();
        child4.add(Html.fromHtml(getString(R.string.tournaments_info_group_text_4)));
        groupChildren.put(groupTitles.get(3), child4);

        groupTitles.add(getString(R.string.tournaments_info_group_title_5));
        List<Spanned> child5 = new ArrayList<Spanned>();
        child5.add(Html.fromHtml(getString(R.string.tournaments_info_group_text_5)));
        groupChildren.put(groupTitles.get(4), child5);

        groupTitles.add(getString(R.string.tournaments_info_group_title_6));
        List<Spanned> child6 = new ArrayList<Spanned>();
        child6.add(Html.fromHtml(getString(R.string.tournaments_info_group_text_6)));
        groupChildren.put(groupTitles.get(5), child6);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is still called on this path because an Activity's onCreate has to call
        // through to its superclass even when finishing at once.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tournaments_info_layout);

        listView = (ExpandableListView) findViewById(R.id.tournaments_info);

        populateGroups();

        expandableAdapter = new SpannedExpandableAdapter(this, groupTitles, groupChildren);

        Button closeButton = (Button)findViewById(R.id.woow_title_back_button);
        closeButton.setText(R.string.back_button_text);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView.setAdapter(expandableAdapter);

        // For example, expanding group 3 of 6 collapses groups 0, 1, 2, 4 and 5, so at most one
        // section stays open.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupPosition) {
                //Collapse other groups
                int count = expandableAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        listView.collapseGroup(i);
                    }
                }
                //scroll to the expanded group after a short delay
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelectionFromTop(groupPosition, 0);
                    }
                }, 250);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                int viewId = v.getId();
                // Only child text views are handled. Returning true consumes the long press, and
                // returning false leaves it to default handling, for example on group headers.
                if(viewId == R.id.helpGroupText){
                    Spannable text = (Spannable) parent.getItemAtPosition(position);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    // Carries the plain text and an HTML re-encoding of the spans, so pasting into
                    // an HTML-aware field keeps the formatting.
                    ClipData clip = ClipData.newHtmlText( getString(R.string.account_agreement),text.toString(), Html.toHtml(text));
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), R.string.help_activity_text_copied, Toast.LENGTH_SHORT).show();

                    return true;
                }
                else {
                    return false;
                }
            }
        });
    }
}
