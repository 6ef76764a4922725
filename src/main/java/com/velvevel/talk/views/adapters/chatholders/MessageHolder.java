/*
 * Binds a text chat event into either the right-hand (own) or left-hand (peer) part of a row. It
 * applies deleted, edited or plain styling, picks bubble backgrounds from the confirmation status,
 * and shows the sender name in group chats. So that the time stamp can sit over the end of the
 * text, bind pads the text with a run of non-breaking spaces sized from measured text widths. For
 * right-to-left text it measures the padded text against the screen width. It then either keeps
 * the padding and overlays the time, or drops the padding and moves the time below through
 * ConstraintSet edits. findViews must run before bind, because it sets the text formatter and both
 * widths.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent.ConfirmationStatus;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.RtlTextHelper;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;
import com.torlarex.utillib.ScreenUtils;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

@SuppressWarnings("deprecation")
public class MessageHolder extends BaseChatHolder {

    public ViewGroup peerBubble;
    public ViewGroup selfBubble;

    public WoowTextViewEmoji leftMessageText;
    public WoowTextViewEmoji rightMessageText;

    public ImageView leftEditedImage;
    public ImageView rightEditedImage;

    public AvatarImageView avatarView;
    public ViewGroup contentLayout;
    public TextView statusText;

    public TextView peerTimeText;
    public TextView selfTimeText;

    /**
     * Created once in findViews with a heuristic that treats text as right-to-left when it holds
     * any strong right-to-left character. bind uses it both to format the message and to test
     * direction.
     */
    private BidiFormatter textFormatter;

    public ViewGroup timeRow;
    /**
     * Shorter and longer screen sides in pixels, set in findViews. bind uses the shorter side in
     * portrait and the longer one in landscape.
     */
    private int narrowWidth;
    private int wideWidth;

    public MessageHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener){
        super(message, context, listener);
    }

    /**
     * Bottom-aligns the left time stamp with the bottom of the message content and clears its top.
     * The time then overlaps the last text line, where the padding left room for it.
     */
    private void alignBubbleLeft(){
        leftMessageText.setGravity(Gravity.START);

        ConstraintSet set = new ConstraintSet();

        set.clone((ConstraintLayout)contentLayout);
        set.connect(R.id.chat_list_item_left_timestamp, ConstraintSet.BOTTOM, R.id.chat_list_item_left_message_content, ConstraintSet.BOTTOM);
        set.clear(R.id.chat_list_item_left_timestamp, ConstraintSet.TOP);

        set.applyTo((ConstraintLayout)contentLayout);
    }

    /**
     * Moves the left time stamp below the message content, for text that leaves no room on its
     * last line. Gravity END also aligns the text to its end side.
     */
    private void alignBubbleRight(){
        leftMessageText.setGravity(Gravity.END);

        ConstraintSet set = new ConstraintSet();

        set.clone((ConstraintLayout)contentLayout);
        set.clear(R.id.chat_list_item_left_timestamp, ConstraintSet.BOTTOM);
        set.connect(R.id.chat_list_item_left_timestamp, ConstraintSet.TOP, R.id.chat_list_item_left_message_content, ConstraintSet.BOTTOM);

        set.applyTo((ConstraintLayout)contentLayout);
    }

    /**
     * Same overlay as alignBubbleLeft, applied to the right-hand time stamp, which is also pinned
     * to the parent's right edge.
     */
    private void constrainTimeLeft(){

        ConstraintSet set = new ConstraintSet();

        set.clone((ConstraintLayout)timeRow);
        set.connect(R.id.chat_list_item_right_timestamp, ConstraintSet.BOTTOM, R.id.chat_list_item_right_message_content, ConstraintSet.BOTTOM);
        set.clear(R.id.chat_list_item_right_timestamp, ConstraintSet.TOP);
        set.connect(R.id.chat_list_item_right_timestamp, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        set.applyTo((ConstraintLayout) timeRow);
    }

    /**
     * Same move as alignBubbleRight, applied to the right-hand time stamp: its top links to the
     * content bottom, and it is pinned to the parent's right edge.
     */
    private void constrainTimeRight(){

        ConstraintSet set = new ConstraintSet();

        set.clone((ConstraintLayout)timeRow);

        set.clear(R.id.chat_list_item_right_timestamp, ConstraintSet.BOTTOM);
        set.connect(R.id.chat_list_item_right_timestamp, ConstraintSet.TOP, R.id.chat_list_item_right_message_content, ConstraintSet.BOTTOM);
        set.connect(R.id.chat_list_item_right_timestamp, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        set.applyTo((ConstraintLayout) timeRow);
    }

    @Override
    public void bind(ChatEvent message, boolean ignoreDate, boolean ignoreProfile) {
        hideMenus();

        MessageEvent event = (MessageEvent) message;

        // A modified event with empty text is shown as deleted: italic, in the deleted color, with
        // the deleted label and no edited icon. That label is read back from the view further down
        // as currentText.
        if (event.getIsModified()) {
            if (TextUtils.isEmpty(event.getMessageText())) {
                if (event.isFromSelf()) {
                    rightMessageText.setTypeface(null, Typeface.ITALIC);
                    rightMessageText.setTextColor(context.getResources().getColor(R.color.messages_text_color_deleted));
                    rightMessageText.setText(context.getString(R.string.message_deleted_label));
                    rightEditedImage.setVisibility(View.GONE);
                } else {
                    leftMessageText.setTypeface(null, Typeface.ITALIC);
                    leftMessageText.setTextColor(context.getResources().getColor(R.color.messages_text_color_deleted));
                    leftMessageText.setText(context.getString(R.string.message_deleted_label));
                    leftEditedImage.setVisibility(View.GONE);
                }
            } else {
                if (event.isFromSelf()) {
                    rightMessageText.setTypeface(null, Typeface.NORMAL);
                    rightMessageText.setTextColor(context.getResources().getColor(R.color.chat_time_self_color));
                    rightEditedImage.setVisibility(View.VISIBLE);
                } else {
                    leftMessageText.setTypeface(null, Typeface.NORMAL);
                    leftMessageText.setTextColor(context.getResources().getColor(R.color.chat_time_self_color));
                    leftEditedImage.setVisibility(View.VISIBLE);
                }
                // Reactions are bound for edited and unedited messages, but not for deleted ones.
                bindReaction(event);
            }
        } else {
            if (event.isFromSelf()) {
                rightMessageText.setTypeface(null, Typeface.NORMAL);
                rightMessageText.setTextColor(context.getResources().getColor(R.color.chat_time_self_color));
                rightEditedImage.setVisibility(View.GONE);
            } else {
                leftMessageText.setTypeface(null, Typeface.NORMAL);
                leftMessageText.setTextColor(context.getResources().getColor(R.color.chat_time_self_color));
                leftEditedImage.setVisibility(View.GONE);
            }
            bindReaction(event);
        }

        // For own messages the time row carries the bubble background. It is chosen first from
        // ignoreDate, then replaced by the switch for the two statuses it handles.
        if (event.isFromSelf()) {
            selfBubble.setVisibility(View.GONE);
            timeRow.setVisibility(View.VISIBLE);

            if (ignoreDate) {
                timeRow.setBackgroundResource(R.drawable.bubble_self_repeat);
            } else {
                timeRow.setBackgroundResource(R.drawable.bubble_self_normal);
            }
            switch (event.getConfirmationStatus()) {
                case CONFIRMED_FROM_SERVER:
                    if (ignoreDate) {
                        timeRow.setBackgroundResource(R.drawable.bubble_self_read_repeat);
                    } else {
                        timeRow.setBackgroundResource(R.drawable.bubble_self_read);
                    }
                    selfTimeText.setVisibility(View.VISIBLE);
                    break;

                case UNCONFIRMED:
                    if (ignoreDate) {
                        timeRow.setBackgroundResource(R.drawable.bubble_self_repeat);
                    } else {
                        timeRow.setBackgroundResource(R.drawable.bubble_self_normal);
                    }
                    // Unconfirmed messages keep the time's space but hide it. Other statuses leave
                    // the time's visibility as the reused view had it.
                    selfTimeText.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        } else {
            selfBubble.setVisibility(View.VISIBLE);
            timeRow.setVisibility(View.GONE);

            // Repeated peer rows drop the avatar entirely and use the repeat bubble. The first row
            // of a run shows the text avatar instead.
            if (ignoreDate) {
                avatarView.setVisibility(View.GONE);
                contentLayout.setBackgroundResource(R.drawable.bubble_peer_repeat);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                contentLayout.setBackgroundResource(R.drawable.bubble_peer_normal);

                //add avatar
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(event.getAvatarText()).build();
                avatarView.applyAvatarModel(textAvatar);
                bindProfileClick(avatarView, listener.isGroupChat(event.getSenderId()));

            }
        }

        // The sender name shows only on peer messages in group chats, and only when ignoreProfile
        // is false.
        if (listener.isGroupChat(event.getSenderId())) {
            if (!event.isFromSelf()) {
                if (ignoreProfile) {
                    statusText.setVisibility(View.GONE);
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(event.getSenderName());
                }
            } else {
                statusText.setVisibility(View.GONE);
            }
        } else {
            statusText.setVisibility(View.GONE);
        }

        // pad the text with non-breaking spaces so the time stamp fits at the end of the bubble
        float dottedSpace = selfTimeText.getPaint().measureText("00:00-00");
        // The run length is the time width divided by the width of a space in the message font.
        // Example: if "00:00-00" measures 120 px and a space 10 px, that gives 12, so 15 entities
        // are repeated, or 18 for a modified event.
        float spaceWidth = rightMessageText.getPaint().measureText(" ");
        int numberOfSpaces = (int) (dottedSpace / spaceWidth);

        String spaces;
        if (!event.getIsModified()) {
            spaces = TextFormatUtils.repeatString("&nbsp", numberOfSpaces + 3);
        } else {
            spaces = TextFormatUtils.repeatString("&nbsp", numberOfSpaces + 6);
        }

        // Html.fromHtml turns the repeated entity string into spanned text. Below, only its string
        // form is concatenated.
        Spanned spText = Html.fromHtml(spaces);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spText);

        // Used only for deleted messages, where the view already holds the deleted label set
        // above. Otherwise it holds stale text from an earlier binding and is not used.
        String currentText;
        if (event.isFromSelf()) {
            currentText = rightMessageText.getText().toString();
        } else {
            currentText = leftMessageText.getText().toString();
        }

        String result = " " + stringBuilder;
        // modified is the event text wrapped by the shared formatter. formattedText is the view's
        // current text, formatted without a formatter.
        String modified = RtlTextHelper.INSTANCE.formatAutoDetect(event.getMessageText(), textFormatter).toString();
        String formattedText = RtlTextHelper.INSTANCE.formatAutoDetect(currentText, null).toString();
        // The body is the deleted label for deleted messages and the event text otherwise,
        // followed by one space and the padding.
        String displayText = ((event.getIsModified() && TextUtils.isEmpty(event.getMessageText())) ? formattedText : modified) + result;
        // Direction is tested on the full padded text. Text with no right-to-left character counts
        // as left-to-right, and its padding stays at the end.
        if(textFormatter.isRtl(displayText)){
            rightMessageText.setTextDirection(View.TEXT_DIRECTION_RTL);
            leftMessageText.setTextDirection(View.TEXT_DIRECTION_RTL);
            rightMessageText.forceHandling();
            leftMessageText.forceHandling();
            // The available width is whichever screen side is horizontal in the current
            // orientation.
            int width = narrowWidth;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = wideWidth;
            }

            if (event.isFromSelf()) {
                // Own message: the whole padded text is measured against the width minus the
                // margin, the checkbox size and the time margin. If it fits, the padding moves to
                // the front, and the time overlays the text.
                if (!(rightMessageText.getPaint().measureText(displayText) > width
                        - (int) context.getResources().getDimension(R.dimen.table_margin)
                        - (int) context.getResources().getDimension(R.dimen.oval_checkbox_size)
                        - (int) context.getResources().getDimension(R.dimen.right_to_left_time_margin))) {
                    //enough room. keep the time inside the bubble
                    String prefix = stringBuilder + " ";
                    String bubbleText;
                    if ((event.getIsModified() && TextUtils.isEmpty(event.getMessageText()))) {
                        bubbleText = formattedText;
                    } else {
                        bubbleText = modified;
                    }
                    // For multi-line text the prefix goes after the last line break, so only the
                    // final line carries the padding. Example: "ab\ncd" becomes "ab\n", then the
                    // padding and a space, then "cd".
                    if (bubbleText.contains("\n")) {
                        StringBuilder builder = new StringBuilder(bubbleText);
                        int lastNewLineIndex = bubbleText.lastIndexOf("\n");
                        builder.replace(lastNewLineIndex, lastNewLineIndex + 1, "\n" + prefix);
                        displayText = builder.toString();
                    } else {
                        // Deleted messages get the padding without the trailing space.
                        displayText = (event.getIsModified() && TextUtils.isEmpty(event.getMessageText())) ? stringBuilder + formattedText : prefix + modified;
                    }
                    constrainTimeLeft();
                } else {
                    //not enough room. put the time in its own layout
                    if ((event.getIsModified() && TextUtils.isEmpty(event.getMessageText()))) {
                        modified = formattedText;
                    }
                    constrainTimeRight();
                    displayText = modified;
                }
            } else if (!(leftMessageText.getPaint().measureText(displayText) > width
                    - (int) context.getResources().getDimension(R.dimen.chatMessageMarginLeft)
                    - (int) context.getResources().getDimension(R.dimen.chatMessageMarginRight))) {
                //enough room. keep the time inside the bubble
                String prefix = stringBuilder + " ";
                displayText = (event.getIsModified() && TextUtils.isEmpty(event.getMessageText())) ? stringBuilder + formattedText : prefix + modified;
                alignBubbleLeft();
            } else {
                //not enough room. put the time in its own layout
                if ((event.getIsModified() && TextUtils.isEmpty(event.getMessageText()))) {
                    modified = formattedText;
                }
                alignBubbleRight();
                displayText = modified;
            }
        }  else {
            // Left-to-right text keeps the end padding, and the time always overlays the text.
            rightMessageText.setTextDirection(View.TEXT_DIRECTION_LTR);
            leftMessageText.setTextDirection(View.TEXT_DIRECTION_LTR);
            rightMessageText.disableHandling();
            leftMessageText.disableHandling();
            if (event.isFromSelf()) {
                constrainTimeLeft();
            } else {
                alignBubbleLeft();
            }
        }
        // Links are added after the text is set and then converted to custom URL spans. Any
        // failure is logged with its message, and the text stays as set, without links.
        if (event.isFromSelf()) {
            rightMessageText.setText(displayText);
            try {
                Linkify.addLinks(rightMessageText, Linkify.ALL);
                URLSpanNoActivity.replaceUrlSpans(context, rightMessageText, false, false, 0);
            } catch (Exception e) {
                AppLogger.error("MessageHolder", e.getMessage());
            }
        } else {
            // Peer text is set with the spannable buffer type; own text uses plain setText.
            leftMessageText.setText(displayText, TextView.BufferType.SPANNABLE);
            try {
                Linkify.addLinks(leftMessageText, Linkify.ALL);
                URLSpanNoActivity.replaceUrlSpans(context, leftMessageText, false, false, 0);
            } catch (Exception e) {
                AppLogger.error("MessageHolder", e.getMessage());
            }
        }

        // The check mark is added only for own confirmed messages. In the peer branch the
        // condition is always false.
        if (event.isFromSelf()) {
            selfTimeText.setText(UiUtils.formatTime(context, event.getTimestamp())
                    + (event.isFromSelf() && event.getConfirmationStatus() == ConfirmationStatus.CONFIRMED_FROM_SERVER ? " \u2713" : ""));
        } else {
            peerTimeText.setText(UiUtils.formatTime(context, event.getTimestamp())
                    + (event.isFromSelf() && event.getConfirmationStatus() == ConfirmationStatus.CONFIRMED_FROM_SERVER ? " \u2713" : ""));
        }
    }

    public void findViews(View convertView) {
        selfBubble = (ViewGroup) convertView.findViewById(R.id.chat_list_item_right_timestamp_message);
        peerBubble = (ViewGroup) convertView.findViewById(R.id.chat_list_item_left_message_content);

        timeRow = (ViewGroup) convertView.findViewById(R.id.chat_list_item_right_message);

        contentLayout = (ViewGroup) convertView.findViewById(R.id.chat_list_item_left_message);

        // These ids are resolved by name at run time through getIdentifier, rather than through R
        // constants.
        peerTimeText = (TextView) convertView.findViewById(context.getResources().getIdentifier("chat_list_time_left", "id", context.getPackageName()));
        selfTimeText = (TextView) convertView.findViewById(context.getResources().getIdentifier("chat_list_time_right", "id", context.getPackageName()));

        rightMessageText = (WoowTextViewEmoji) convertView.findViewById(context.getResources().getIdentifier("chat_list_item_right_message_text", "id", context.getPackageName()));
        rightMessageText.setNoScale(true);

        leftMessageText = (WoowTextViewEmoji) convertView.findViewById(context.getResources().getIdentifier("chat_list_item_left_message_text", "id", context.getPackageName()));
        leftMessageText.setNoScale(true);

        leftEditedImage = (ImageView) convertView.findViewById(context.getResources().getIdentifier("chat_list_edited_image_left", "id", context.getPackageName()));
        rightEditedImage = (ImageView) convertView.findViewById(context.getResources().getIdentifier("chat_list_edited_image_right", "id", context.getPackageName()));

        avatarView = (AvatarImageView) convertView.findViewById(R.id.chat_list_item_left_avatar);

        statusText = (TextView) convertView.findViewById(R.id.chat_list_item_peer_status);

        otherMenu = (ViewGroup) convertView.findViewById(R.id.chat_list_item_conversation_other_menu);
        ownMenu = (ViewGroup) convertView.findViewById(R.id.chat_list_item_conversation_own_menu);

        checkBox = (CheckedTextView) convertView.findViewById(R.id.select_event_checkbox);

        // The row view keeps a reference to this holder in its tag.
        convertView.setTag(this);

        // Example: a 1080 x 2340 screen gives narrowWidth 1080 and wideWidth 2340, whichever way
        // the device is held.
        Point screenSize = ScreenUtils.getScreenSize(context);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        if (screenWidth > screenHeight) {
            this.narrowWidth = screenHeight;
            this.wideWidth = screenWidth;
        } else {
            this.narrowWidth = screenWidth;
            this.wideWidth = screenHeight;
        }

        // The formatter is built only once per holder, even if findViews runs again.
        if (textFormatter == null) {
            textFormatter = new BidiFormatter.Builder()
                    .setTextDirectionHeuristic(TextDirectionHeuristicsCompat.ANYRTL_LTR)
                    .build();
        }
    }
}
