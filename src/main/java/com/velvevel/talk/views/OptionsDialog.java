/*
 * Builds a menu-style dialog that lists one button per added item, on top of AppDialog and
 * DialogBuilder. The Builder keeps parallel lists indexed by insertion order (text, action, id,
 * color), and build() turns each visible entry into an inflated button that dismisses the dialog
 * and then runs that entry's action. Items added with an id can be renamed or hidden before
 * build(); items added without one are always shown. The cancel action is a static field, so each
 * new Builder clears it and the most recent setOnCancelAction applies to every dialog.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsDialog extends AppDialog{
    /**
     * Static: each Builder constructor resets it to null, so building a second options dialog with
     * no cancel action clears the first one's too.
     */
    private static Runnable cancelAction = null;

    protected OptionsDialog(Context context) {
        super(context);
    }

    public static class Builder extends DialogBuilder{

        private OptionsDialog dialog;
        private List<CheckBox> itemCheckBoxes = new ArrayList<>();
        private List<String> itemTexts = new ArrayList<>();
        private List<Runnable> itemActions = new ArrayList<>();
        private List<ColorStateList> itemColors = new ArrayList<>();
        private LinearLayout itemsLayout;
        private int defaultItemIndex = 0;
        /**
         * Holds null for items added without an id, keeping the list aligned with itemTexts.
         */
        private List<Integer> itemIds = new ArrayList<>();
        /**
         * Maps an id to whether its item is shown; only ids passed to addItemWithId start as true.
         */
        private Map<Integer, Boolean> itemMap = new HashMap<>();

        public Builder(Context context) {
            super(context, null, null);
            cancelAction = null;
        }

        public Builder(Context context, String title) {
            super(context, null, title);
            cancelAction = null;
        }

        @Override
        protected AppDialog newDialog(Context context) {
            return new OptionsDialog(context);
        }

        @Override
        public OptionsDialog build(){
            dialog = (OptionsDialog) createDialog(false, R.layout.dialog_options);
            // Touching outside cancels the dialog, which fires the cancel listener below.
            dialog.setCanceledOnTouchOutside(true);

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Read from the static field at cancel time, so it reflects the latest
                    // setOnCancelAction call.
                    if(cancelAction != null) {
                        cancelAction.run();
                    }
                }
            });
            //find items container in dialog layout
            itemsLayout = (LinearLayout)dialog.findViewById(R.id.linearlayout_items);

            boolean showLl = false;
            //add an option for each element in the lists
            for(int i = 0; i < itemTexts.size(); i++){
                boolean visible = true;
                try {
                    // For an item without an id, itemMap.get(null) returns null and unboxing it
                    // throws; the catch keeps visible true. For an id item, the map holds true
                    // unless setItemEnabled stored false.
                    visible = itemMap.get(itemIds.get(i));
                }catch(Exception e){
                }

                if(visible){
                    View ll = dialog.getLayoutInflater().inflate(R.layout.layout_menu_option, null);
                    WoowButtonRegular option = (WoowButtonRegular) ll.findViewById(R.id.option_menu_button);
                    option.setText(itemTexts.get(i));
                    option.setTextColor(itemColors.get(i));
                    // A final copy of the loop index is needed for the listener to pick the
                    // matching action.
                    final int finalI = i;
                    option.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismiss happens before the action, so the action runs with the
                            // dialog already closed.
                            dialog.dismiss();
                            itemActions.get(finalI).run();
                        }
                    });
                    itemsLayout.addView(ll);
                    showLl = true;
                }
            }
            // Records whether at least one item was added to the layout.
            dialog.showEnabled = showLl;
            return dialog;
        }

        public Builder addItemWithId(int id, String text, Runnable action){
            itemTexts.add(text);
            itemActions.add(action);
            itemIds.add(id);
            // Adding the same id again resets its visibility to true; setItemText then only
            // updates the first entry with that id.
            itemMap.put(id, true);
            itemColors.add(getContext().getResources().getColorStateList(R.color.text_color_default));
            return this;
        }

        public Builder addItemWithColor(String text, ColorStateList color, Runnable action){
            itemTexts.add(text);
            itemActions.add(action);
            itemIds.add(null);
            itemColors.add(color);
            return this;
        }

        public Builder addItem(String text, Runnable action){
            itemTexts.add(text);
            itemActions.add(action);
            itemIds.add(null);
            itemColors.add(getContext().getResources().getColorStateList(R.color.text_color_default));
            return this;
        }

        /**
         * Not chainable. An unknown id is ignored, and the change only matters if made before
         * build().
         */
        public void setItemText(int id, String text){
            if(itemIds.contains(id)){
                itemTexts.set(itemIds.indexOf(id), text);
            }
        }

        /**
         * Takes effect only if called before build(); an id never added through addItemWithId gets
         * a map entry that no item reads.
         */
        public void setItemEnabled(int id, boolean visibility){
            itemMap.put(id, visibility);
        }

        public Builder setOnCancelAction(Runnable action) {
            cancelAction = action;
            return this;
        }
    }
}
