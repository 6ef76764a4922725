/*
 * Shows four notification rows (messages, calls, earnings and network), each tied to a preference
 * key and a prefix string from AlertType, with a summary of the alert types stored for it. Tapping
 * a row opens a checkbox dialog built from AlertType's selectable ids and pre-checked from
 * storage. On save, the checks become an id list handed to
 * SettingsListener.onNotificationTypesChanged, and every summary is then reread from storage. This
 * class only reads the store, so summaries change only when something else writes to it.
 */
package com.velvevel.talk.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.enums.AlertType;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.settings.FlagSettings;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.CheckboxListDialog;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VibrationAndSoundsSettingsLayout extends BaseLayout implements UpdateListener<FlagSettings> {

    /**
     * Dereferenced without a null check on dialog save and on the Save button, so it must be set
     * before either is tapped.
     */
    private SettingsListener listener;
    private FlagSettings settingsModel;

    private Button saveButton;
    /**
     * Kept from the constructor and used for the Save button text; getContext() serves every other
     * lookup.
     */
    private Context context;

    public VibrationAndSoundsSettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Reads the id list stored under key, passing prefixId as readString's second argument, then
     * sorts it ascending and joins the labels with ", ". For example, stored ids parsing to [4, 2]
     * give the label of 2, then ", ", then the label of 4. An empty list gives an empty string.
     */
    private String buildSummary(String key, String prefixId) {
        List<Integer> selected = TextFormatUtils.parseIntList(
                AppStorage.getInstance().getSettingsPrefsStore().readString(key, prefixId));
        Collections.sort(selected);

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Integer id : selected) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(AlertType.getLabel(getContext(), AlertType.fromAlertType(id)));
        }
        return sb.toString();
    }

    /**
     * The click handler captures key, prefix and dialog title, so each row always opens the dialog
     * for its own key.
     */
    private void bindRow(ViewGroup view, final String key, final String prefixId, final String title) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog(key, prefixId, title);
            }
        });
    }

    /**
     * Builds parallel arrays over AlertType.getSelectableIds(): items holds the labels and checked
     * holds the starting state, both at the same index as the id.
     */
    private void showTypeDialog(final String key, String prefixId, final String title) {

        List<Integer> current = TextFormatUtils.parseIntList(
                AppStorage.getInstance().getSettingsPrefsStore().readString(key, prefixId));
        final ArrayList<Integer> selectable = AlertType.getSelectableIds();

        String[] items = new String[selectable.size()];
        for (int i = 0; i < selectable.size(); i++) {
            items[i] = AlertType.getLabel(getContext(), AlertType.fromAlertType(selectable.get(i)));
        }

        /* Build initial checked state */
        final boolean[] checked = new boolean[selectable.size()];
        // With no stored list, every box stays unchecked because a new boolean array starts all
        // false. Otherwise an entry is checked when the inner loop's == comparison finds it in
        // current, and that loop stops at the first hit.
        if (current != null) {
            for (int i = 0; i < selectable.size(); i++) {
                checked[i] = false;
                for (int j = 0; j < current.size(); j++) {
                    if (current.get(j) == selectable.get(i)) {
                        checked[i] = true;
                        break;
                    }
                }
            }
        }

        final CheckboxListDialog dialog = new CheckboxListDialog(getContext(),
                AppDialog.DialogType.ALERT_OK_CANCEL, title);
        dialog.setItemsAndStates(items, checked);

        dialog
                .setPositiveAction(getContext().getString(R.string.save), new Runnable() {
                    @Override
                    public void run() {
                        boolean[] states = dialog.getCheckedStates();
                        ArrayList<Integer> newSelected = new ArrayList<Integer>();
                        // Collects ids in selectable order: states true, false, true keep the ids
                        // at positions 0 and 2. The loop bound checked.length equals
                        // selectable.size().
                        for (int i = 0; i < checked.length; i++) {
                            if (states[i]) {
                                newSelected.add(selectable.get(i));
                            }
                        }
                        // An empty choice is sent as a single NONE entry, so the listener never
                        // receives an empty list.
                        if (newSelected.size() == 0) {
                            newSelected.add(AlertType.NONE.getFileType());
                        }
                        listener.onNotificationTypesChanged(key, newSelected);
                        // Summaries are rebuilt from storage, not from newSelected, so they show
                        // the change only if the listener stored it under key.
                        refreshSummaries();
                    }
                })
                .setNegativeAction(getContext().getString(R.string.action_cancel), new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .build()
                .show();
    }

    /**
     * Repeats the key and prefix pairs used in onFinishInflate. The two must stay matched, or a
     * row would show one stored entry while editing another.
     */
    private void refreshSummaries() {
        ViewGroup message = (ViewGroup) findViewById(R.id.view_vibrate_on_messages);
        TextView valueView = (TextView) message.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_messages", AlertType.getVisibleIdsString()));

        ViewGroup call = (ViewGroup) findViewById(R.id.view_vibrate_on_calls);
        valueView = (TextView) call.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_calls", AlertType.getEnabledIdsString()));

        ViewGroup earning = (ViewGroup) findViewById(R.id.view_vibrate_on_earnings);
        valueView = (TextView) earning.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_earnings", AlertType.getActiveIdsString()));

        ViewGroup network = (ViewGroup) findViewById(R.id.view_vibrate_on_network);
        valueView = (TextView) network.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_network", AlertType.getOptionIdsString()));
    }

    /**
     * Repaints only the summaries; titles and click handlers are set once in onFinishInflate.
     */
    @Override
    public void onUpdate() {
        refreshSummaries();
    }

    /**
     * For each row, binds the dialog with its key, prefix and title, sets the row title and shows
     * the initial summary; then wires Save to the listener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ViewGroup message = (ViewGroup) findViewById(R.id.view_vibrate_on_messages);
        bindRow(message, "notifications_messages", AlertType.getVisibleIdsString(),
                getContext().getString(R.string.settings_vibrate_on_messages_title));
        TextView title = (TextView) message.findViewById(R.id.item_title);
        title.setText(R.string.settings_vibrate_on_messages_title);
        TextView valueView = (TextView) message.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_messages", AlertType.getVisibleIdsString()));

        ViewGroup call = (ViewGroup) findViewById(R.id.view_vibrate_on_calls);
        bindRow(call, "notifications_calls", AlertType.getEnabledIdsString(),
                getContext().getString(R.string.settings_vibrate_on_calls_title));
        title = (TextView) call.findViewById(R.id.item_title);
        title.setText(R.string.settings_vibrate_on_calls_title);
        valueView = (TextView) call.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_calls", AlertType.getEnabledIdsString()));

        ViewGroup earning = (ViewGroup) findViewById(R.id.view_vibrate_on_earnings);
        bindRow(earning, "notifications_earnings", AlertType.getActiveIdsString(),
                getContext().getString(R.string.settings_vibrate_on_earnings_title));
        title = (TextView) earning.findViewById(R.id.item_title);
        title.setText(R.string.settings_vibrate_on_earnings_title);
        valueView = (TextView) earning.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_earnings", AlertType.getActiveIdsString()));

        ViewGroup network = (ViewGroup) findViewById(R.id.view_vibrate_on_network);
        bindRow(network, "notifications_network", AlertType.getOptionIdsString(),
                getContext().getString(R.string.settings_vibrate_on_network_title));
        title = (TextView) network.findViewById(R.id.item_title);
        title.setText(R.string.settings_vibrate_on_network_title);
        valueView = (TextView) network.findViewById(R.id.value);
        valueView.setText(buildSummary("notifications_network", AlertType.getOptionIdsString()));

        saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSaveClicked();
            }
        });
        saveButton.setText(context.getString(R.string.settings_save_title));
    }

    public FlagSettings getSettingsModel() {
        return settingsModel;
    }

    public void setSettingsModel(FlagSettings settingsModel) {
        this.settingsModel = settingsModel;
    }

    public SettingsListener getViewListener() {
        return listener;
    }

    public void setViewListener(SettingsListener listener) {
        this.listener = listener;
    }

    public interface SettingsListener {
        void onNotificationTypesChanged(String key, List<Integer> selectedIds);
        void onSaveClicked();
    }
}
