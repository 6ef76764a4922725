/*
 * Builds eleven titled sections of leaderboard help text from string resources and shows them in
 * an expandable list. Each section is rendered from HTML, and sections 2, 4, 7, 8, 9 and 10 have
 * {DOMAIN_NAME} replaced by the domain from the domain check. onCreate first lets consumeIntent
 * decide whether to close at once. Otherwise it builds the items and hands the ordered title list
 * and the title-keyed content map to the adapter. It then collapses other groups when one expands,
 * scrolls the opened group to the top, and copies a long-pressed text row to the clipboard.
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
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.adapters.SpannedExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An activity that presents additional information about the leaderboard as an
 * Expandable List. Only one item can be opened at each time.
 */
public class LeaderboardInfoActivity extends WoowRootActivity {

    SpannedExpandableAdapter adapter;
    ExpandableListView listView;

    /**
     * Titles in display order; each title is also the key of its content in groupContents, so two
     * resources with the same text would share one map entry, the later put replacing the earlier.
     */
    List<String> groupTitles;
    HashMap<String, List<Spanned>> groupContents;

    /**
     * The domain is fetched once and reused by every section that has the placeholder; each
     * section gets exactly one Spanned child.
     */
    private void buildItems(){
        String domain = AppContainer.getInstance().getDomainCheck().getDomain();

        groupTitles = new ArrayList<>();
        groupContents = new HashMap<>();

        // header category 1
        groupTitles.add(getString(R.string.LM_INFO_W_HEADER_1));
        List<Spanned> content = new ArrayList<>();
        content.add(Html.fromHtml(getString(R.string.LM_INFO_W_BODY_1)));
        // The key is read back by index, so each index must match the order in which the titles
        // are added: 0 for the first section up to 10 for the eleventh.
        groupContents.put(groupTitles.get(0), content);

        // header category 2
        groupTitles.add(getString(R.string.LM_INFO_HEADER_2));
        List<Spanned> content2 = new ArrayList<>();
        content2.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_2).replace("{DOMAIN_NAME}", domain)));
        groupContents.put(groupTitles.get(1), content2);

        // header category 3
        groupTitles.add(getString(R.string.LM_INFO_HEADER_3));
        List<Spanned> content3 = new ArrayList<>();
        content3.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_3)));
        groupContents.put(groupTitles.get(2), content3);

        // header category 4
        groupTitles.add(getString(R.string.LM_INFO_HEADER_4));
        List<Spanned> content4 = new ArrayList<>();
        content4.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_4).replace("{DOMAIN_NAME}", domain)));
        groupContents.put(groupTitles.get(3), content4);

        // header category 5
        groupTitles.add(getString(R.string.LM_INFO_HEADER_5));
        List<Spanned> content5 = new ArrayList<>();
        content5.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_5)));
        groupContents.put(groupTitles.get(4), content5);

        // header category 6
        groupTitles.add(getString(R.string.LM_INFO_HEADER_6));
        List<Spanned> content6 = new ArrayList<>();
        content6.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_6)));
        groupContents.put(groupTitles.get(5), content6);

        // header category 7
        groupTitles.add(getString(R.string.LM_INFO_HEADER_7));
        List<Spanned> content7 = new ArrayList<>();
        content7.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_7).replace("{DOMAIN_NAME}", domain)));
        groupContents.put(groupTitles.get(6), content7);

        // header category 8
        groupTitles.add(getString(R.string.LM_INFO_HEADER_8));
        List<Spanned> content8 = new ArrayList<>();
        content8.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_8).replace("{DOMAIN_NAME}", domain)));
        groupContents.put(groupTitles.get(7), content8);

        // header category 9
        groupTitles.add(getString(R.string.LM_INFO_HEADER_9));
        List<Spanned> content9 = new ArrayList<>();
        content9.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_9).replace("{DOMAIN_NAME}", domain)));
        groupContents.put(groupTitles.get(8), content9);

        // header category 10
        groupTitles.add(getString(R.string.LM_INFO_HEADER_10));
        List<Spanned> content10 = new ArrayList<>();
        content10.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_10).replace("{DOMAIN_NAME}", domain)));
        groupContents.put(groupTitles.get(9), content10);

        // header category 11
        groupTitles.add(getString(R.string.LM_INFO_HEADER_11));
        List<Spanned> content11 = new ArrayList<>();
        content11.add(Html.fromHtml(getString(R.string.LM_INFO_BODY_11)));
        groupContents.put(groupTitles.get(10), content11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When consumeIntent returns true, super.onCreate still runs before finish, because an
        // Android activity must call through to it. No layout is set in that case.
        if(consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leaderboard_info);

        listView = (ExpandableListView) findViewById(R.id.listView);

        buildItems();

        // Built after buildItems, because the adapter is handed the lists that buildItems creates.
        adapter = new SpannedExpandableAdapter(this, groupTitles, groupContents);

        Button cancel = (Button) findViewById(R.id.cancel);
        // The cancel button is labelled with the back text and behaves like the system back key.
        cancel.setText(R.string.LM_INFO_BACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView.setAdapter(adapter);

        // handler to assure that at each time only one item is expanded
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupPosition) {
                // Every group except the one just opened is collapsed; collapsing a group that is
                // already collapsed has no effect.
                int groupCount = adapter.getGroupCount();
                for (int i=0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        listView.collapseGroup(i);
                    }
                }
                // wait while the panel is expanded and scroll
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With every other group collapsed, the groups above the opened one take
                        // one row each. The group's flat list position therefore equals its group
                        // index: opening group 3 puts its header at flat position 3.
                        listView.setSelectionFromTop(groupPosition, 0);
                    }
                }, 250);
            }
        });

        // handler to press long touch on the content
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // The third argument is the flat list position and the fourth the row id, whatever the
            // parameter names say; only the flat position is used, to fetch the row's item.
            public boolean onItemLongClick(AdapterView<?> parent, View v, int childPosition, long groupPosition) {
                // Rows whose view has another id return false, so the long press is not consumed
                // and normal handling continues.
                if (v.getId() == R.id.textView) {
                    Spannable contentItem = (Spannable) parent.getItemAtPosition(childPosition);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip carries both plain text and HTML forms of the content, labelled
                    // with the back-button string.
                    ClipData clip = ClipData.newHtmlText(getString(R.string.LM_INFO_BACK), contentItem.toString(), Html.toHtml(contentItem));
                    clipboard.setPrimaryClip(clip);

                    // add a toast to notificate the user
                    Toast.makeText(getApplicationContext(), R.string.LM_INFO_COPIED, Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // add analytics
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Info", null);
    }

    @Override
    protected void onDestroy() {
        // Only calls through to the superclass.
        super.onDestroy();
    }
}
