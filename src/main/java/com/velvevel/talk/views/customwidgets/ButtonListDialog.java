/*
 * Dialog that lists one button per item gathered by its nested builder, in the order the items
 * were added. create() calls the private constructor, which sets up a titleless, transparent,
 * centered window from the dialog_explore layout and then fills its container once through
 * addButtons. Tapping an enabled button dismisses the dialog and then runs the item's action;
 * items without an action show as disabled buttons.
 */
package com.velvevel.talk.views.customwidgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.ValueHolder;

import java.util.LinkedList;
import java.util.List;

public class ButtonListDialog extends Dialog {
    private Context context;
    private LinearLayout buttonContainer;
    DisplayMetrics metrics;

    private List<ButtonListDialogBuilder.ButtonItem> items;

    private void addButtons(){
        ViewGroup.LayoutParams parameters;
        for (final ButtonListDialogBuilder.ButtonItem item: this.items) {
            // Each row is inflated separately and cast to Button, so the row layout's root must be
            // a Button.
            Button button = (Button)View.inflate(this.context, R.layout.listitem_discover_explore_options, null);

            button.setText(item.label);
            // The icon goes on the left; an iconRes of 0 leaves the button without an icon.
            button.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);

            if (item.action != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first means the dialog is already closed when the action
                        // runs, even if the action throws.
                        dismiss();

                        if (item.action != null) {
                            item.action.run();
                        }
                    }
                });
            } else {
                button.setEnabled(false);
            }

            // Rows fill the container's width and take a fixed height from a dimension resource.
            parameters = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    (int)this.context.getResources().getDimension(R.dimen.standard_message_item_height));

            this.buttonContainer.addView(button, parameters);


        }
    }

    private ButtonListDialog(Context context, ButtonListDialogBuilder builder) {
        super(context);

        this.context = context;
        // The builder's list is shared, not copied, but buttons are built only once in this
        // constructor, so items added after create() do not appear in this dialog.
        this.items = builder.items;

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        // Window features must be requested before setContentView, and Android throws if they are
        // requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        setContentView(R.layout.dialog_explore);

        this.buttonContainer = (LinearLayout)this.findViewById(R.id.explore_options_container);
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        params.gravity = Gravity.CENTER;

        window.setAttributes(params);

        this.addButtons();
    }

    public static class ButtonListDialogBuilder extends ValueHolder<ButtonListDialog> {
        private Context context;

        private ButtonListDialog dialog;

        private LinkedList<ButtonItem> items;

        public ButtonListDialogBuilder(Context context) {
            this.context = context;
            items = new LinkedList<ButtonItem>();
        }

        /**
         * A non-static inner class, so items are constructed through a builder instance, e.g.
         * builder.new ButtonItem(label, icon, action).
         */
        public class ButtonItem {
            private String label;
            private int iconRes;
            private Runnable action;

            public ButtonItem(String label, int iconRes, Runnable action) {
                this.label = label;
                this.iconRes = iconRes;
                this.action = action;
            }
        }

        /**
         * Each call builds a fresh dialog from the same item list; only the latest one is kept in
         * the dialog field.
         */
        public ButtonListDialog create() {
            this.dialog = new ButtonListDialog(this.context, this);

            return this.dialog;
        }

        public ButtonListDialogBuilder addItem(ButtonItem buttonItem) {
            this.items.add(buttonItem);

            return this;
        }
    }
}
