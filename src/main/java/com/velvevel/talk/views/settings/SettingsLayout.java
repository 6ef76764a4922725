/*
 * Builds the settings screen from an inflated layout. onFinishInflate labels each row, sets its
 * icon, hides rows whose feature is unavailable and sends clicks to onClick. Most rows forward
 * straight to the ViewListener supplied by the host. The two option rows instead open a
 * single-choice dialog: it reads the current sound or vibration flag from the user session's alert
 * settings and reports the saved choice through setSoundEnabled or setVibrationEnabled. After a
 * save, and whenever onUpdate fires, refreshStatuses rewrites both option row titles with an on or
 * off suffix read from the same session state.
 */
package com.velvevel.talk.views.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.SettingState;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.settings.SingleFlagSettings;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for the navigation rows and as an UpdateListener whose onUpdate
 * repaints the two option statuses.
 */
public class SettingsLayout extends BaseLayout implements View.OnClickListener, UpdateListener<SingleFlagSettings> {

    /**
     * Receives every user action and is supplied by the host through setViewListener. The click
     * branches, the dialog save actions and the Save button dereference it without a null check,
     * so it must be set before rows are tapped.
     */
    private ViewListener viewListener;
    /**
     * Read only at the end of onFinishInflate, to decide whether to refresh statuses once more;
     * onUpdate does not consult it.
     */
    private SingleFlagSettings settingsModel;
    /**
     * Title view of the view_first_option row, into which refreshSecondStatus writes the sound
     * state; it is null until onFinishInflate assigns it.
     */
    private TextView firstStatusView;
    /**
     * Title view of the view_second_option row, into which refreshFirstStatus writes the vibration
     * state; it is null until onFinishInflate assigns it.
     */
    private TextView secondStatusView;

