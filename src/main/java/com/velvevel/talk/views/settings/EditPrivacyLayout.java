/*
 * Shows five privacy settings as rows whose summaries show the current level, and lets the user
 * change one through a single-choice dialog. Each row passes its summary TextView and its
 * localized title to showPrivacyPicker. That method finds the setting to edit by comparing the
 * title string against known resources, checks connectivity before and after the dialog, and on OK
 * updates the row text and reports the title, the chosen value and a share flag to the listener.
 * refreshValues fills all rows from the model on inflation and on onUpdate. A model must be set
 * before a row is tapped, since the picker reads it without a null check.
 */
package com.velvevel.talk.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.settings.PrivacySettings;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.SingleChoiceDialog;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;

import java.util.ArrayList;
import java.util.List;

public class EditPrivacyLayout extends BaseLayout implements View.OnClickListener, UpdateListener<PrivacySettings> {

    // PROPERTIES
    private PrivacySettings model;
    private PrivacyListener listener;

    private Button saveButton;

    /**
     * These fields are package-private. Each value field is the summary TextView inside one row
     * and is captured by that row's click handler.
     */
    TextView firstTitle, secondTitle, thirdTitle, fourthTitle, fifthTitle;
    TextView firstValue, secondValue, thirdValue, fourthValue, fifthValue;

    // Edit Privacy Listener
    public interface PrivacyListener {

        void onDoneClicked();

        void onPrivacyChanged(String title, String value, boolean shareLastSeen);
    }

    // CONSTRUCTOR
    public EditPrivacyLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // PRIVATE METHODS
    private String toDisplayName (String name ) {

        // Keeps the first character as it is and lowercases the rest, so "FRIENDS" becomes
        // "Friends". An empty string makes charAt(0) throw StringIndexOutOfBoundsException.
        return name.charAt(0)+ name.toLowerCase().substring(1,name.length() );

    }

    private String labelForValue(int value) {

        // Maps a position to a label: 0 is the phonebook label, 1 private, 2 friends, and any
        // other number falls back to private. showPrivacyPicker passes the loop index of
        // AccountPrivacyType.values(), so labels line up only if the constants are declared in
        // that order.
        switch (value) {
            case 0: return getContext().getString(R.string.activity_edit_privacy_phonebook);
            case 1: return getContext().getString(R.string.activity_edit_privacy_private);
            case 2: return getContext().getString(R.string.activity_edit_privacy_friends);
            default:return getContext().getString(R.string.activity_edit_privacy_private);
        }
    }

    private String labelForPrivacyName(String value) {
        // Matches enum constant names exactly. Any name other than PUBLIC, PRIVATE or FRIENDS gets
        // the private label.
        if(value.equals(AccountPrivacyType.PUBLIC.name()))
            return getContext().getString(R.string.activity_edit_privacy_phonebook);
        else if(value.equals(AccountPrivacyType.PRIVATE.name()))
            return getContext().getString(R.string.activity_edit_privacy_private);
        else if(value.equals(AccountPrivacyType.FRIENDS.name()))
            return getContext().getString(R.string.activity_edit_privacy_friends);

        return getContext().getString(R.string.activity_edit_privacy_private);
    }

    public static ArrayList<Integer> getAllValuesToIntList() {

        ArrayList<Integer> retList = new ArrayList<>();
        // Returns one value per constant, in declaration order. Only the size of this list is used
        // by showPrivacyPicker.
        for(AccountPrivacyType fileType: AccountPrivacyType.values()) {
            if (fileType.name() != null)
                retList.add(fileType.value());
        }

        return retList;
    }

