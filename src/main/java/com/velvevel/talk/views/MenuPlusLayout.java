/*
 * Builds the chat plus menu: nine text-and-icon items made in code and placed into two horizontal
 * rows inside a horizontal scroll view. onFinishInflate measures the screen and sets the row
 * margins. Then createMenuItems, called from refreshMenu and setup, makes fresh item views, and
 * relayoutItems picks one of four orderings from the chat type and the layout direction, with a
 * different row split for portrait and landscape. Each item click is routed by its fixed view id
 * to a ChatLayout.ChatListener. setMenuState can only close the menu, with an optional fade.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

public class MenuPlusLayout extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Set in onFinishInflate: the display width in portrait or the height in landscape. It is used
     * to size every item.
     */
    private int screenSize;
    private int densityDpi;
    /**
     * Scale from dp to pixels, computed as densityDpi / 160; for example, 480 dpi gives 3.0.
     */
    private float density;

    private HorizontalScrollView scrollView;
    private LinearLayout firstRow;
    private LinearLayout secondRow;

    private TextView menuItem1;
    private TextView menuItem2;
    private TextView menuItem3;
    private TextView menuItem4;
    private TextView menuItem5;
    private TextView menuItem6;
    private TextView menuItem7;
    private TextView menuItem8;
    private TextView menuItem9;

    private ChatLayout.ChatListener mainViewListener;

    public MenuPlusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each item is (screenSize - 5 dp) / 3.5 pixels wide, so about three and a half items fit
     * across the screen. For example, screenSize 1080 at density 3.0 gives (1080 - 15) / 3.5 =
     * 304.28, truncated to 304 px. The icon sits above the text, and the text colour follows a
     * state selector.
     */
    private View createMenuItem(String text, int id, int drawable) {
        WoowTextViewMedium menuItem = new WoowTextViewMedium(context, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ((screenSize - (5 * density)) / 3.5f), ViewGroup.LayoutParams.WRAP_CONTENT);

        menuItem.setLayoutParams(params);
        menuItem.setGravity(Gravity.CENTER);
        menuItem.setId(id);
        menuItem.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        menuItem.setText(text);
        menuItem.setTextColor(context.getResources().getColorStateList(R.color.menu_item_textcolor_selector));

        return menuItem;
    }

    /**
     * Used for one-to-one chats in RTL. It places six items, leaving out camera, gallery and
     * details: portrait splits them three and three, and landscape puts all six in the first row
     * and leaves the second row empty.
     */
    private void layoutItemsVariantOne(boolean isPortrait) {
        if (isPortrait) {
            firstRow.addView(menuItem7);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem8);

            secondRow.addView(menuItem5);
            secondRow.addView(menuItem6);
            secondRow.addView(menuItem3);
        } else {
            firstRow.addView(menuItem7);
            firstRow.addView(menuItem5);
            firstRow.addView(menuItem6);
            firstRow.addView(menuItem3);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem8);
        }
    }

    /**
     * Used for group chats in RTL. It places only five items (location, voice, pause, resend,
     * share): portrait splits them three and two, and landscape uses one row.
     */
    private void layoutItemsVariantTwo(boolean isPortrait) {
        if (isPortrait) {
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem8);
            firstRow.addView(menuItem5);

            secondRow.addView(menuItem6);
            secondRow.addView(menuItem3);
        } else {
            firstRow.addView(menuItem5);
            firstRow.addView(menuItem6);
            firstRow.addView(menuItem3);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem8);
        }
    }

    /**
     * Used for one-to-one chats in LTR and the only ordering that places all nine items, camera
     * and gallery included. Portrait splits them five and four, landscape six and three.
     */
    private void layoutItemsVariantThree(boolean isPortrait) {
        if (isPortrait) {
            firstRow.addView(menuItem1);
            firstRow.addView(menuItem2);
            firstRow.addView(menuItem9);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem7);

            secondRow.addView(menuItem5);
            secondRow.addView(menuItem6);
            secondRow.addView(menuItem3);
            secondRow.addView(menuItem8);
        } else {
            firstRow.addView(menuItem1);
            firstRow.addView(menuItem2);
            firstRow.addView(menuItem9);
            firstRow.addView(menuItem7);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem5);

            secondRow.addView(menuItem6);
            secondRow.addView(menuItem3);
            secondRow.addView(menuItem8);
        }
    }

    /**
     * Used for group chats in LTR. It places six items, details included but not camera, gallery
     * or load-more: three and three in portrait, all six in one row in landscape.
     */
    private void layoutItemsVariantFour(boolean isPortrait) {
        if (isPortrait) {
            firstRow.addView(menuItem9);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem5);

            secondRow.addView(menuItem6);
            secondRow.addView(menuItem3);
            secondRow.addView(menuItem8);
        } else {
            firstRow.addView(menuItem9);
            firstRow.addView(menuItem4);
            firstRow.addView(menuItem5);
            firstRow.addView(menuItem6);
            firstRow.addView(menuItem3);
            firstRow.addView(menuItem8);
        }
    }

    public void enableLastItem() {
        // Undoes the disabling that a reported details click causes in onClick. menuItem9 is null
        // until createMenuItems has run.
        menuItem9.setEnabled(true);
    }

    /**
     * Each call replaces all nine fields with new, enabled views. Older views already in the rows
     * leave them only when relayoutItems or reset clears the rows. The ids 78110 to 78118 must
     * stay in step with the cases in onClick.
     */
    public void createMenuItems() {
        menuItem1 = (TextView) createMenuItem(context.getString(R.string.menu_item_camera), 78110, R.drawable.chat_icon_new_camera_selector);
        menuItem1.setOnClickListener(this);

        menuItem2 = (TextView) createMenuItem(context.getString(R.string.menu_item_gallery), 78111, R.drawable.chat_icon_new_gallery_selector);
        menuItem2.setOnClickListener(this);

        menuItem3 = (TextView) createMenuItem(context.getString(R.string.menu_item_share), 78112, R.drawable.chat_icon_new_share_selector);
        menuItem3.setOnClickListener(this);

        menuItem4 = (TextView) createMenuItem(context.getString(R.string.menu_item_location), 78113, R.drawable.chat_icon_new_location_selector);
        menuItem4.setOnClickListener(this);

        menuItem5 = (TextView) createMenuItem(context.getString(R.string.menu_item_pause), 78114, R.drawable.chat_icon_new_timed_selector);
        menuItem5.setOnClickListener(this);

        menuItem6 = (TextView) createMenuItem(context.getString(R.string.menu_item_resend), 78115, R.drawable.chat_icon_new_resend_selector);
        menuItem6.setOnClickListener(this);

        menuItem7 = (TextView) createMenuItem(context.getString(R.string.menu_item_loadmore), 78116, R.drawable.chat_icon_new_load_selector);
        menuItem7.setOnClickListener(this);

        menuItem8 = (TextView) createMenuItem(context.getString(R.string.menu_item_voice), 78117, R.drawable.chat_icon_new_voice_selector);
        menuItem8.setOnClickListener(this);

        menuItem9 = (TextView) createMenuItem(context.getString(R.string.menu_item_details), 78118, R.drawable.chat_new_icon_menu_details_selector);
        menuItem9.setOnClickListener(this);
    }

    public void refreshMenu(boolean isRtl, boolean isChatGroup) {
        createMenuItems();
        Configuration config = getResources().getConfiguration();
        // Orientation is read from the current configuration, while the direction comes from the
        // caller.
        boolean isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        relayoutItems(isRtl, isPortrait, isChatGroup);
    }

    /**
     * ChatLayout.setSelectionMode -> ChatInputLayout.setMenuVisibility: while the selection bar is
     * in front the plus menu is closed (faded out when animated). Leaving selection mode does not
     * reopen it; the plus button does that.
     */
    public void setMenuState(boolean showFront, boolean animated) {
        // Acts only when showFront is true and this menu is visible. If showFront is false or the
        // menu is already hidden, nothing changes.
        if (!showFront || getVisibility() != VISIBLE) {
            return;
        }
        if (animated) {
            // Fades out over 150 ms, then sets GONE and restores alpha to 1, so a later
            // setVisibility(VISIBLE) shows the menu fully opaque.
            animate().alpha(0f).setDuration(150).withEndAction(() -> {
                setVisibility(GONE);
                setAlpha(1f);
            });
        } else {
            setVisibility(GONE);
        }
    }

    /** NativeChatLayout: rebuilds the items for the chat type and orientation, in the view's direction. */
    public void setup(boolean isChatGroup, boolean isPortrait) {
        createMenuItems();
        // Unlike refreshMenu, the direction here is read from this view's own layout direction.
        relayoutItems(getLayoutDirection() == LAYOUT_DIRECTION_RTL, isPortrait, isChatGroup);
    }

    /** Drops the current items; setup builds new ones. */
    public void reset() {
        firstRow.removeAllViews();
        secondRow.removeAllViews();
    }

    public void relayoutItems(boolean isRtl, boolean isPortrait, boolean isChatGroup) {
        // Does nothing before createMenuItems has run. Both rows are cleared before adding,
        // because addView throws if a child already has a parent, which happens when the same
        // items are laid out again. Group chats use variant two for RTL and four for LTR;
        // one-to-one chats use variant one for RTL and three for LTR.
        if (menuItem7 != null || menuItem1 != null) {
            firstRow.removeAllViews();
            secondRow.removeAllViews();

            if (isChatGroup)
                if (isRtl)
                    layoutItemsVariantTwo(isPortrait);
                else
                    layoutItemsVariantFour(isPortrait);
            else {
                if (isRtl)
                    layoutItemsVariantOne(isPortrait);
                else
                    layoutItemsVariantThree(isPortrait);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // View ids are the ones assigned in createMenuItems()
        switch (v.getId()) {
            case 78110:
                // Every case ignores the click when no listener is set.
                if ( mainViewListener != null)
                    mainViewListener.onCameraClicked();
                break;
            case 78111:
                if ( mainViewListener != null)
                    mainViewListener.onGalleryClicked();
                break;
            case 78113:
                if ( mainViewListener != null)
                    mainViewListener.onLocationShared();
                break;
            case 78114:
                if ( mainViewListener != null)
                    mainViewListener.onPauseRequested();
                break;
            case 78115:
                if ( mainViewListener != null)
                    mainViewListener.onResendClicked();
                break;
            case 78116:
                if ( mainViewListener != null)
                    mainViewListener.onLoadMoreRequested();
                break;
            case 78112:
                if ( mainViewListener != null)
                    mainViewListener.onShareOpened();
                break;
            case 78118:
                // The details item disables itself after a reported click, so further taps do
                // nothing until enableLastItem or a rebuild. With no listener it stays enabled.
                if ( mainViewListener != null) {
                    mainViewListener.onDetailsClicked();
                    v.setEnabled(false);
                }
                break;
            case 78117:
                if ( mainViewListener != null)
                    mainViewListener.onVoiceRecordClicked();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // screenSize is assigned only here, so it reflects the orientation at inflation time and
        // item widths follow that value.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        Configuration config = getResources().getConfiguration();
        boolean isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            screenSize = metrics.widthPixels;
        } else {
            screenSize = metrics.heightPixels;
        }
        densityDpi = metrics.densityDpi;
        // Matches DisplayMetrics.density; for example, 420 dpi gives 2.625, so 5 dp becomes 13 px
        // after truncation.
        density = densityDpi / 160.0f;

        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        firstRow = (LinearLayout) findViewById(R.id.first_row_ll);
        secondRow = (LinearLayout) findViewById(R.id.second_row_ll);
        // Both rows get 5 dp side margins and a 12 dp bottom margin. The first row has 14 dp above
        // it and the second only 4 dp. These params replace whatever the XML set for the rows.
        LinearLayout.LayoutParams firstRowparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstRowparams.setMargins((int) (5 * density), (int) (14 * density), (int) (5 * density), (int) (12 * density));
        firstRow.setLayoutParams(firstRowparams);
        LinearLayout.LayoutParams secondRowparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondRowparams.setMargins((int) (5 * density), (int) (4 * density), (int) (5 * density), (int) (12 * density));
        secondRow.setLayoutParams(secondRowparams);
    }

    public void setMainViewListener(ChatLayout.ChatListener mainViewListener) {
        this.mainViewListener = mainViewListener;
    }
}
