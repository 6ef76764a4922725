/*
 * Ties three views of the empty-activity notification card to one callback: a tap on the title,
 * the chat bubbles image or the invite button calls onActivityEmptyTap on the listener set by
 * LockScreenOverlayLayout. The views are looked up in onFinishInflate, so the inflated layout must
 * contain all three ids. The listener can be set at any time afterwards.
 */
package com.velvevel.talk.views.lockscreen.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;

public class LockScreenOverlayNotificationActivityEmptyLayout extends RelativeLayout implements View.OnClickListener {

    public LockScreenOverlayNotificationActivityEmptyLayout(Context context) {
        super(context);
    }

    public LockScreenOverlayNotificationActivityEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenOverlayNotificationActivityEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LockScreenOverlayNotificationActivityEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView titleText;
    private ImageView chatBubblesImage;
    private TextView inviteButton;

    private LockScreenOverlayLayout.MainViewListener mainViewListener;

    public void setMainViewListener(LockScreenOverlayLayout.MainViewListener mainViewListener) {
        this.mainViewListener = mainViewListener;
    }

    /**
     * Runs once the children are inflated, which is the earliest point their ids can be found.
     * This layout registers itself as the click listener on each of them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.titleText = (TextView) findViewById(R.id.ls_overlay_notif_activity_empty_title);
        this.titleText.setOnClickListener(this);

        this.chatBubblesImage = (ImageView) findViewById(R.id.ls_overlay_notif_activity_empty_chat_bubbles);
        this.chatBubblesImage.setOnClickListener(this);

        this.inviteButton = (TextView) findViewById(R.id.ls_overlay_notif_activity_empty_btn_invite);
        this.inviteButton.setOnClickListener(this);

    }

    /**
     * All three ids share one branch, and clicks from other views are ignored. Nothing happens
     * until setMainViewListener supplies a non-null listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ls_overlay_notif_activity_empty_title:
            case R.id.ls_overlay_notif_activity_empty_chat_bubbles:
            case R.id.ls_overlay_notif_activity_empty_btn_invite:

                if (this.mainViewListener != null) {
                    this.mainViewListener.onActivityEmptyTap();
                }

                break;
        }
    }
}