    public SettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opened from the view_second_option row. It lists the selectable setting states by label,
     * preselects ON or OFF from the session's vibration setting and, on save, passes the choice to
     * setVibrationEnabled. The isActionAllowed gate here runs only when Save is pressed, not
     * before the dialog opens.
     */
    private void showFirstOptionDialog() {

        ArrayList<Integer> values = SettingState.getSelectableSettings();
        String[] options = new String[values.size()];
        for(int i=0; i < values.size(); i++) {
            // Labels are built in the same order as values, so a dialog index maps straight back
            // to values.get(index).
            options[i] = SettingState.getLabel(getContext(), SettingState.fromSetting(values.get(i)));
        }

        final List<String> optionList = new ArrayList<>(Arrays.asList(options));

        // Starts as the ON label and switches to OFF only when the session reports vibration
        // disabled; if reading the session throws TalkException, the ON preselection stays.
        String selected = SettingState.getLabel(getContext(), SettingState.ON);

        try {
            if (!AppContainer.getInstance().getUserSession().getAlertSettings().getVibrationSetting().isEnabled()) {
                selected = SettingState.getLabel(getContext(), SettingState.OFF);
            }
        } catch(TalkException e) {
            e.printStackTrace();
        }

        final SingleChoiceDialog dialog = new SingleChoiceDialog(getContext(), AppDialog.DialogType.ALERT_OK_CANCEL, getContext().getString(R.string.settings_second_option_title));
        // The preselected index is the position of that ON or OFF label in optionList; indexOf
        // gives -1 when the label is not among the selectable states.
        dialog.setOptions(optionList, optionList.indexOf(selected));
        dialog
                .setPositiveAction(getContext().getString(R.string.save), new Runnable() {
                    @Override
                    public void run() {

                        if (!UiUtils.isActionAllowed(getContext())) {
                            return;
                        }

                        int index = dialog.getSelectedIndex();
                        // Any selected state other than OFF counts as enabled, so when more than
                        // two states are selectable, every non-OFF entry maps to true.
                        boolean status = (values.get(index) != SettingState.OFF.getSetting());
                        viewListener.setVibrationEnabled(status);
                        // Repaints both rows from the session, so the new text shows only once the
                        // listener has applied the change where getAlertSettings reads it.
                        refreshStatuses();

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
     * Opened from the view_first_option row. It mirrors showFirstOptionDialog for the session's
     * sound setting and reports through setSoundEnabled. It also checks isActionAllowed before
     * building the dialog, so nothing opens when the action is refused.
     */
    private void showSecondOptionDialog() {

        if (!UiUtils.isActionAllowed(getContext())) {
            return;
        }

        ArrayList<Integer> values = SettingState.getSelectableSettings();
        String[] options = new String[values.size()];
        for(int i=0; i < values.size(); i++) {
            options[i] = SettingState.getLabel(getContext(), SettingState.fromSetting(values.get(i)));
        }

        final List<String> optionList = new ArrayList<>(Arrays.asList(options));

        String selected = SettingState.getLabel(getContext(), SettingState.ON);

        try {
            if (!AppContainer.getInstance().getUserSession().getAlertSettings().getSoundSetting().isEnabled()) {
                selected = SettingState.getLabel(getContext(), SettingState.OFF);
            }
        } catch(TalkException e) {
            e.printStackTrace();
        }

        final SingleChoiceDialog dialog = new SingleChoiceDialog(getContext(), AppDialog.DialogType.ALERT_OK_CANCEL, getContext().getString(R.string.settings_first_option_title));
        dialog.setOptions(optionList, optionList.indexOf(selected));
        dialog
                .setPositiveAction(getContext().getString(R.string.save), new Runnable() {
                    @Override
                    public void run() {

                        if (!UiUtils.isActionAllowed(getContext())) {
                            return;
                        }

                        int index = dialog.getSelectedIndex();
                        boolean status = (values.get(index) != SettingState.OFF.getSetting());
                        viewListener.setSoundEnabled(status);
                        refreshStatuses();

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
     * Sets the second option row's title to its title string plus a suffix such as " (" + on label
     * + ")", chosen from the vibration setting. A TalkException from the session leaves the ON
     * suffix in place.
     */
    private void refreshFirstStatus() {

        String appendStatus = " (" + getContext().getString(R.string.settings_feature_on) + ")";

        try {

            if (!AppContainer.getInstance().getUserSession().getAlertSettings().getVibrationSetting().isEnabled()) {
                appendStatus = " (" + getContext().getString(R.string.settings_feature_off) + ")";
            }

        } catch(TalkException e) {
            e.printStackTrace();
        }

        secondStatusView.setText(getContext().getString(R.string.settings_second_option_title) + appendStatus);

    }

    /**
     * Sound counterpart, written into the first option row's title view. It needs firstStatusView
     * already assigned, so it must not run before onFinishInflate.
     */
    private void refreshSecondStatus() {

        String appendStatus = " (" + getContext().getString(R.string.settings_feature_on) + ")";

        try {

            if (!AppContainer.getInstance().getUserSession().getAlertSettings().getSoundSetting().isEnabled()) {
                appendStatus = " (" + getContext().getString(R.string.settings_feature_off) + ")";
            }

        } catch(TalkException e) {
            e.printStackTrace();
        }

        firstStatusView.setText(getContext().getString(R.string.settings_first_option_title) + appendStatus);

    }

    /**
     * Both refreshes read live session state and touch different views, so their order does not
     * change the result.
     */
    private void refreshStatuses() {

        refreshSecondStatus();
        refreshFirstStatus();

    }

    /**
     * Repaints only the two option rows, since the other row titles are static; it relies on
     * onFinishInflate having assigned both status views.
     */
    @Override
    public void onUpdate() {

        refreshStatuses();

    }

    /**
     * Maps row ids to actions: view_first_option opens the sound dialog, view_second_option opens
     * the vibration dialog, and every other listed row forwards to its ViewListener callback. Rows
     * hidden in onFinishInflate never get this listener, and ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()) {

            case R.id.view_storage:
                viewListener.onStorageClicked();
                break;
            case R.id.view_language:
                viewListener.onLanguageClicked();
                break;
            case R.id.view_theme:
                viewListener.onThemeClicked();
                break;
            case R.id.view_first_option:
                showSecondOptionDialog();
                break;
            case R.id.view_notifications:
                viewListener.onNotificationsClicked();
                break;
            case R.id.view_second_option:
                showFirstOptionDialog();
                break;
            case R.id.view_ringtone:
                viewListener.onRingtoneClicked();
                break;
            case R.id.view_privacy:
                viewListener.onPrivacyClicked();
                break;
            case R.id.view_blocked:
                viewListener.onBlockedClicked();
                break;
            case R.id.view_help:
                viewListener.onHelpClicked();
                break;
            case R.id.view_about:
                viewListener.onAboutClicked();
                break;
            case R.id.view_account:
                viewListener.onAccountClicked();
                break;

        }

    }

    /**
     * Runs once the XML children exist. Each row is found by id, given its title and icon, and
     * wired to this class's onClick; the Save button forwards to onSaveClicked instead.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Button button = (Button) findViewById(R.id.save);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                viewListener.onSaveClicked();

            }
        });
        button.setText(getContext().getString(R.string.settings_save_title));

        /*About*/
        ViewGroup about = (ViewGroup) findViewById(R.id.view_about);
        about.setOnClickListener(this);
        TextView title = (TextView) about.findViewById(R.id.title);
        title.setText(R.string.settings_about_title);

        ImageView icon = (ImageView) about.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_about));

        /*Language*/
        ViewGroup language = (ViewGroup) findViewById(R.id.view_language);
        language.setOnClickListener(this);
        title = (TextView) language.findViewById(R.id.title);
        title.setText(R.string.settings_language_title);

        icon = (ImageView) language.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_language));

        /*Theme*/
        ViewGroup theme = (ViewGroup) findViewById(R.id.view_theme);
        // The theme row is offered only when the API instance exists and its media engine reports
        // HD support; otherwise it is hidden and gets no click listener.
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();

        if (talk != null ? talk.GetMediaEngine().DeviceSupportsHD() : false) {
            theme.setOnClickListener(this);
            title = (TextView) theme.findViewById(R.id.title);
            title.setText(R.string.settings_theme_title);

            icon = (ImageView) theme.findViewById(R.id.icon);
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_apparience));
        } else {
            theme.setVisibility(GONE);
        }
        /*Ringtone*/
        ViewGroup ringtone = (ViewGroup) findViewById(R.id.view_ringtone);
        ringtone.setOnClickListener(this);
        title = (TextView) ringtone.findViewById(R.id.title);
        title.setText(R.string.settings_ringtone_title);

        icon = (ImageView) ringtone.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_ringtone));

