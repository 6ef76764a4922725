/*
 * Shows three auto-download rows, for mobile data, Wi-Fi and roaming, each displaying a summary of
 * the file types stored under its own preference key. Tapping a row opens a checkbox dialog
 * listing the selectable file types, with the stored ones pre-checked. Confirming passes the
 * chosen type ids to the listener and then redraws every summary from storage. Summaries are
 * always read from AppStorage, not from the model, and each key is always paired with the same
 * default string in three places: onFinishInflate, showTypeChooser calls and refreshSummaries. The
 * apply button only notifies the listener.
 */
package com.velvevel.talk.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.settings.IdListSettings;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.CheckboxListDialog;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.List;

public class AutoDownloadSettingsLayout extends BaseLayout implements View.OnClickListener, UpdateListener<IdListSettings> {

    // PROPERTIES
    private IdListSettings model;
    private AutoDownloadListener listener;

    private Button applyButton;

    // Settings List Listener
    public interface AutoDownloadListener {

        void onApply();

        void onTypesSelected(String key, List<Integer> types);
    }

    // CONSTRUCTOR
    public AutoDownloadSettingsLayout (Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    // PRIVATE METHODS
    private String buildSummary(String key, String defValue) {

        // The flag marks the first item, so the separator goes before every entry except the
        // first. For ids [2, 5] with labels "Images" and "Video", the result is "Images, Video".
        int previous = 1;
        String summary = "";

        // A missing preference falls back to defValue, which goes through the same parsing as a
        // stored value.
        List<Integer> types = TextFormatUtils.parseIntList(AppStorage.getInstance().getSettingsPrefsStore().readString(key, defValue));
        for(int type: types) {

            if(previous == 1)
                previous = 0;

            else
                summary += ", ";

            // The separator has already been added before this lookup, so an id without a label
            // still adds ", " but no text.
            String tmp = FileType.getLabel(getContext(), FileType.fromFileType(type));
            if (tmp != null)
                summary += tmp;
        }

        return summary;
    }

    private void showTypeChooser(final String key, final String defValue, String title) {

        // The current selection is read fresh from storage each time the dialog opens, so it
        // reflects the last value written under this key.
        final List<Integer> previous = TextFormatUtils.parseIntList(AppStorage.getInstance().getSettingsPrefsStore().readString(key, defValue));
        final ArrayList<Integer> canSelect = FileType.getSelectableFileTypes();

        // listItems and checkedItems are indexed like canSelect, and the OK handler maps checked
        // positions back to type ids through that shared index.
        final String[] listItems = new String[canSelect.size()];
        for(int i = 0; i < canSelect.size(); i++)
            listItems[i] = FileType.getLabel(getContext(), FileType.fromFileType(canSelect.get(i)));

        final boolean[] checkedItems = new boolean[canSelect.size()];
        // If parsing yields null, every checkbox stays at its default of false.
        if(previous != null) {

            for (int i = 0; i < canSelect.size(); i++) {

                checkedItems[i] = false;

                for (int j = 0; j < previous.size(); j++) {

                    // An entry is checked if its type id appears anywhere in the stored list; the
                    // inner loop stops at the first match.
                    if (previous.get(j) == canSelect.get(i)) {

                        checkedItems[i] = true;
                        break;
                    }
                }

            }
        }

        final CheckboxListDialog dialog = new CheckboxListDialog(getContext(), AppDialog.DialogType.ALERT_OK_CANCEL, title);
        dialog.setItemsAndStates(listItems, checkedItems);
        dialog
            .setPositiveAction(getContext().getString(R.string.ok), new Runnable() {

                @Override
                public void run() {

                    // The states come from the dialog at the moment OK is pressed and are read up
                    // to checkedItems.length, which equals canSelect.size().
                    boolean[] selectedStates = dialog.getCheckedStates();
                    ArrayList<Integer> selectedTypes = new ArrayList<>();

                    for(int i = 0; i < checkedItems.length; i++) {

                        if(selectedStates[i])
                            selectedTypes.add(canSelect.get(i));
                    }

                    // An empty selection is replaced by the NONE type's id, so the listener never
                    // receives an empty list.
                    if(selectedTypes.size() == 0)
                        selectedTypes.add(FileType.NONE.getFileType());

                    listener.onTypesSelected(key, selectedTypes);

                    // The summaries are rebuilt from storage, so the new selection appears only if
                    // onTypesSelected has already written it under the key by the time it returns.
                    AutoDownloadSettingsLayout.this.refreshSummaries();
                }
            })
            .setNegativeAction(getContext().getString(R.string.cancel), new Runnable() {

                @Override
                public void run() {

                }
            })
            .build()
            .show();
    }

    /**
     * Each row is found by its id and its summary child is looked up inside that row. The three
     * key and default pairs must match those used in onFinishInflate and in the row click
     * handlers.
     */
    private void refreshSummaries() {

        ViewGroup button = (ViewGroup) findViewById(R.id.Button_auto_download_mobile_data);
        TextView summary = (TextView) button.findViewById(R.id.TextView_summary);
        summary.setText(buildSummary("auto_download_on_mobile_data", FileType.getNoneFileTypesString()));

        button = (ViewGroup) findViewById(R.id.Button_auto_download_wifi_data);
        summary = (TextView) button.findViewById(R.id.TextView_summary);
        summary.setText(buildSummary("auto_download_on_wifi", FileType.getNonNoneFileTypesString()));

        button = (ViewGroup) findViewById(R.id.Button_auto_download_roaming_data);
        summary = (TextView) button.findViewById(R.id.TextView_summary);
        summary.setText(buildSummary("auto_download_when_roaming", FileType.getNoneFileTypesAltString()));
    }

    // OVERRIDDEN METHODS
    @Override
    public void onUpdate() {

        this.refreshSummaries();
    }

    // GETTERS AND SETTERS
    public IdListSettings getSettingsModel() { return model; }

    public AutoDownloadListener getViewListener() { return listener; }

    // OVERRIDEN METHODS TOO
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Row taps have their own anonymous listeners, so only the apply button reaches this
            // method.
            case R.id.Button_action: {

                this.listener.onApply();
                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // AUTO DOWNLOAD MOBILE DATA
        ViewGroup group = (ViewGroup) this.findViewById(R.id.Button_auto_download_mobile_data);
        group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showTypeChooser("auto_download_on_mobile_data", FileType.getNoneFileTypesString(), getContext().getString(R.string.fragment_user_profile_button_auto_download_mobile_data));
            }
        });

        TextView tw = (TextView) group.findViewById(R.id.TextView_title);
        tw.setText(R.string.fragment_user_profile_button_auto_download_mobile_data);

        tw = (TextView) group.findViewById(R.id.TextView_summary);
        // Summaries are filled from storage during inflation whether or not a model has been set.
        tw.setText(buildSummary("auto_download_on_mobile_data", FileType.getNoneFileTypesString()));

        // AUTO DOWNLOAD WIFI DATA
        group = (ViewGroup) this.findViewById(R.id.Button_auto_download_wifi_data);
        group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showTypeChooser("auto_download_on_wifi", FileType.getNonNoneFileTypesString(), getContext().getString(R.string.fragment_user_profile_button_auto_download_wifi_data));
            }
        });

        tw = (TextView) group.findViewById(R.id.TextView_title);
        tw.setText(R.string.fragment_user_profile_button_auto_download_wifi_data);

        tw = (TextView) group.findViewById(R.id.TextView_summary);
        tw.setText(buildSummary("auto_download_on_wifi", FileType.getNonNoneFileTypesString()));

        // AUTO DOWNLOAD ROAMING DATA
        group = (ViewGroup) this.findViewById(R.id.Button_auto_download_roaming_data);
        group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showTypeChooser("auto_download_when_roaming", FileType.getNoneFileTypesAltString(), getContext().getString(R.string.fragment_user_profile_button_auto_download_when_roaming_data));
            }
        });

        tw = (TextView) group.findViewById(R.id.TextView_title);
        tw.setText(R.string.fragment_user_profile_button_auto_download_when_roaming_data);

        tw = (TextView) group.findViewById(R.id.TextView_summary);
        tw.setText(buildSummary("auto_download_when_roaming", FileType.getNoneFileTypesAltString()));

        // When a model is already present, this rebuilds the three summaries just written above
        // from the same storage values.
        if(this.model != null)
            this.refreshSummaries();

        // APPLY BUTTON
        this.applyButton = (Button) this.findViewById(R.id.Button_action);
        this.applyButton.setOnClickListener(this);
        this.applyButton.setText(this.getResources().getString(R.string.settings_apply));

    }

    public void setSettingsModel(IdListSettings model) { this.model = model; }

    public void setViewListener(AutoDownloadListener listener) {

        this.listener = listener;
    }
}
