/*
 * Binds a shared-location chat event into either the outgoing or the incoming half of a row,
 * showing only the matching map container. The constructor turns fixed base sizes into pixels from
 * the screen density, and bind may halve them once before asking the app's location tracker to
 * load the map image for this holder. Each map view carries a geo URI in its tag, which its click
 * listener opens in a map app. Bubble background, avatar, sender name and time text follow the
 * event's sender, its confirmation status and the hideDate and hideProfile flags. findViews must
 * run before bind.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent.ConfirmationStatus;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class LocationHolder extends BaseChatHolder {

    private static final String TAG = "LocationHolder";
    /**
     * Base map size. The constructor multiplies these by display density, so 360 x 106 becomes
     * 1080 x 318 pixels at density 3.
     */
    private static int baseHeightDp = 106;
    /**
     * Pixel limit above which bind halves the map size.
     */
    private static int maxImageSizePx = 640;
    private static int baseWidthDp = 360;

    /**
     * Stays 1 until bind halves the size, then becomes 2. It is passed to the tracker together
     * with the size.
     */
    private int sizeMode = 1;
    public AvatarImageView avatarView;
    public ViewGroup peerBubble;
    public ViewGroup selfBubble;
    public TextView statusText;

    public ImageView selfMapView;
    public ImageView peerMapView;

    public LinearLayout selfMapContainer;
    public ViewGroup peerMapContainer;

    public TextView peerTimeText;
    public TextView selfTimeText;

    public TextView subtitleText;
    public TextView detailText;

    /**
     * Despite the names, these hold pixel sizes after the constructor. They are halved in place
     * when sizeMode switches to 2.
     */
    private float dpWidth, dpHeight;

    public LocationHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The context must be an Activity, or the cast throws. The density comes from that
        // Activity's default display.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        dpWidth = baseWidthDp * density;
        dpHeight = baseHeightDp * density;
    }

    private int orientation;

    @Override
    public void bind(final ChatEvent message, boolean hideDate, boolean hideProfile) {
        hideMenus();

        final GeoLocationEvent event = (GeoLocationEvent) message;
        String locationString = String.format("%s,%s", event.getLatitude(), event.getLongitude());

        bindReaction(event);

        //Check the size of the map view
        if (sizeMode == 1 && (dpWidth > maxImageSizePx || dpHeight > maxImageSizePx)) {
            // Example: at density 2 the size is 720 x 212; 720 exceeds 640, so it becomes 360 x
            // 106 with mode 2. At density 1.5 the size 540 x 159 fits and the mode stays 1. The
            // mode check limits the halving to once per holder, even across rebinds.
            sizeMode = 2;
            dpWidth = dpWidth / 2;
            dpHeight = dpHeight / 2;
        }

        // The sender name shows only for incoming events in a group chat when hideProfile is
        // false. Every other case hides it explicitly, which matters when the row view is reused.
        if (listener.isGroupChat(event.getSenderId())) {
            if (event.isFromSelf()) {
                statusText.setVisibility(View.GONE);
            } else {
                if (hideProfile) {
                    statusText.setVisibility(View.GONE);
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(event.getSenderName());
                }
            }
        } else {
            statusText.setVisibility(View.GONE);
        }

        orientation = ((Activity) context).getResources().getConfiguration().orientation;

        if (event.isFromSelf()) {

            // Sizes are truncated to whole pixels. The location string passed here is the
            // "latitude,longitude" pair built at the top of bind.
            AppContainer.getInstance().getLocationTracker().loadChatLocationImage(context, event.getEventId(), this, (int) dpWidth, (int) dpHeight, sizeMode, listener, locationString, "", message.isFromSelf());

            selfMapContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the unused side's space in the layout.
            peerMapContainer.setVisibility(View.INVISIBLE);

            // The tag holds the full geo URI, with the coordinates followed by the localized
            // description as its query. The listener reads the URI back from the clicked view, so
            // it always opens the one set by the latest binding.
            selfMapView.setTag("geo:0,0?q=" + locationString + context.getString(R.string.location_description));
            selfMapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.warn(TAG, "clicked on location");
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse((String) v.getTag()));
                    // Without a map app, or when the start is refused, a short toast is shown
                    // instead of the exception escaping.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        Toast.makeText(context, context.getResources().getString(R.string.no_map_application), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // This first choice stands only for statuses other than the two in the switch below,
            // which replace it.
            if (hideDate) {
                selfBubble.setBackgroundResource(R.drawable.bubble_self_repeat);
            } else {
                selfBubble.setBackgroundResource(R.drawable.bubble_self_normal);
            }
            // The check mark is appended only when the server has confirmed the event.
            selfTimeText.setText(UiUtils.formatTime(context, event.getTimestamp())
                    + (event.isFromSelf() && event.getConfirmationStatus() == ConfirmationStatus.CONFIRMED_FROM_SERVER ? " \u2713" : ""));

            switch (event.getConfirmationStatus()) {
                case CONFIRMED_FROM_SERVER:
                    if (hideDate) {
                        selfBubble.setBackgroundResource(R.drawable.bubble_self_read_repeat);
                    } else {
                        selfBubble.setBackgroundResource(R.drawable.bubble_self_read);
                    }
                    selfTimeText.setVisibility(View.VISIBLE);
                    break;

                case UNCONFIRMED:
                    if (hideDate) {
                        selfBubble.setBackgroundResource(R.drawable.bubble_self_repeat);
                    } else {
                        selfBubble.setBackgroundResource(R.drawable.bubble_self_normal);
                    }
                    // Unconfirmed events keep the time's space but hide it. For any other status,
                    // the time keeps whatever visibility the reused view already had.
                    selfTimeText.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        } else {
            AppContainer.getInstance().getLocationTracker().loadChatLocationImage(context, event.getEventId(), this, (int) dpWidth, (int) dpHeight, sizeMode, listener, locationString, "", message.isFromSelf());

            peerMapContainer.setVisibility(View.VISIBLE);
            selfMapContainer.setVisibility(View.INVISIBLE);

            // For incoming events the query label is the sender name in parentheses, instead of
            // the description.
            peerMapView.setTag("geo:0,0?q=" + locationString
                    + " (" + event.getSenderName() + ")");
            peerMapView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppLogger.warn(TAG, "clicked on location");
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse((String) v.getTag()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        Toast.makeText(context, context.getResources().getString(R.string.no_map_application), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Repeated rows make the avatar INVISIBLE, which keeps its space. The first row of a
            // run shows the text avatar.
            if (hideDate) {
                avatarView.setVisibility(View.INVISIBLE);
                peerBubble.setBackgroundResource(R.drawable.bubble_peer_repeat);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(event.getAvatarText()).build();
                avatarView.applyAvatarModel(textAvatar);
                // Avatar text comes from the event, and the click handling is told whether this is
                // a group chat.
                bindProfileClick(avatarView, listener.isGroupChat(event.getSenderId()));

                peerBubble.setBackgroundResource(R.drawable.bubble_peer_normal);
            }
            // This branch handles only incoming events, so the check-mark condition is false here
            // and the time never shows a mark.
            peerTimeText.setText(UiUtils.formatTime(context, event.getTimestamp())
                    + (event.isFromSelf() && event.getConfirmationStatus() == ConfirmationStatus.CONFIRMED_FROM_SERVER ? " \u2713" : ""));
        }

    }

    public void findViews(View convertView) {
        selfMapView = (ImageView) convertView.findViewById(R.id.chat_map_snapshot_self);
        peerMapView = (ImageView) convertView.findViewById(R.id.chat_map_snapshot_peer);

        selfMapContainer = (LinearLayout) convertView.findViewById(R.id.chat_map_container_self);
        peerMapContainer = (ViewGroup) convertView.findViewById(R.id.chat_map_container_peer);

        peerTimeText = (TextView) convertView.findViewById(R.id.chat_list_time_left);
        selfTimeText = (TextView) convertView.findViewById(R.id.chat_list_time_right);

        avatarView = (AvatarImageView) convertView.findViewById(R.id.chat_map_avatar_peer);

        // The view with this id must be a RelativeLayout, or the cast throws.
        peerBubble = (RelativeLayout) convertView.findViewById(R.id.chat_map_bubble_peer);
        selfBubble = (ViewGroup) convertView.findViewById(R.id.chat_map_bubble_self);
        statusText = (TextView) convertView.findViewById(R.id.chat_list_item_peer_status);

        subtitleText = (TextView) convertView.findViewById(R.id.chat_list_item_location_subtitle);
        detailText = (TextView) convertView.findViewById(R.id.chat_list_item_location_detail);

        // The action buttons, checkbox and both menus are fields of the base holder, filled here
        // from this row's layout.
        actionButtonOne = convertView.findViewById(R.id.menu_button_forward_chat);
        actionButtonTwo = convertView.findViewById(R.id.menu_button_delete_chat);

        checkBox = (CheckedTextView) convertView.findViewById(R.id.select_event_checkbox);

        otherMenu = (ViewGroup) convertView.findViewById(R.id.chat_list_item_conversation_other_menu);
        ownMenu = (ViewGroup) convertView.findViewById(R.id.chat_list_item_conversation_own_menu);
    }

}
