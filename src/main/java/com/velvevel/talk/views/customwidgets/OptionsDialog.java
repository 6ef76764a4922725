package com.velvevel.talk.views.customwidgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.ValueHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dialog that shows one button per option added through its {@link OptionsDialogBuilder}, placed inside the
 * {@link LinearLayout} of its layout.
 *
 */
public class OptionsDialog extends Dialog {
    private Context context;
    /**
     * These flags are static and shared by every instance. Only one dialog shows at a time, none
     * shows before enable(), and reset() clears both flags.
     */
    private static boolean showing = false;
    private static boolean enabled = false;

    private int gravityOffset = -1;


    protected OptionsDialog(Context context, OptionsDialogBuilder builder) {
        super(context);

        this.context = context;

        this.buttons = builder.buttons;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_options);

        Window window = getWindow();

        // No dim behind the dialog, which is pinned to the top right at the builder's horizontal offset.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        //Setup layout params for this window
        WindowManager.LayoutParams params = window.getAttributes();

        getContext().getResources().getDisplayMetrics();

        params.y = 0;
        params.x = builder.horizontalOffset;

        params.gravity = Gravity.TOP | Gravity.RIGHT;

        window.setAttributes(params);
        //Initially, set background to transparent
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //Create each button
        LinearLayout group = (LinearLayout)findViewById(R.id.dialog_option_list_container);

        // The LinkedHashMap keeps insertion order. A repeated title replaces the earlier action
        // but keeps its position.
        for (final String title: buttons.keySet()) {
            final Runnable action = buttons.get(title);

            WoowButtonRegular button = (WoowButtonRegular)View.inflate(context, R.layout.listitem_dialog_option, null);

            button.setText(title);

            group.addView(button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The action runs before the dialog is dismissed.
                    action.run();

                    dismiss();
                }
            });
        }
    }

    private Map<String, Runnable> buttons;

    /**
     * OptionDialogs cannot be shown right away, so you must call this method to allow it to show when the time
     * comes to show it.
     */
    public static void enable() {
        enabled = true;
    }

    /**
     * Resets the static variables that check if the OptionDialog can be shown or not.
     */
    public static void reset() {
        showing = false;
        enabled = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Clearing the shared flag lets the next dialog show.
        showing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes an open dialog, and the key is still passed on.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (showing) {
                showing = false;
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        // Nothing is shown over an activity that is finishing.
        if (getContext()==null || (getContext() instanceof Activity && ((Activity)getContext()).isFinishing())) {
            return;
        }

        // Returns silently while another dialog is showing or before enable().
        if (!showing && enabled) {
            super.show();

            showing = true;
        }
    }

    public static class OptionsDialogBuilder extends ValueHolder<OptionsDialog> {
        private Context context;
        private Map<String, Runnable> buttons;
        private int gravity = -1;
        private int titleGravity=-1;
        private int messageGravity=-1;
        private int horizontalOffset = 0;
        private boolean cancelable = true;
        private boolean enabledFlag;

        public OptionsDialogBuilder(Context context) {
            this.context = context;
            this.buttons = new LinkedHashMap<String, Runnable>();
        }

        public OptionsDialogBuilder addButtonById(int resId, Runnable action) {
            String title = this.context.getString(resId);

            return addButton(title, action);
        }

        public OptionsDialogBuilder addButton(String title, Runnable action) {
            // A null title or action is dropped silently.
            if (title != null && action != null) {
                buttons.put(title, action);
            }

            return this;
        }

        /**
         * Every cancelable dialog created here also cancels on an outside touch.
         */
        public OptionsDialog create() {
            OptionsDialog dialog = new OptionsDialog(this.context, this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);

            return dialog;
        }

        public OptionsDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;

            return this;
        }

        /**
         * Computes a horizontal offset from the given widths and a dimension resource.
         *
         * @param dialogWidth
         * @param parentWidth
         * @return
         */
        public OptionsDialogBuilder setCenteredOffset(int dialogWidth, int parentWidth) {
            int dialogWidthDp = (int)this.context.getResources().getDimension(R.dimen.dialog_second_button_layout_width);

            // Parent 1080, dialog 600, dimension 200 gives 240 - 200 = 40. The result can be
            // negative.
            this.horizontalOffset = (parentWidth - dialogWidth)/2 - dialogWidthDp;

            return this;
        }

        public OptionsDialogBuilder setGravity(int gravity) {
            this.gravity =gravity;

            return this;
        }

        public OptionsDialogBuilder setEnabledFlag(boolean enabledFlag) {
            this.enabledFlag = enabledFlag;

            return this;
        }
    }
}