    private void showPrivacyPicker(final TextView tv, final String title) {

        // A failed connection check stops the picker before any model field is read.
        if (!UiUtils.checkConnection(getContext()))
            return;

        boolean error = false;
        String key = null;

        // The checks are separate ifs, not else-ifs, but the titles are distinct strings, so at
        // most one matches. The key is the display form of the current level's name, such as
        // "Friends". A null level sets error, and the picker is not shown.
        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_profile))) {
            if(model.getProfileVisibility() == null) {
                error = true;
            }
            else key = toDisplayName(model.getProfileVisibility().name());
        }

        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_find_me))) {
            if(model.getSearchVisibility()!= null)
                key = toDisplayName(model.getSearchVisibility().name());
            else error = true;
        }

        // This title has no row of its own in onFinishInflate, but the branch is still matched if
        // a caller passes it.
        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_my_last_seen))) {
            if (model.getStatusVisibility() != null)
                key = toDisplayName(model.getStatusVisibility().name());
            else error = true;
        }

        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_profile_photo))) {
            if (model.getPhotoVisibility() != null)
                key = toDisplayName(model.getPhotoVisibility().name());
            else error = true;
        }

        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_about))) {
            if (model.getAboutVisibility() != null)
                key = toDisplayName(model.getAboutVisibility().name());
            else error = true;
        }
        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_online))) {
            if (model.getOnlineVisibility() != null)
                key = toDisplayName(model.getOnlineVisibility().name());
            else error = true;
        }

        if (error) {
            UiUtils.checkConnection(getContext());
            return;
        }

        ArrayList<Integer> canSelectInteger = getAllValuesToIntList();

        final List<String> values   = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        // Values and labels are built in parallel from the same index i. For the profile-photo
        // title, the PRIVATE constant is skipped in both lists, so each dialog position still
        // points to matching entries in valuesArray and labelsArray.
        for (int i = 0; i < canSelectInteger.size(); i++) {
            String vString = toDisplayName(AccountPrivacyType.values()[i].name());
            if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_profile_photo)) && (vString.toLowerCase().equals(AccountPrivacyType.PRIVATE.name().toLowerCase()))){ continue;}
            values.add(vString);
            labels.add(labelForValue(i));
        }

        final String[] valuesArray = values.toArray(new String[values.size()]);
        final String[] labelsArray = labels.toArray(new String[labels.size()]);

        // Works because values holds display-form names, the same form as key. If key is not in
        // the list, for example the current photo level is PRIVATE and that option was skipped,
        // indexOf returns -1 and that is what the dialog receives.
        final int previousValue = values.indexOf(key);

        final SingleChoiceDialog dialog = new SingleChoiceDialog(getContext(), AppDialog.DialogType.ALERT_OK_CANCEL, title);
        dialog.setOptions(labels, previousValue);

        // Only the profile picker gets the extra share checkbox. It starts unchecked when the
        // last-seen visibility is PRIVATE and checked for any other level.
        if(title.equals(getContext().getString(R.string.activity_edit_privacy_who_can_see_profile))) {

            if(model.getLastSeenVisibility().name().equals(AccountPrivacyType.PRIVATE.name()))
                dialog.setExtra(getContext().getString(R.string.activity_edit_privacy_share_with_friends), false);

            else
                dialog.setExtra(getContext().getString(R.string.activity_edit_privacy_share_with_friends), true);

        }

        dialog.setPositiveAction(getContext().getString(R.string.ok), new Runnable() {

            @Override
            public void run() {

                // Connectivity is checked again when OK is pressed. If it fails, the row text is
                // not changed and the listener is not told.
                if (!UiUtils.checkConnection(EditPrivacyLayout.this.getContext()))
                    return;

                int selected = dialog.getSelectedIndex();
                boolean isShareLastSeenChecked = dialog.isExtraChecked();
                // The row shows the selected label passed through toDisplayName, so only its first
                // character keeps its case. The listener gets the title string as the setting
                // identifier and the value in display form, such as "Friends", not the enum name.
                tv.setText(toDisplayName(labelsArray[selected]));
                listener.onPrivacyChanged(title, valuesArray[selected], isShareLastSeenChecked);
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

    private void refreshValues () {

        // Until a model exists, the rows keep the text from the layout.
        if(model == null)
            return;

        // Each row is set only when its setting is non-null, so a null level leaves that row's
        // previous text in place. The text is the localized label for the level name, re-cased by
        // toDisplayName.
        if(model.getProfileVisibility() != null)
            firstValue.setText(toDisplayName(labelForPrivacyName(model.getProfileVisibility().name())));

        if(model.getSearchVisibility() != null)
            secondValue.setText(toDisplayName(labelForPrivacyName(model.getSearchVisibility().name()))); // WHO CAN FIND ME

        if(model.getPhotoVisibility() != null)
            thirdValue.setText(toDisplayName(labelForPrivacyName(model.getPhotoVisibility().name())));

        if(model.getAboutVisibility() != null)
            fourthValue.setText(toDisplayName(labelForPrivacyName(model.getAboutVisibility().name())));

        if(model.getOnlineVisibility() != null)
            fifthValue.setText(toDisplayName(labelForPrivacyName(model.getOnlineVisibility().name())));

    }

    // OVERRIDDEN METHODS
    @Override
    public void onUpdate() {

        refreshValues();
    }

    // GETTERS AND SETTERS
    public PrivacySettings getSettingsModel() { return model; }

    public PrivacyListener getViewListener() { return listener; }

    // OVERRIDEN METHODS TOO
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.Button_action: {

                listener.onDoneClicked();

                break;

            }

        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // WHO CAN SEE MY PROFILE - FIRST
        ViewGroup group = (ViewGroup) this.findViewById(R.id.Button_change_privacy_image);
        firstTitle = (TextView) group.findViewById(R.id.TextView_title);
        firstTitle.setText(R.string.activity_edit_privacy_who_can_see_profile);
        firstValue = (TextView) group.findViewById(R.id.TextView_summary);

        group.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The title passed here must equal one of the strings showPrivacyPicker compares
                // against, or no key is found and nothing in the dialog is preselected.
                showPrivacyPicker(firstValue, getContext().getString(R.string.activity_edit_privacy_who_can_see_profile));
            }
        });

        // WHO CAN FIND ME - SECOND
        group = (ViewGroup) this.findViewById(R.id.Button_change_privacy_image_2);
        secondTitle = (TextView) group.findViewById(R.id.TextView_title);
        secondTitle.setText(R.string.activity_edit_privacy_who_can_find_me);
        secondValue = (TextView) group.findViewById(R.id.TextView_summary);

        group.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) { showPrivacyPicker(secondValue, getContext().getString(R.string.activity_edit_privacy_who_can_find_me)); }
        });

        // WHO CAN SEE MY PROFILE PHOTO - THIRD
        group = (ViewGroup) this.findViewById(R.id.Button_change_privacy_image_3);
        thirdTitle = (TextView) group.findViewById(R.id.TextView_title);
        thirdTitle.setText(R.string.activity_edit_privacy_who_can_see_profile_photo);
        thirdValue = (TextView) group.findViewById(R.id.TextView_summary);

        group.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) { showPrivacyPicker(thirdValue, getContext().getString(R.string.activity_edit_privacy_who_can_see_profile_photo)); }
        });

        // WHO CAN SEE MY ABOUT - FOURTH
        group = (ViewGroup) this.findViewById(R.id.Button_change_privacy_image_4);
        fourthTitle = (TextView) group.findViewById(R.id.TextView_title);
        fourthTitle.setText(R.string.activity_edit_privacy_who_can_see_about);
        fourthValue = (TextView) group.findViewById(R.id.TextView_summary);

        group.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) { showPrivacyPicker(fourthValue, getContext().getString(R.string.activity_edit_privacy_who_can_see_about)); }
        });

        // WHO CAN SEE MY ONLINE - FIFTH
        group = (ViewGroup) this.findViewById(R.id.Button_change_privacy_image_5);
        fifthTitle = (TextView) group.findViewById(R.id.TextView_title);
        fifthTitle.setText(R.string.activity_edit_privacy_who_can_see_online);
        fifthValue = (TextView) group.findViewById(R.id.TextView_summary);

        group.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) { showPrivacyPicker(fifthValue, getContext().getString(R.string.activity_edit_privacy_who_can_see_online)); }
        });

        // REFRESHING
        if(this.model != null)
            this.refreshValues();

        // SAVE BUTTON
        this.saveButton = (Button) this.findViewById(R.id.Button_action);
        // This button is the only view that uses the class-level onClick. It only calls
        // onDoneClicked, because each change has already been reported through onPrivacyChanged.
        this.saveButton.setOnClickListener(this);
        this.saveButton.setText(this.getResources().getString(R.string.activity_edit_privacy_save));

    }

    public void setSettingsModel(PrivacySettings model) { this.model = model; }

    public void setViewListener(PrivacyListener listener) {

        this.listener = listener;
    }

}
