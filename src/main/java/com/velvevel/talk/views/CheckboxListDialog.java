/*
 * Builds a dialog with one checkbox row per item. Tapping a row toggles its box and writes the new
 * state into the array passed to setItemsAndStates, which getCheckedStates hands back to the
 * caller.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckboxListDialog extends DialogBuilder {

    private List<String> items;
    
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    private boolean[] checkedStates;

    public CheckboxListDialog(Context context, AppDialog.DialogType type, String title) {
        super(context, type, title);

        items = new ArrayList<>();
    }

    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    /**
     * Call this before build. newCheckedStates is kept as the same array reference and needs at
     * least one entry per item, or build throws ArrayIndexOutOfBoundsException.
     */
    public void setItemsAndStates(String[] newItems, boolean[] newCheckedStates) {
        items = new ArrayList<>(Arrays.asList(newItems));
        checkedStates = newCheckedStates;
    }

    @Override
    public AppDialog build() {
        AppDialog dialog = createDialog(true, R.layout.dialog_checkbox_list);

        ViewGroup container = (LinearLayout) dialog.findViewById(R.id.dialog_content_container);
        LayoutInflater inflater = dialog.getLayoutInflater();

        for (int i = 0; i < items.size(); i++) {
            View itemView = inflater.inflate(R.layout.checkbox_item, null);

            final CheckBox checkBox = itemView.findViewById(R.id.checkbox);
            final WoowTextViewRegular textView = itemView.findViewById(R.id.text);
            final RelativeLayout relativeLayout = itemView.findViewById(R.id.checkbox_item_container);

            final int index = i;

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                    checkedStates[index] = checkBox.isChecked();
                }
            });

            // Neither child takes clicks, so every tap on the row reaches the container's
            // listener.
            checkBox.setClickable(false);
            textView.setClickable(false);
            
            textView.setText(items.get(i));

            container.addView(itemView);

            // Each row starts from its stored state. Without setItemsAndStates the item list is
            // empty and build adds no rows.
            checkBox.setChecked(checkedStates[i]);

            checkBoxes.add(checkBox);
        }

        return dialog;
    }
}
