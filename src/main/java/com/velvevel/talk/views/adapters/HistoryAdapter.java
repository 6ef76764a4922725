/*
 * Backs a ListView of history entries, one row per conversation with a contact title, a message
 * subtitle, an avatar, a time, an unread badge and a flag icon. The constructor records the
 * screen's short and long sides. The first bound row lets measureLines derive character limits
 * from the text paints and publish the subtitle limit, paint and width to AppContainer's shared
 * display item cache. getView reuses rows through a tagged holder, cuts the contact name into the
 * entry's note and prefers a cached PushMessage for the subtitle. It then places the badge and
 * flag icon relative to each other. setEntries replaces the list without notifying, so callers
 * follow it with notifyDataSetChanged.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlarex.avatarslib.widgets.avatarimageload.AdbAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.torlarex.utillib.ScreenUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.PushMessage;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.ImageZoomerView;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter implements ToggleCallback {

    private LayoutInflater inflater;
    /**
     * A private copy of the caller's list, replaced wholesale by setEntries.
     */
    private List<HistoryEntry> entries;
    private Context context;
    private ImageZoomerView zoomer;
    private boolean loading;
    /**
     * Screen sides in pixels, ordered so shortSide is never larger than longSide whatever the
     * orientation at construction.
     */
    private int shortSide;
    private int longSide;
    /**
     * Character limits from measureLines; both stay zero until the first row is measured, and
     * maxLinesShort caps the title note length.
     */
    private int maxLinesShort;
    private int maxLinesLong;

    private static class HistoryViewHolder {

        WoowTextViewEmoji title;
        WoowTextViewEmoji subtitle;
        AvatarImageView avatar;
        TextView time;
        TextView badge;
        /**
         * The badge's layout width and height as inflated, restored for single-digit counts after
         * a recycled row was switched to WRAP_CONTENT.
         */
        int badgeWidth;
        int badgeHeight;
        ImageView icon;
    }

    public HistoryAdapter(Context context, List<HistoryEntry> entries) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entries = new ArrayList<>(entries);

        Point size = ScreenUtils.getScreenSize(context);
        int width = size.x;
        int height = size.y;

        if (width > height) {
            shortSide = height;
            longSide = width;
        } else {
            shortSide = width;
            longSide = height;
        }
    }

    private void measureLines(HistoryViewHolder holder) {

        // Because && binds tighter than ||, this returns when both limits are already set or when
        // there is no holder, so measurement runs once.
        if (maxLinesShort != 0 && maxLinesLong != 0 || holder == null) return;

        int screenWidth = 0;
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = this.longSide;
        } else {
            screenWidth = this.shortSide;
        }

        // 120 dp in pixels; at density 3.0 that is 360 px taken off the usable width.
        float marginLeft = 120 * context.getResources().getDisplayMetrics().density;

        screenWidth -= marginLeft;

        int indLen = (int)holder.title.getPaint().measureText("i");

        // Limit is usable width divided by the width of "i", plus five. A 1080 px portrait short
        // side at density 3 leaves 720 px; an 8 px "i" gives 720 / 8 + 5 = 95.
        maxLinesShort = screenWidth / indLen + 5;

        int subInd = (int)holder.subtitle.getPaint().measureText("i");

        maxLinesLong = screenWidth / subInd + 5;

        // The subtitle limit is stored in the shared cache's height field.
        AppContainer.getInstance().getDisplayItemCache().setHeight(maxLinesLong);

    }

    @Override
    public void onToggled(boolean show) {
        loading = show;
    }

    public void setEntries(List<HistoryEntry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public void setZoomer(ImageZoomerView zoomer) {
        this.zoomer = zoomer;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(entries) ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return (CollectionUtils.isEmpty(entries) || position < 0 || position >= entries.size() ) ? null : entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        HistoryViewHolder holder = null;

        // Only a view tagged with a HistoryViewHolder is reused; any other convertView leads to a
        // freshly inflated row.
        if (rowView != null && rowView.getTag() != null && rowView.getTag() instanceof HistoryViewHolder) {
            holder = (HistoryViewHolder) rowView.getTag();
        }

        if (holder == null || holder.title == null) {
            rowView = inflater.inflate(R.layout.cell_history, parent, false);

            holder = new HistoryViewHolder();
            holder.title = (WoowTextViewEmoji)rowView.findViewById(R.id.cell_h_contact_name_text_view);
            holder.subtitle = (WoowTextViewEmoji)rowView.findViewById(R.id.cell_h_notes_text_view);

            // The first inflated subtitle's paint is stored in the shared cache, and only while
            // none is stored yet.
            if (AppContainer.getInstance().getDisplayItemCache().getTextPaint() == null) {
                AppContainer.getInstance().getDisplayItemCache().setTextPaint(holder.subtitle.getPaint());
            }

            // The subtitle width is known only after layout, so a one-shot listener records it and
            // removes itself on its first callback.
            if (AppContainer.getInstance().getDisplayItemCache().getWidth() == 0) {
                final HistoryViewHolder viewHolder = holder;
                holder.subtitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        viewHolder.subtitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        AppContainer.getInstance().getDisplayItemCache().setWidth(viewHolder.subtitle.getWidth());
                    }});
            }
            holder.avatar = (AvatarImageView)rowView.findViewById(R.id.cell_h_contact_imageView);
            holder.time = (TextView)rowView.findViewById(R.id.cell_h_time_text_view);
            holder.badge = (TextView)rowView.findViewById(R.id.cell_h_number_actions_text_view);
            holder.badge.setEllipsize(null);
            // Read straight after inflation, before any bind changes them.
            holder.badgeWidth = holder.badge.getLayoutParams().width;
            holder.badgeHeight = holder.badge.getLayoutParams().height;
            holder.icon = (ImageView)rowView.findViewById(R.id.cell_h_icon_image_view);

            rowView.setTag(holder);
        }

        final HistoryEntry entry = (HistoryEntry)getItem(position);

        if (entry == null) {
            Log.e("HistoryAdapter", "History Entry was null!!!!!!!!!!!!!!!!!!");
        }

        // Runs after the holder exists because the limits come from the title and subtitle paints.
        measureLines(holder);
        ChatEvent.EventType type = entry.getType();
        String displayName = entry.getContactName(context);

        if (displayName == null || displayName.equals("")) {
            holder.title.setText(context.getString(R.string.system_unknown_contact));
        } else {
            // The note becomes the name cut to maxLinesShort characters when the note is empty, is
            // not a prefix of the name, or is no longer than the limit. With limit 10, name
            // "Alexandra Smith" and an empty note, the note becomes "Alexandra ".
            if (maxLinesShort > 0 && (TextUtils.isEmpty(entry.getNote()) || !displayName.startsWith(entry.getNote()) || entry.getNote().length() <= maxLinesShort)) {
                entry.setNote(displayName.length() > maxLinesShort ? displayName.substring(0, maxLinesShort) : displayName);
            }

            // Skipping an identical setText spares recycled rows a relayout.
            if (!holder.title.getText().toString().equals(entry.getNote())) {
                holder.title.setText(entry.getNote());
            }
        }

        //Get message

        PushMessage message = null;

        if (entry.getConversationId() != null) {
            // Cached messages are keyed by conversation id and cast to PushMessage.
            message = (PushMessage) AppContainer.getInstance().getDisplayItemCache().getItems().get(entry.getConversationId());
        }

        // A cached message with a title or subtitle wins. Otherwise empty entry text clears the
        // subtitle, a cached but empty message is filled from computeText, and with no cached
        // message computeText is shown as plain text.
        if (message != null && !(TextUtils.isEmpty(message.getTitle()) && TextUtils.isEmpty(message.getSubtitle()))) {
            holder.subtitle.setEmojifiedText(message);
        } else if (TextUtils.isEmpty(entry.getText())) {
            holder.subtitle.setText(null);
        } else if (message != null) {
            message.setTitleAndSubtitle(entry.computeText(), null);
            holder.subtitle.setEmojifiedText(message);
        } else {
            holder.subtitle.setText(entry.computeText());
        }

        // Clears a speaker drawable left by a recycled row before it may be added again.
        holder.subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (entry.getCategory() == FileType.VOICE_MESSAGE) {
            holder.subtitle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.speaker), null, null, null);
        }

        // Only phone calls get the generic avatar; every other entry gets a text avatar from the
        // contact id.
        if (type == ChatEvent.EventType.CALL && entry.isPhoneCall()) {
            AdbAvatar avatar = new AdbAvatar.AdbAvatarBuilder().build();
            holder.avatar.applyAvatarModel(avatar);
        } else {
            TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(entry.getContactId()).build();
            holder.avatar.applyAvatarModel(textAvatar);
        }

        // Avatar taps act only inside MainActivity, and for phone calls only when the contact has
        // a roster item. A conference opens its edit screen if the user joined and shows a toast
        // otherwise; any other conversation opens the friend profile.
        if ((context instanceof MainActivity) && (entry.getType() != ChatEvent.EventType.CALL || !entry.isPhoneCall() || AppContainer.getInstance().getContactManager().getRosterItemForWoowJid(new WoowJid(entry.getContactId())) != null)) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(entry.getContactId());

                    if (conversation.isConference()){
                        if (conversation.isCurrentUserJoined()){
                            AppNavigation.openEditGroupChat(context, conversation.getConversationId());
                        }else{
                            Toast.makeText(context, R.string.contact_list_group_not_joined, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        //open profile
                        AppNavigation.openFriendProfile(context, conversation.getConversationId());
                    }
                }});
        } else {
            // Turns off the clickability that a listener set on an earlier bind of this recycled
            // row had enabled.
            holder.avatar.setClickable(false);
        }

        String dateText = null;

        // The time shows only for actionable entries with a non-null formatted date; INVISIBLE
        // keeps its space in the row.
        if (entry.isActionable()) {
            dateText = entry.formatDate(context);
        }

        if (dateText != null) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(dateText);
        } else {
            holder.time.setVisibility(View.INVISIBLE);
        }

        // getRowId serves as the badge count: 0 hides the badge and 1 to 9 use the fixed-size
        // small background. Larger or negative values wrap content on the large background, so 12
        // gets WRAP_CONTENT and the large shape.
        if (entry.getRowId() == 0) {
            holder.badge.setVisibility(View.INVISIBLE);
        } else {

            String countS;

            if (entry.getRowId() <= 9 && entry.getRowId() >= 0) {

                countS = UiUtils.formatNumberString(String.valueOf(entry.getRowId()));

                holder.badge.setText(countS);
                holder.badge.setPadding(0, 0, 0, 0);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.badge.getLayoutParams();
                params.width = holder.badgeWidth;
                params.height = holder.badgeHeight;
                holder.badge.setLayoutParams(params);

                holder.badge.setBackgroundResource(R.drawable.shape_number_of_unactions_bg);

            } else {

                countS = UiUtils.formatNumberString(String.valueOf(entry.getRowId()));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.badge.getLayoutParams();

                holder.badge.setText(countS);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                holder.badge.setLayoutParams(params);
                holder.badge.setBackgroundResource(R.drawable.shape_number_of_unactions_bg_large);
            }
            holder.badge.setVisibility(View.VISIBLE);
        }

        // place the icon next to the badge, or at the right edge when there is no badge
        try {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.icon.getLayoutParams();

            // A flagged contact's icon sits left of a visible badge, or at the parent's right edge
            // otherwise; passing 0 to addRule removes that rule.
            if (AppContainer.getInstance().getUserSession().getFlaggedContacts().contains(entry.getContactId())) {
                if (holder.badge.getVisibility() != View.VISIBLE) {
                    params.addRule(RelativeLayout.LEFT_OF, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params.addRule(RelativeLayout.LEFT_OF, holder.badge.getId());
                }
                holder.icon.setVisibility(View.VISIBLE);
                // An invisible badge becomes GONE so it leaves no gap beside the icon at the right
                // edge.
                if (holder.badge.getVisibility() == View.INVISIBLE) {
                    holder.badge.setVisibility(View.GONE);
                }
            } else {
                holder.icon.setVisibility(View.GONE);
                // Unflagged rows turn a GONE badge back to INVISIBLE so the row keeps its badge
                // space.
                if (holder.badge.getVisibility() == View.GONE) {
                    holder.badge.setVisibility(View.INVISIBLE);
                }
            }
        } catch (TalkException e) {
            // If the session lookup throws, the icon and badge keep the states set above or left
            // by the recycled row.
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.avatar.getLayoutParams();

        // Applied on every bind; addRule replaces an existing rule with the same verb, so nothing
        // accumulates.
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        holder.avatar.setLayoutParams(params);

        return rowView;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
