/*
 * Builder for a single-choice AppDialog: one row per option acting like a radio group, plus an
 * optional extra check box row. setOptions() and setExtra() must come before build(); the rows
 * write the choice back into this builder, where getSelectedIndex() and isExtraChecked() read it
 * after the user acts.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceDialog extends DialogBuilder {

    private List<CheckBox> checkBoxes = new ArrayList<>();

    private List<String> options = new ArrayList<>();
    private int selectedIndex = 0;
    private String extraLabel = "";
    private boolean extraChecked = false;

    public SingleChoiceDialog(Context context, AppDialog.DialogType type, String message) {
        super(context, type, message);
    }

    @Override
    public AppDialog build() {

        final AppDialog dialog = createDialog(true, R.layout.layout_appdialog_singlechoice);
        LinearLayout container = (LinearLayout) dialog.findViewById(R.id.container);

        for (int i = 0; i < options.size(); i++) {

            final int index = i;
            View view = dialog.getLayoutInflater().inflate(R.layout.layout_singlechoice_item, null);

            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
            WoowTextViewRegular radd = (WoowTextViewRegular) view.findViewById(R.id.text);
            RelativeLayout radioLayout = (RelativeLayout) view.findViewById(R.id.radio_layout);

            // The whole row takes the click, since the check box and text are made non-clickable;
            // it unchecks every row, then checks this one and records its index.
            radioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < checkBoxes.size(); i++) {
                        checkBoxes.get(i).setChecked(false);
                    }

                    selectedIndex = index;
                    checkBox.setChecked(true);
                }
            });

            checkBox.setClickable(false);
            radd.setClickable(false);

            radd.setText(options.get(i));

            container.addView(view);

            // Rows are matched by text, not index: with options A, B, A and selection 0, rows 0
            // and 2 both start checked. A selection outside the list throws when the first row is
            // built, and an empty list builds no rows.
            checkBox.setChecked(options.get(i).equals(options.get(selectedIndex)));

            checkBoxes.add(checkBox);
        }

        // The extra row is added only for a non-empty label and toggles independently of the
        // options.
        if (extraLabel != null && !extraLabel.equals("")) {

            View view = dialog.getLayoutInflater().inflate(R.layout.layout_singlechoice_item_checkbox, null);

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
            WoowTextViewRegular radd = (WoowTextViewRegular) view.findViewById(R.id.text);
            RelativeLayout radioLayout = (RelativeLayout) view.findViewById(R.id.radio_layout);

            radioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    checkBox.setChecked(!checkBox.isChecked());
                    extraChecked = checkBox.isChecked();
                }
            });

            checkBox.setChecked(extraChecked);
            checkBox.setClickable(false);
            radd.setClickable(false);

            radd.setText(extraLabel);

            container.addView(view);
        }

        return dialog;
    }

    public boolean isExtraChecked() {
        return extraChecked;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setExtra(String text, boolean checked) {
        this.extraLabel = text;
        this.extraChecked = checked;
    }

    /**
     * The list is kept by reference and initialSelection is not range-checked here; see build().
     */
    public void setOptions(List<String> options, int initialSelection) {
        this.options = options;
        this.selectedIndex = initialSelection;
    }
}
