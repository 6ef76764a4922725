/*
 * Non-modal tooltip dialog whose builder places it next to an anchor view and registers it as the
 * current tooltip, dismissing whichever tooltip was current before. A static showing flag shared
 * by all instances makes show() do nothing while any tooltip is up; dismiss() or detaching from
 * the window clears it. Any touch inside the tooltip or outside it dismisses it.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;

public class TooltipDialog extends Dialog {

    public enum TooltipStyle {
        TOOLTIP_TEXT_ONLY,
        TOOLTIP_TEXT_ICON,
        TOOLTIP_ICON_ONLY
    }

    public enum TooltipPosition {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        CENTER_VERTICAL,
        CENTER_HORIZONTAL,
        CENTER,
    }

    /**
     * Shared by every instance, so a second tooltip cannot appear until the first has been
     * dismissed or detached.
     */
    private static boolean showing;

    private static TooltipDialog current;
    private static Runnable backAction;

    public static void dismissCurrent(){
        if(current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    public static void replaceCurrent(TooltipDialog dialog){

        if(current != null && current.isShowing()) {
            current.dismiss();
        }

        current = dialog;
    }

    private boolean backEnabled = true;

    protected TooltipDialog(Context context, int theme) {
        super(context, theme);
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }

    /**
     * Also clears the flag when the window goes away without dismiss(), so later tooltips are not
     * blocked.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        showing = false;
    }

    /**
     * Dismisses on any touch, then still dispatches the event so the views receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        dismiss();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs the shared backAction, if one is set, before the normal back handling; with back
     * disabled neither happens.
     */
    @Override
    public void onBackPressed() {
        if(isBackEnabled()){
            if(backAction != null){
                backAction.run();
            }
            super.onBackPressed();
        }
    }

    /**
     * ACTION_OUTSIDE arrives because build() adds FLAG_WATCH_OUTSIDE_TOUCH; the event is reported
     * unhandled either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
            dismiss();
            return false;
        }

        return false;
    }

    @Override
    public void show() {
        if(!showing){
            super.show();
            showing = true;
        }
    }


    public static class TooltipBuilder {

        private Context context;
        private TooltipStyle style;
        private String text;
        private int offsetX = -1;
        private int offsetY = -1;
        private boolean backEnabled = true;

        private View anchor;
        private TooltipPosition position;

        private boolean highlight = false;

        public TooltipBuilder(Context context, TooltipStyle style, String text){
            this.style = style;
            this.text = text;
            this.context = context;
        }

        public TooltipBuilder setAnchor(View view, TooltipPosition position){
            this.anchor = view;
            this.position = position;
            return this;
        }

        public TooltipDialog build(){

            TooltipDialog dialog = new TooltipDialog(context, R.style.Theme_AppDialog);
            dialog.setBackEnabled(backEnabled);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();

            // Not-touch-modal lets touches outside the tooltip reach the windows behind, and
            // dimming is removed so the screen under it stays unchanged.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            WindowManager.LayoutParams wl = window.getAttributes();

            dialog.getWindow().setDimAmount(0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_appdialog_tooltip);

            TextView textView = (TextView) dialog.findViewById(R.id.text);
            View image = (ImageView) dialog.findViewById(R.id.image);

            dialog.setCanceledOnTouchOutside(true);

            // A position needs an anchor, since its screen location is read here; without a
            // position the tooltip is centered.
            if(this.position != null){

                int[] location = new int[2];
                anchor.getLocationOnScreen(location);

                View rootView = ((ViewGroup) anchor.getRootView()).getChildAt(0);
                int height = rootView.getHeight();

                // Only CENTER_HORIZONTAL and TOP are handled; the other positions keep the
                // window's existing gravity and offsets.
                switch (position){
                    case CENTER_HORIZONTAL:
                        wl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        // Height minus the anchor's top y is the distance from the anchor to the
                        // bottom of the root content; height 1920 with the anchor at y 1500 gives
                        // 420, used as the offset from the window's bottom edge under BOTTOM
                        // gravity.
                        this.offsetY = height - location[1];

                        RelativeLayout.LayoutParams paramsCenterH =  (RelativeLayout.LayoutParams) image.getLayoutParams();
                        paramsCenterH.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
                        paramsCenterH.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                        image.setLayoutParams(paramsCenterH);
                        break;
                    case TOP:
                        wl.gravity = Gravity.BOTTOM | Gravity.LEFT;
                        // The window starts 4 px right of the anchor's left edge, and the arrow
                        // image gets a left margin of (left + width) / 2, so an anchor at x 100
                        // with width 60 gives 80.
                        this.offsetX = location[0] + 4;
                        this.offsetY = height - location[1];

                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                        marginParams.setMargins((location[0] + anchor.getWidth()) / 2,-2,0,0);
                        image.setLayoutParams(marginParams);
                        break;
                }
            }else{
                wl.gravity = Gravity.CENTER;
            }

            // Offsets apply when either one is set, so CENTER_HORIZONTAL passes x -1 along with
            // its computed y.
            if(offsetY != -1 || offsetX != -1){
                wl.x = offsetX;
                wl.y = offsetY;
            }

            dialog.getWindow().setAttributes(wl);

            // A layout without the text view returns the dialog before it becomes current.
            if(textView == null){
                return dialog;
            }

            switch (style){
                case TOOLTIP_TEXT_ONLY:
                    textView.setText(this.text);
                    break;
                case TOOLTIP_ICON_ONLY:
                    textView.setText("");
                    break;
                case TOOLTIP_TEXT_ICON:
                    textView.setText(this.text);
                    break;
            }

            replaceCurrent(dialog);

            return dialog;
        }
    }
}
