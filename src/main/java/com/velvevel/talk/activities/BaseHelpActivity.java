/*
 * Provides a help screen whose content subclasses supply. onCreate reads the signed-in account id,
 * asks buildHelpData for the content and shows it in an ExpandableListView through
 * SpannedExpandableAdapter, with an optional footer of linked text. Expanding a group collapses
 * all the others, logs the tracking key at that group's index if one exists, then scrolls the
 * group to the top. Long-pressing an item title copies its text to the clipboard as both plain
 * text and HTML.
 */
package com.velvevel.talk.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.adapters.SpannedExpandableAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class BaseHelpActivity extends WoowRootActivity {

    ExpandableListView helpList;

    SpannedExpandableAdapter adapter;

    HelpData helpData;

    String accountId;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        if (consumeIntent(getIntent())) {
            super.onCreate(arg0);
            finish();
            return;
        }
        super.onCreate(arg0);
        setContentView(R.layout.activity_help);

        // Without a signed-in account the id stays null.
        try {
            accountId = AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId();
        } catch (TalkException e) {
            e.printStackTrace();
        }

        helpList = (ExpandableListView) findViewById(R.id.help_list);

        // Runs after accountId is set, so subclasses can call getAccountId while they build their
        // content.
        helpData = buildHelpData();

        if (helpData.getFooterText() != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView footerView = (TextView) inflater.inflate(R.layout.view_list_item_text, null, false);
            footerView.setText(helpData.getFooterText());
            footerView.setMovementMethod(LinkMovementMethod.getInstance());
            // The footer is added before setAdapter below, which older ListView versions require.
            helpList.addFooterView(footerView);
        }

        adapter = new SpannedExpandableAdapter(this, helpData.getGroupTitles(), helpData.getChildItems());

        Button backButton = (Button) findViewById(R.id.close_button);
        backButton.setText(R.string.help_title);
        backButton.setOnClickListener(v -> onBackClicked(v));

        helpList.setAdapter(adapter);
        helpList.setOnGroupExpandListener(groupPosition -> onGroupExpanded(groupPosition));
        helpList.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClicked(parent, view, position, id));

    }

    public String getAccountId() {
        return accountId;
    }

    private void scrollToGroup(int groupPosition) {
        // setSelectionFromTop takes a flat list position. Because onGroupExpanded has collapsed
        // every other group, all groups before this one are collapsed, so flat position
        // groupPosition is this group's header; for example, group 3 sits at row 3.
        helpList.setSelectionFromTop(groupPosition, 0);
    }

    private void onGroupExpanded(int groupPos) {
        int count = adapter.getGroupCount();
        // Collapsing every other group keeps at most one group open, which the flat-position
        // scroll relies on.
        for (int i = 0; i < count; i++) {
            if (i != groupPos) {
                helpList.collapseGroup(i);
            }
        }

        trackGroupOpened(groupPos);

        helpList.postDelayed(() -> scrollToGroup(groupPos), 250);
    }

    private boolean onItemLongClicked(AdapterView arg0, View arg1, int arg2, long arg3) {
        if (arg1.getId() == R.id.item_title) {
            // Items reached this way must be Spannable, or the cast throws a ClassCastException.
            Spannable itemSpan = (Spannable) arg0.getItemAtPosition(arg2);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newHtmlText(getString(R.string.help_title), itemSpan.toString(),
                    Html.toHtml(itemSpan));
            clipboard.setPrimaryClip(clip);

            Toast.makeText(getApplicationContext(), R.string.copied_help_topic_text, Toast.LENGTH_SHORT)
                    .show();
            // Returning true consumes the long press; any other view returns false and gets the
            // default handling.
            return true;
        }

        return false;
    }

    private void trackGroupOpened(int groupPos) {
        // Group positions without a key are skipped. With three keys, opening group 5 logs
        // nothing, and a null key list, as the two-argument HelpData constructor leaves, turns
        // tracking off.
        if (helpData.trackingKeys != null && !helpData.trackingKeys.isEmpty() && groupPos >= 0 && groupPos < helpData.trackingKeys.size()) {
            AppContainer.getInstance().getOfflineManager().trackEvent(helpData.trackingKeys.get(groupPos), null);
        }
    }

    protected abstract HelpData buildHelpData();

    /**
     * Holds the help content: group titles in display order, child lines keyed by title string,
     * optional tracking keys indexed by group position, and an optional footer. A null footer
     * means onCreate adds no footer view.
     */
    public class HelpData {

        private List<String> groupTitles;
        private HashMap<String, List<Spanned>> childItems;
        private List<String> trackingKeys;

        public Spanned getFooterText() {
            return footerText;
        }

        private Spanned footerText;

        public void setFooterText(Spanned footerText) {
            this.footerText = footerText;
        }

        public HelpData(List<String> groupTitles, HashMap<String, List<Spanned>> childItems) {
            this.groupTitles = groupTitles;
            this.childItems = childItems;
            this.trackingKeys = null;
        }

        public HelpData(List<String> groupTitles, HashMap<String, List<Spanned>> childItems, List<String> trackingKeys) {
            this.groupTitles = groupTitles;
            this.childItems = childItems;
            this.trackingKeys = trackingKeys;
        }

        public HashMap<String, List<Spanned>> getChildItems() {
            return childItems;
        }

        public List<String> getGroupTitles() {
            return groupTitles;
        }
    }
}