        /*Account*/
        ViewGroup account = (ViewGroup) findViewById(R.id.view_account);
        account.setOnClickListener(this);
        title = (TextView) account.findViewById(R.id.title);
        title.setText(R.string.settings_account_title);

        icon = (ImageView) account.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_account));

        /*Blocked*/
        ViewGroup blocked = (ViewGroup) findViewById(R.id.view_blocked);
        blocked.setOnClickListener(this);
        title = (TextView) blocked.findViewById(R.id.title);
        title.setText(R.string.settings_blocked_title);

        icon = (ImageView) blocked.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_block));

        /*First Option*/
        ViewGroup firstOption = (ViewGroup) findViewById(R.id.view_first_option);
        firstOption.setOnClickListener(this);
        // The status view must be assigned before the refresh below, which writes the row's whole
        // title into it.
        firstStatusView = (TextView) firstOption.findViewById(R.id.title);

        // This row has no static title, so its text comes entirely from the current sound state.
        refreshSecondStatus();

        icon = (ImageView) firstOption.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_block));

        /*Second Option*/
        ViewGroup secondOption = (ViewGroup) findViewById(R.id.view_second_option);
        secondOption.setOnClickListener(this);
        // Same order as the row above: secondStatusView is assigned first, then refreshFirstStatus
        // fills it with the vibration state.
        secondStatusView = (TextView) secondOption.findViewById(R.id.title);

        refreshFirstStatus();

        icon = (ImageView) secondOption.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_block));

        /*Notifications*/
        ViewGroup notifications = (ViewGroup) findViewById(R.id.view_notifications);
        notifications.setOnClickListener(this);
        title = (TextView) notifications.findViewById(R.id.title);
        title.setText(R.string.settings_notifications_title);

        icon = (ImageView) notifications.findViewById(R.id.icon);
        // Notifications and privacy set their icon by resource id and tint it white; the other
        // rows use the drawable untinted.
        icon.setImageResource(R.drawable.ic_preferences_notifications);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));

        /*Privacy*/
        ViewGroup privacy = (ViewGroup) findViewById(R.id.view_privacy);
        privacy.setOnClickListener(this);
        title = (TextView) privacy.findViewById(R.id.title);
        title.setText(R.string.settings_privacy_title);

        icon = (ImageView) privacy.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_preferences_privacy);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));

        /*Storage*/
        ViewGroup storage = (ViewGroup) findViewById(R.id.view_storage);

        // The storage row is shown only when the privacy state from AdUtils allows storage;
        // otherwise it is hidden and skips listener and text setup.
        if (AdUtils.getPrivacyState().isStorageAllowed()) {
            storage.setOnClickListener(this);
            title = (TextView) storage.findViewById(R.id.title);
            title.setText(R.string.settings_storage_title);

            icon = (ImageView) storage.findViewById(R.id.icon);
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_memory));
        } else {
            storage.setVisibility(GONE);
        }

        /*Help*/
        ViewGroup help = (ViewGroup) findViewById(R.id.view_help);
        // The initial true is always overwritten. The chain yields false when the session or its
        // account settings are null, and the catch forces false when reading them throws. So help
        // shows only when isHelpEnabled returns true.
        boolean tutorials = true;

        try {
            tutorials = AppContainer.getInstance().getUserSession() != null
                    && AppContainer.getInstance().getUserSession().getAccountSettings() != null
                    && AppContainer.getInstance().getUserSession().getAccountSettings().isHelpEnabled();
        } catch (TalkException e) {
            e.printStackTrace();
            tutorials = false;
        }

        if (tutorials) {
            help.setOnClickListener(this);
            // Visibility is set in both branches, so the row's state does not depend on the XML
            // default.
            help.setVisibility(VISIBLE);
            title = (TextView) help.findViewById(R.id.title);
            title.setText(R.string.settings_help_title);

            icon = (ImageView) help.findViewById(R.id.icon);
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_preferences_help));
        } else {
            help.setVisibility(GONE);
        }

        // Both option rows were already refreshed above; this extra pass happens only when a model
        // was set before inflation.
        if (settingsModel != null) {
            refreshStatuses();
        }

    }

    public SingleFlagSettings getSettingsModel() {
        return settingsModel;
    }

    /**
     * Only stores the reference; nothing is repainted here.
     */
    public void setSettingsModel(SingleFlagSettings settingsModel) {
        this.settingsModel = settingsModel;
    }

    public ViewListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Implemented by the host: the two setters receive saved dialog choices, and the rest are row
     * and Save button clicks.
     */
    public interface ViewListener {

        void setVibrationEnabled(boolean active);
        void setSoundEnabled(boolean active);

        void onThemeClicked();
        void onLanguageClicked();
        void onStorageClicked();
        void onNotificationsClicked();
        void onPrivacyClicked();
        void onHelpClicked();
        void onAboutClicked();
        void onAccountClicked();
        void onBlockedClicked();
        void onRingtoneClicked();
        void onSaveClicked();

    }
}
