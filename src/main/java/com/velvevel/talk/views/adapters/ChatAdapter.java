/*
 * Backs the chat list view: it holds the conversation's events as SelectableEvent rows, maps each
 * event to one of the ViewType row kinds, and builds or recycles the matching holder to draw it.
 * Callers change rows through setItems, addItem/addItems, updateItem, findEvent and
 * removeInfoItems, which keep the list sorted, merge rows equal to ones already present and drop
 * date rows left empty, then notify the list so it calls getCount, getItemViewType and getView
 * again. getView works out grouping with the neighbouring rows, makes sure the view carries a
 * holder of the right class, binds the event, and then applies time, file action and selection
 * state. The selection mode and hidden flags are shared state read on every redraw.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ChatMessageHolderBinding;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.chat.ChatNotAvailableEvent;
import com.velvevel.talk.pojos.ws.chat.DateSeparatorEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.ImageZoomerView;
import com.velvevel.talk.views.adapters.chatholders.BaseChatHolder;
import com.velvevel.talk.views.adapters.chatholders.CallEventChatHolder;
import com.velvevel.talk.views.adapters.chatholders.CloudFileChatHolder;
import com.velvevel.talk.views.adapters.chatholders.CloudFileHolder;
import com.velvevel.talk.views.adapters.chatholders.VoiceMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.ConfirmationEventHolder;
import com.velvevel.talk.views.adapters.chatholders.ContactMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.EmojiTextChatHolder;
import com.velvevel.talk.views.adapters.chatholders.EmojiTextHolder;
import com.velvevel.talk.views.adapters.chatholders.FileMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.GifMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.LabelHolder;
import com.velvevel.talk.views.adapters.chatholders.LocationHolder;
import com.velvevel.talk.views.adapters.chatholders.MessageHolder;
import com.velvevel.talk.views.adapters.chatholders.NameTextHolder;
import com.velvevel.talk.views.adapters.chatholders.PlainTextHolder;
import com.velvevel.talk.views.adapters.chatholders.ParticipantsChangedHolder;
import com.velvevel.talk.views.adapters.chatholders.StickerHolder;
import com.velvevel.talk.views.adapters.chatholders.TextMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.UnknownEventHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The adapter keeps its own list in items and overrides getItem and getCount to read from it, so
 * the list handed to the ArrayAdapter super constructor stays unused for display and every row
 * operation goes through the methods below.
 */
public class ChatAdapter extends ArrayAdapter<SelectableEvent> {

    /**
     * Starts empty rather than null, so rows can be added before any setItems call; setItems may
     * later replace it with the caller's own list.
     */
    private List<SelectableEvent> items = new ArrayList<>();

    /**
     * While true, getView passes it to each holder's bindCheckBox so rows show their selection
     * box; leaving the mode clears every row's selected flag.
     */
    private boolean selectionMode = false;
    /**
     * Fixed at construction and passed to each holder's bindFileActions on every getView call.
     */
    private boolean showTime = false;

    /**
     * When true, getCount reports 0 so the list shows nothing, while the rows stay in items and
     * come back once the flag is cleared and the list redraws.
     */
    private boolean hidden;

    /**
     * Static, so every ChatAdapter instance shares one value, overwritten by each constructor with
     * the density of that context's display metrics.
     */
    private static float screenDensity;

    private LayoutInflater inflater;
    private Context context;


    /**
     * Handed to every holder created in getView and called by onRowClick; it has to be set through
     * setListener before rows are clicked, since onRowClick calls it without a null check.
     */
    private ChatLayout.ChatListener chatListener;

    private ImageZoomerView imageZoomer;
    private boolean groupChat;

    //Must add to this list if new viewType created
    /**
     * Message types used to inflate the listview
     */
    public enum ViewType {
        TYPE_MSG_RECEIVED,
        TYPE_MSG_SENT,
        TYPE_FILE_RECEIVED,
        TYPE_FILE_SENT,
        TYPE_LOCATION_RECEIVED,
        TYPE_LOCATION_SENT,
        TYPE_CALL_RECEIVED,
        TYPE_CALL_SENT,
        TYPE_SHARE_CONTACT_RECEIVED,
        TYPE_SHARE_CONTACT_SENT,
        TYPE_TOURNAMENT_RECEIVED,
        TYPE_TOURNAMENT_SENT,
        TYPE_DATE_SEPARATOR,
        TYPE_PARTICIPANTS_CHANGED,
        TYPE_CONFERENCE_RENAME,
        TYPE_CHAT_NOT_AVAILABLE_MESSAGE,
        TYPE_CONTACT_REQUEST,
        TYPE_CLOUD_MEDIA_FILE_SHARE,
        TYPE_CLOUD_UNKNOWN_FILE_SHARE,
        TYPE_UNKNOWN_EVENT,
        TYPE_STICKER_EVENT,
        TYPE_GIF_EVENT,
        TYPE_VOICE_MESSAGE,
        TYPE_SCREENSHOT,
        TYPE_CONFERENCE_ICON
    }

    /**
     * ListView requires every getItemViewType result to be in the range 0 to this count minus one;
     * it is derived from the enum, so adding a constant raises it automatically.
     */
    private static final int viewTypeCount = ViewType.values().length;

    /**
     * Time place holders for user messages
     */
    public ChatAdapter(Context context, int resource, boolean showTime) {
        // The resource id only reaches the ArrayAdapter base; the rows are inflated from the
        // layouts chosen in getView.
        super(context, resource);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // Written into the static field, so the latest constructed adapter decides the value all
        // instances see.
        screenDensity = this.context.getResources().getDisplayMetrics().density;

        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.chat_message_holder, null);
        TextView text = layout.findViewById(R.id.TextViewTime);
        text.getPaint().measureText("00:00-00");

        TextView text2 = layout.findViewById(R.id.chat_footer_delivered_failed);
        text2.getPaint().measureText(" ");

        this.showTime = showTime;

    }

    /**
     * Click in a row; tells the listener that the touch has ended.
     */
    private void onRowClick(View view) {
        // Set as the click listener on each row that the first switch of getView inflates; a click
        // only reports the end of a touch and does not change selection here.
        chatListener.onTouchEnded();
    }

    /**
     * Notifies the ui that data has been changed
     */
    private void notifyChangedOnMainThread() {
        // Posting to the main looper lets this be called from any thread: the notification runs
        // later on the UI thread, after the current main-thread work, instead of immediately.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Cleans the current items of the chat list
     */
    public void clearItems() {
        // The null check covers a list set to null through setItems; the notification still runs
        // so the list shows zero rows.
        if (null != items) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /** Event of the newest (last) row, or null when there are no rows. */
    public ChatEvent getLastEvent() {
        // Rows are kept in EVENT_ORDER by addItem, so the last row is the newest only as far as
        // that order is by time; an empty or null list gives null.
        if (items == null || items.isEmpty()) return null;
        return items.get(items.size() - 1).getEvent();
    }

    /** Time (ms) of the oldest event shown, where the next history page ends; 0 with no rows. */
    public long getSmallestTimestamp() {
        // 0 doubles as "nothing found yet": the first dated event always replaces it and later
        // ones replace it only when smaller. Example: dates at 1000, 500 and 2000 ms give 1000,
        // then 500, and 500 stays; rows whose event or date is null are skipped, and with no dated
        // rows the result stays 0.
        long smallest = 0;
        if (items != null) {
            for (SelectableEvent item : items) {
                ChatEvent event = item.getEvent();
                if (event != null && event.getDate() != null) {
                    long time = event.getDate().getTime();
                    if (smallest == 0 || time < smallest) smallest = time;
                }
            }
        }
        return smallest;
    }

    /** Leaves selection mode and drops every row (a new conversation is about to be shown). */
    public void reset() {
        // Only the flag is cleared here without notifying; clearItems then empties the list and
        // notifies, so per-row selected flags go with the rows.
        selectionMode = false;
        clearItems();
    }

    @Override
    public SelectableEvent getItem(int position) {
        // Reads the adapter's own list, not the ArrayAdapter storage; the position must be below
        // items.size(), which getCount guarantees only while the adapter is not hidden.
        return items.get(position);
    }

    /**
     * @return the items that are currently selected
     */
    public ArrayList<SelectableEvent> getSelectedItems() {
        // Uses getCount, so while the adapter is hidden the loop runs zero times and the result is
        // empty even if rows are marked selected.
        int count = getCount();
        ArrayList<SelectableEvent> selectedItems = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SelectableEvent item = getItem(i);
            if (null != item && item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * @return true if the adapter is currently in selection mode or not
     */
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public int getCount() {
        // Hidden wins over the list contents, and a null list counts as empty instead of failing.
        return hidden || null == items ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts: after a row is
        // added above, every row below it gets a new id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The result must match the holder class that getView expects for this number, since
        // getView decides the layout and holder solely from it.
        ChatEvent event = items.get(position).getEvent();
        switch (event.getEventType()) {
            case MESSAGE:
                // Sent and received variants of the same kind get separate numbers so that
                // ListView only recycles a sent row into a sent row, keeping their different
                // alignment apart.
                if (event.isFromSelf())
                    return ViewType.TYPE_MSG_SENT.ordinal();
                else return ViewType.TYPE_MSG_RECEIVED.ordinal();
            case FILE_SHARING:
                if (event.isFromSelf())
                    return ViewType.TYPE_FILE_SENT.ordinal();
                else return ViewType.TYPE_FILE_RECEIVED.ordinal();
            case LOCATION:
                if (event.isFromSelf())
                    return ViewType.TYPE_LOCATION_SENT.ordinal();
                else return ViewType.TYPE_LOCATION_RECEIVED.ordinal();
            case CALL:
                if (event.isFromSelf())
                    return ViewType.TYPE_CALL_SENT.ordinal();
                else return ViewType.TYPE_CALL_RECEIVED.ordinal();
            case CONTACT_SHARING:
                if (event.isFromSelf())
                    return ViewType.TYPE_SHARE_CONTACT_SENT.ordinal();
                else return ViewType.TYPE_SHARE_CONTACT_RECEIVED.ordinal();
            case PARTICIPANTS_CHANGE:
                return ViewType.TYPE_PARTICIPANTS_CHANGED.ordinal();
            case DATE_SEPARATOR:
                return ViewType.TYPE_DATE_SEPARATOR.ordinal();
            case CONFERENCE_RENAME:
                return ViewType.TYPE_CONFERENCE_RENAME.ordinal();
            case CONFERENCE_ICON:
                return ViewType.TYPE_CONFERENCE_ICON.ordinal();
            case CONTACT_REQUEST:
                return ViewType.TYPE_CONTACT_REQUEST.ordinal();
            case CHAT_NOT_AVAILABLE:
                return ViewType.TYPE_CHAT_NOT_AVAILABLE_MESSAGE.ordinal();
            case CLOUD_FILE:
                // The cast holds because CLOUD_FILE events are CloudFileEvent instances; a
                // different class with that event type would throw ClassCastException here.
                switch (((CloudFileEvent) event).getFileType()) {
                    case VOICE_MESSAGE:
                        return ViewType.TYPE_VOICE_MESSAGE.ordinal();
                    case VIDEO:
                        // A VIDEO event whose name FileUtils.isVideoFile rejects is shown with the
                        // generic cloud file row instead of the media row.
                        if (FileUtils.isVideoFile(((CloudFileEvent) event).getName()))
                            return ViewType.TYPE_CLOUD_MEDIA_FILE_SHARE.ordinal();
                        else return ViewType.TYPE_CLOUD_UNKNOWN_FILE_SHARE.ordinal();
                    case IMAGE:
                        return ViewType.TYPE_CLOUD_MEDIA_FILE_SHARE.ordinal();
                    case NONE:
                        return ViewType.TYPE_CLOUD_UNKNOWN_FILE_SHARE.ordinal();
                    default:
                        // any other cloud file type is shown like a shared file
                        if (event.isFromSelf())
                            return ViewType.TYPE_FILE_SENT.ordinal();
                        else return ViewType.TYPE_FILE_RECEIVED.ordinal();
                }
            case STICKER:
                // GIPHY stickers use the GIF row and any other sticker type uses the sticker row,
                // so TYPE_STICKER_EVENT rows never carry a GIPHY sticker.
                if (((StickerEvent) event).getMediaType() == Sticker.StickerType.GIPHY) {
                    return ViewType.TYPE_GIF_EVENT.ordinal();
                } else {
                    return ViewType.TYPE_STICKER_EVENT.ordinal();
                }
            case UNKNOWN_EVENT:
                return ViewType.TYPE_UNKNOWN_EVENT.ordinal();
            case SCREENSHOT_EVENT:
                return ViewType.TYPE_SCREENSHOT.ordinal();
            case TOURNAMENT_SHARING:
                if (event.isFromSelf())
                    return ViewType.TYPE_TOURNAMENT_SENT.ordinal();
                else return ViewType.TYPE_TOURNAMENT_RECEIVED.ordinal();
            default:
                return event.getEventType().ordinal();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row of the same view type number, or null when ListView has
        // none to reuse.
        View row = convertView;
        SelectableEvent selectableEvent = getItem(position);
        ChatEvent chatEvent = selectableEvent.getEvent();
        String authorBareJid = chatEvent.getAuthorBareJid();
        boolean isGroupedWithNext = false;
        boolean isGroupedWithPrevious = false;

        int type = getItemViewType(position);
        // Turns the number back into the enum; this is only valid while getItemViewType returns
        // ordinals of ViewType.
        ViewType viewType = ViewType.values()[type];

        // consecutive events from the same author are grouped, except around separators and info rows
        if (viewType != ViewType.TYPE_DATE_SEPARATOR &&
                viewType != ViewType.TYPE_PARTICIPANTS_CHANGED &&
                viewType != ViewType.TYPE_CONFERENCE_RENAME &&
                viewType != ViewType.TYPE_SCREENSHOT) {

            // Grouping with the next row needs the same non-null author and a next row that is not
            // a date separator, participants change or conference rename. Example: rows 3, 4 and 5
            // all messages from the same author make row 4 grouped both ways; with a date
            // separator at row 5, row 4 is grouped only with row 3.
            if (position < items.size() - 1) {
                ChatEvent nextEvent = getItem(position + 1).getEvent();
                String nextEventAuthorBareJid = nextEvent.getAuthorBareJid();
                ViewType nextViewType = ViewType.values()[getItemViewType(position + 1)];

                isGroupedWithNext = null != nextEventAuthorBareJid && nextEventAuthorBareJid.equals(authorBareJid)
                        && nextViewType != ViewType.TYPE_DATE_SEPARATOR &&
                        nextViewType != ViewType.TYPE_PARTICIPANTS_CHANGED &&
                        nextViewType != ViewType.TYPE_CONFERENCE_RENAME;
            }

            // Same rule towards the previous row, which additionally must not be a screenshot row;
            // the first row has no previous row and stays ungrouped on that side.
            if (position > 0) {
                ChatEvent previousEvent = getItem(position - 1).getEvent();

                String previousEventAuthorBareJid = previousEvent.getAuthorBareJid();
                ViewType previousViewType = ViewType.values()[getItemViewType(position - 1)];

                // The previous row must not be a date separator, participants change, rename or
                // screenshot.
                isGroupedWithPrevious = null != previousEventAuthorBareJid && previousEventAuthorBareJid.equals(authorBareJid) &&
                        previousViewType != ViewType.TYPE_DATE_SEPARATOR &&
                        previousViewType != ViewType.TYPE_PARTICIPANTS_CHANGED &&
                        previousViewType != ViewType.TYPE_CONFERENCE_RENAME &&
                        previousViewType != ViewType.TYPE_SCREENSHOT;
            }
        }

        BaseChatHolder chatMessageHolder;
        // Remembered because the GIF case below always binds a freshly built row, even if its
        // event equals the one the holder was created with.
        boolean needsNewInflate = row == null;
        // First pass: with no row to reuse, inflate the layout of this view type, create its
        // holder, let the holder find its views and store it as the row's tag; the second switch
        // then reads that tag.
        if (needsNewInflate) {

            switch (viewType) {
                case TYPE_TOURNAMENT_SENT:
                case TYPE_TOURNAMENT_RECEIVED:
                    // Tournament rows use the generated view binding, inflated against the parent
                    // without attaching, and the holder gets the binding instead of looking its
                    // views up.
                    ChatMessageHolderBinding binding = ChatMessageHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    row = binding.getRoot();
                    chatMessageHolder = new ConfirmationEventHolder(context, chatEvent, chatListener);
                    ((ConfirmationEventHolder) chatMessageHolder).setBinding(binding);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_GIF_EVENT:
                    chatMessageHolder = new GifMessageHolder(context, chatEvent, chatListener);
                    // Most layouts are inflated with a null parent, so their root layout
                    // parameters from XML are not applied against the list; message rows below use
                    // the parent.
                    row = inflater.inflate(R.layout.chat_gif_holder, null);
                    ((GifMessageHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_STICKER_EVENT:
                    chatMessageHolder = new StickerHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_sticker_holder, null);
                    ((StickerHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CLOUD_MEDIA_FILE_SHARE:
                    chatMessageHolder = new CloudFileChatHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_cloud_media_holder, null);
                    ((CloudFileChatHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CLOUD_UNKNOWN_FILE_SHARE:
                    chatMessageHolder = new CloudFileHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_cloud_file_holder, null);
                    ((CloudFileHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CHAT_NOT_AVAILABLE_MESSAGE:
                    chatMessageHolder = new EmojiTextChatHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    ((EmojiTextChatHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CONTACT_REQUEST:
                    chatMessageHolder = new TextMessageHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    ((TextMessageHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_SHARE_CONTACT_SENT:
                case TYPE_SHARE_CONTACT_RECEIVED:
                    row = inflater.inflate(R.layout.chat_contact_holder2, null);
                    chatMessageHolder = new ContactMessageHolder(context, chatEvent, chatListener);
                    ((ContactMessageHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_LOCATION_SENT:
                case TYPE_LOCATION_RECEIVED:
                    row = inflater.inflate(R.layout.chat_location_holder, null);
                    chatMessageHolder = new LocationHolder(context, chatEvent, chatListener);
                    ((LocationHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CALL_SENT:
                case TYPE_CALL_RECEIVED:
                    chatMessageHolder = new CallEventChatHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_call_holder, null);
                    ((CallEventChatHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;

                case TYPE_FILE_RECEIVED:
                case TYPE_FILE_SENT:
                    chatMessageHolder = new FileMessageHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_file_holder, null);
                    ((FileMessageHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;

                case TYPE_MSG_RECEIVED:
                case TYPE_MSG_SENT:
                    chatMessageHolder = new MessageHolder(context, chatEvent, chatListener);
                    // Inflated against the parent without attaching, so the row keeps the layout
                    // parameters declared in its XML.
                    row = inflater.inflate(R.layout.chat_message_holder, parent, false);
                    ((MessageHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;

                case TYPE_DATE_SEPARATOR:
                    // A date row's holder gets no event; its text is set from the separator event
                    // in the second switch.
                    chatMessageHolder = new LabelHolder(context, chatListener);
                    row = inflater.inflate(R.layout.chat_separator_holder, null);
                    ((LabelHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;

                case TYPE_PARTICIPANTS_CHANGED:
                    chatMessageHolder = new ParticipantsChangedHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    ((ParticipantsChangedHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CONFERENCE_RENAME:
                    chatMessageHolder = new PlainTextHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    ((PlainTextHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_CONFERENCE_ICON:
                    chatMessageHolder = new NameTextHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    ((NameTextHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_VOICE_MESSAGE:
                    chatMessageHolder = new VoiceMessageHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_quotable_file_holder, null);
                    ((VoiceMessageHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_UNKNOWN_EVENT:
                    chatMessageHolder = new UnknownEventHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_undefined_holder, null);
                    ((UnknownEventHolder) chatMessageHolder).bindViews(row);
                    row.setTag(chatMessageHolder);
                    break;
                case TYPE_SCREENSHOT:
                    chatMessageHolder = new EmojiTextHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_plain_text_left_holder, null);
                    ((EmojiTextHolder) chatMessageHolder).findViews(row);
                    row.setTag(chatMessageHolder);
                    break;
            }
            // Only rows built in this first pass get the click listener; the listener stays on the
            // view when ListView recycles it.
            row.setOnClickListener(this::onRowClick);
        }


        /*
         * If there is no need to create a new rowView for the message it looks if it needs to update
         * the data
         */
        switch (viewType) {

            case TYPE_TOURNAMENT_SENT:
            case TYPE_TOURNAMENT_RECEIVED:
                ConfirmationEventHolder confirmationEventHolder;
                // A recycled row normally already holds the right class because ListView reuses
                // rows by view type; the else branch covers a row whose tag holds a different
                // holder.
                if (row.getTag() instanceof ConfirmationEventHolder) {
                    confirmationEventHolder = (ConfirmationEventHolder) row.getTag();
                    confirmationEventHolder.setMessage(chatEvent);
                } else {
                    ChatMessageHolderBinding binding = ChatMessageHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    row = binding.getRoot();
                    confirmationEventHolder = new ConfirmationEventHolder(context, chatEvent, chatListener);
                    confirmationEventHolder.setBinding(binding);
                    row.setTag(confirmationEventHolder);
                }
                confirmationEventHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_GIF_EVENT:
                GifMessageHolder gifMessageHolder;
                boolean shouldBind = true;

                if (row.getTag() instanceof GifMessageHolder) {
                    gifMessageHolder = (GifMessageHolder) row.getTag();
                    ChatEvent oldEvent = gifMessageHolder.getMessage();
                    // a recycled row is only rebound when the event or its confirmation status changed
                    shouldBind = !chatEvent.equals(oldEvent) ||
                            ((StickerEvent) oldEvent).getConfirmationStatus() != ((StickerEvent) chatEvent).getConfirmationStatus();

                    // The holder gets the current event even when the bind is skipped, so the next
                    // comparison uses this event.
                    gifMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_gif_holder, null);
                    gifMessageHolder = new GifMessageHolder(context, chatEvent, chatListener);
                    gifMessageHolder.bindViews(row);
                    row.setTag(gifMessageHolder);
                    shouldBind = true;
                }
                // A row built in the first pass always binds, since its holder was created with
                // this very event and the comparison above would find no change.
                if (needsNewInflate || shouldBind) {
                    gifMessageHolder.bind((StickerEvent) chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                }
                break;

            case TYPE_STICKER_EVENT:
                StickerHolder stickerMessageHolder;

                if (row.getTag() instanceof StickerHolder) {
                    stickerMessageHolder = (StickerHolder) row.getTag();
                    stickerMessageHolder.setMessage(chatEvent);
                } else {
                    // Picks the layout by media type; the holder class is StickerHolder in both
                    // branches.
                    if (((StickerEvent) chatEvent).getMediaType() == Sticker.StickerType.GIPHY) {
                        row = inflater.inflate(R.layout.chat_gif_holder, null);
                    } else {
                        row = inflater.inflate(R.layout.chat_sticker_holder, null);
                    }
                    stickerMessageHolder = new StickerHolder(context, chatEvent, chatListener);
                    stickerMessageHolder.bindViews(row);
                    row.setTag(stickerMessageHolder);
                }
                stickerMessageHolder.bind((StickerEvent) chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_CLOUD_MEDIA_FILE_SHARE:
                CloudFileChatHolder cloudMediaFileMessageHolder;
                if (row.getTag() instanceof CloudFileChatHolder) {
                    cloudMediaFileMessageHolder = (CloudFileChatHolder) row.getTag();
                    cloudMediaFileMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_cloud_media_holder, null);
                    cloudMediaFileMessageHolder = new CloudFileChatHolder(context, chatEvent, chatListener);
                    cloudMediaFileMessageHolder.bindViews(row);
                    row.setTag(cloudMediaFileMessageHolder);
                }
                cloudMediaFileMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;

            case TYPE_CLOUD_UNKNOWN_FILE_SHARE:
                CloudFileHolder cloudFileMessageHolder;
                if (row.getTag() instanceof CloudFileHolder) {
                    cloudFileMessageHolder = (CloudFileHolder) row.getTag();
                    cloudFileMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_cloud_file_holder, null);
                    cloudFileMessageHolder = new CloudFileHolder(context, chatEvent, chatListener);
                    cloudFileMessageHolder.bindViews(row);
                    row.setTag(cloudFileMessageHolder);
                }
                cloudFileMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_CHAT_NOT_AVAILABLE_MESSAGE:
                EmojiTextChatHolder emojiTextChatHolder;
                if (row.getTag() instanceof EmojiTextChatHolder) {
                    emojiTextChatHolder = (EmojiTextChatHolder) row.getTag();
                    emojiTextChatHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    emojiTextChatHolder = new EmojiTextChatHolder(context, chatEvent, chatListener);
                    emojiTextChatHolder.bindViews(row);
                    row.setTag(emojiTextChatHolder);
                }
                // The cast relies on CHAT_NOT_AVAILABLE events being ChatNotAvailableEvent
                // instances.
                emojiTextChatHolder.bind((ChatNotAvailableEvent) chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_CONTACT_REQUEST:
                TextMessageHolder textMessageHolder;
                if (row.getTag() instanceof TextMessageHolder) {
                    textMessageHolder = (TextMessageHolder) row.getTag();
                    textMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    textMessageHolder = new TextMessageHolder(context, chatEvent, chatListener);
                    textMessageHolder.findViews(row);
                    row.setTag(textMessageHolder);
                }
                textMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_SHARE_CONTACT_SENT:
            case TYPE_SHARE_CONTACT_RECEIVED:
                ContactMessageHolder contactMessageHolder;

                if (row.getTag() instanceof ContactMessageHolder) {
                    contactMessageHolder = (ContactMessageHolder) row.getTag();
                    contactMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_contact_holder2, null);
                    contactMessageHolder = new ContactMessageHolder(context, chatEvent, chatListener);
                    contactMessageHolder.findViews(row);
                    row.setTag(contactMessageHolder);
                }
                contactMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;

            case TYPE_LOCATION_SENT:
            case TYPE_LOCATION_RECEIVED:

                LocationHolder locationMessageHolder;

                if (row.getTag() instanceof LocationHolder) {
                    locationMessageHolder = (LocationHolder) row.getTag();
                    locationMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_location_holder, null);
                    locationMessageHolder = new LocationHolder(context, chatEvent, chatListener);
                    locationMessageHolder.findViews(row);
                    row.setTag(locationMessageHolder);
                }
                locationMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);

                break;
            case TYPE_CALL_SENT:
            case TYPE_CALL_RECEIVED:

                CallEventChatHolder callEventChatHolder;

                if (row.getTag() instanceof CallEventChatHolder) {
                    callEventChatHolder = (CallEventChatHolder) row.getTag();
                    callEventChatHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_call_holder, null);
                    callEventChatHolder = new CallEventChatHolder(context, chatEvent, chatListener);
                    callEventChatHolder.bindViews(row);
                    row.setTag(callEventChatHolder);
                }
                callEventChatHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);

                break;
            case TYPE_FILE_RECEIVED:
            case TYPE_FILE_SENT:

                FileMessageHolder fileMessageHolder;

                if (row.getTag() instanceof FileMessageHolder) {
                    fileMessageHolder = (FileMessageHolder) row.getTag();
                    fileMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_file_holder, null);
                    fileMessageHolder = new FileMessageHolder(context, chatEvent, chatListener);
                    fileMessageHolder.findViews(row);
                    row.setTag(fileMessageHolder);
                }
                fileMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);

                break;
            case TYPE_DATE_SEPARATOR:

                LabelHolder labelHolder;

                if (row.getTag() instanceof LabelHolder) {
                    // A reused date row keeps its holder as is; only the label text changes, taken
                    // from the separator event below.
                    labelHolder = (LabelHolder) row.getTag();
                } else {
                    row = inflater.inflate(R.layout.chat_separator_holder, null);
                    labelHolder = new LabelHolder(context, chatListener);
                    labelHolder.findViews(row);
                    row.setTag(labelHolder);
                }
                // The cast relies on DATE_SEPARATOR events being DateSeparatorEvent instances.
                String dateString = ((DateSeparatorEvent) chatEvent).getDateString();
                labelHolder.setLabel(dateString);

                break;

            case TYPE_PARTICIPANTS_CHANGED:

                ParticipantsChangedHolder participantsChangedHolder;

                if (row.getTag() instanceof ParticipantsChangedHolder) {
                    participantsChangedHolder = (ParticipantsChangedHolder) row.getTag();
                    participantsChangedHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    participantsChangedHolder = new ParticipantsChangedHolder(context, chatEvent, chatListener);
                    participantsChangedHolder.findViews(row);
                    row.setTag(participantsChangedHolder);
                }
                participantsChangedHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);

                break;
            case TYPE_VOICE_MESSAGE:
                VoiceMessageHolder voiceMessageHolder;

                if (row.getTag() instanceof VoiceMessageHolder) {
                    voiceMessageHolder = (VoiceMessageHolder) row.getTag();
                    voiceMessageHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_quotable_file_holder, null);
                    voiceMessageHolder = new VoiceMessageHolder(context, chatEvent, chatListener);
                    voiceMessageHolder.bindViews(row);
                    row.setTag(voiceMessageHolder);
                }
                voiceMessageHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_MSG_RECEIVED:
            case TYPE_MSG_SENT:

                MessageHolder msgHolder;

                if (row.getTag() instanceof MessageHolder) {
                    msgHolder = (MessageHolder) row.getTag();
                    msgHolder.setMessage(chatEvent);
                } else {
                    msgHolder = new MessageHolder(context, chatEvent, chatListener);
                    row = inflater.inflate(R.layout.chat_message_holder, parent, false);
                    msgHolder.findViews(row);
                    row.setTag(msgHolder);
                }
                msgHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_CONFERENCE_RENAME:
                PlainTextHolder textHolder;

                if (row.getTag() instanceof PlainTextHolder) {
                    textHolder = (PlainTextHolder) row.getTag();
                    textHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    textHolder = new PlainTextHolder(context, chatEvent, chatListener);
                    textHolder.bindViews(row);
                    row.setTag(textHolder);
                }
                textHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_CONFERENCE_ICON:
                NameTextHolder nameTextHolder;

                if (row.getTag() instanceof NameTextHolder) {
                    nameTextHolder = (NameTextHolder) row.getTag();
                    nameTextHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_plain_text_holder, null);
                    nameTextHolder = new NameTextHolder(context, chatEvent, chatListener);
                    nameTextHolder.bindViews(row);
                    row.setTag(nameTextHolder);
                }
                nameTextHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_UNKNOWN_EVENT:
                UnknownEventHolder unknownEventHolder;

                if (row.getTag() instanceof UnknownEventHolder) {
                    unknownEventHolder = (UnknownEventHolder) row.getTag();
                    unknownEventHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_undefined_holder, null);
                    unknownEventHolder = new UnknownEventHolder(context, chatEvent, chatListener);
                    unknownEventHolder.bindViews(row);
                    row.setTag(unknownEventHolder);
                }
                unknownEventHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;
            case TYPE_SCREENSHOT:
                EmojiTextHolder screenShotHolder;
                if (row.getTag() instanceof EmojiTextHolder) {
                    screenShotHolder = (EmojiTextHolder) row.getTag();
                    screenShotHolder.setMessage(chatEvent);
                } else {
                    row = inflater.inflate(R.layout.chat_plain_text_left_holder, null);
                    screenShotHolder = new EmojiTextHolder(context, chatEvent, chatListener);
                    screenShotHolder.findViews(row);
                    row.setTag(screenShotHolder);
                }
                screenShotHolder.bind(chatEvent, isGroupedWithNext, isGroupedWithPrevious);
                break;


        }
        // Read again from the tag because the second switch may have replaced the row and its
        // holder; every case above leaves a BaseChatHolder there.
        chatMessageHolder = (BaseChatHolder) row.getTag();
        // Runs after the type-specific bind, so time display and file actions are applied on top
        // of it for every row kind.
        chatMessageHolder.bindFileActions(showTime, position);
        // Applied last on every redraw, so a recycled row never keeps the selection box state of
        // the event it showed before.
        chatMessageHolder.bindCheckBox(selectionMode, position, selectableEvent);

        return row;
    }


    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, separators and info rows included, counts as clickable for the list.
        return true;
    }


    /**
     * Enables or disables selection mode
     *
     * @param selectionMode true to enable selection mode, false to disable
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Leaving selection mode clears the selected flag of every row, so getSelectedItems is
        // empty afterwards; entering it keeps existing flags.
        if (!selectionMode && null != items)
            for (SelectableEvent selectableEvent : items) {
                selectableEvent.setSelected(false);
            }
        // Unlike the other mutators, this notification is posted to the main thread, so it can be
        // called from a background thread.
        notifyChangedOnMainThread();
    }

    public void setHidden(boolean hidden) {
        // Only the flag is stored without notifying; the list shows the change at its next redraw.
        this.hidden = hidden;
    }

    /**
     * @param chatListener listener handed to the row holders
     */
    public void setListener(ChatLayout.ChatListener chatListener) {
        this.chatListener = chatListener;

    }

    /**
     * Sets the items of the adapter
     *
     * @param items the events that the adapter will display
     */
    public void setItems(List<SelectableEvent> items) {
        // The list is stored as given, not copied, so later addItem, findEvent and removeInfoItems
        // calls change the caller's list, and the caller must not change it outside the UI thread.
        this.items = items;
        notifyDataSetChanged();
    }

    // ---- Members the native chat screen (NativeChatLayout) uses ----

    /** The zoomed avatar view of the screen; kept for the rows of this adapter. */
    public void setImageZoomer(ImageZoomerView imageZoomer) {
        this.imageZoomer = imageZoomer;
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public boolean containsEvent(ChatEvent event) {
        // Builds a SelectableEvent around the event and relies on SelectableEvent.equals, the same
        // test addItem uses to detect duplicates.
        return items != null && items.contains(new SelectableEvent(event));
    }

    /**
     * Adds the rows that are not shown yet (a date row only once per day) and keeps the rows in
     * time order.
     */
    public void addItems(List<SelectableEvent> newItems, boolean groupDateOverlay, boolean avoidDownScroll) {
        // Each row is added without notifying and the list is redrawn once at the end, instead of
        // once per row.
        for (SelectableEvent item : newItems) {
            addItem(item, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one row, or puts the event in the place of its row shown already (the server's copy of
     * an event takes the stored one's place, a copy from before the server's confirmation does
     * not take the confirmed one's); with notify the list is redrawn.
     */
    public void addItem(SelectableEvent item, boolean notify) {
        // Null rows, rows without an event and a date separator whose timestamp is already shown
        // are dropped without any change or notification.
        if (item == null || item.getEvent() == null || isDateShown(item.getEvent())) {
            return;
        }
        // Uses SelectableEvent.equals, so an event already shown is found even when it arrives as
        // a different object.
        int index = items.indexOf(item);
        if (index < 0) {
            items.add(item);
            // The whole list is re-sorted after each new row, so rows arriving out of order still
            // end up in EVENT_ORDER.
            Collections.sort(items, SelectableEvent.EVENT_ORDER);
        } else if (isServerConfirmed(item.getEvent()) || !isServerConfirmed(items.get(index).getEvent())) {
            // The replacement takes over the old row's selected flag so a selection survives the
            // update.
            item.setSelected(items.get(index).isSelected());
            items.set(index, item);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    private static boolean isServerConfirmed(ChatEvent event) {
        // Only ConfirmationEvent instances with status CONFIRMED_FROM_SERVER count; any other
        // event class is never treated as confirmed.
        return event instanceof ConfirmationEvent
                && ((ConfirmationEvent) event).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER;
    }

    private boolean isDateShown(ChatEvent event) {
        // Only date separators are checked; every other event is reported as not shown so addItem
        // keeps looking for it by equality.
        if (!(event instanceof DateSeparatorEvent)) {
            return false;
        }
        for (SelectableEvent shown : items) {
            // Two separators count as the same day when their getTimestamp values are equal, so
            // each timestamp gets a single date row.
            if (shown.getEvent() instanceof DateSeparatorEvent && shown.getEvent().getTimestamp().equals(event.getTimestamp())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the row of the same event with the new one, or adds it. Returns the row shown for
     * the event.
     */
    public SelectableEvent updateItem(SelectableEvent item, boolean scroll) {
        // Unlike addItem, a matching row is replaced whatever the confirmation status and the list
        // is not re-sorted, so the row keeps its position.
        int index = items.indexOf(item);
        if (index >= 0) {
            item.setSelected(items.get(index).isSelected());
            items.set(index, item);
            notifyDataSetChanged();
        } else {
            // Falls back to addItem with notification, so a null event or an already shown date is
            // dropped there; the method returns the passed row either way.
            addItem(item, true);
        }
        return item;
    }

    /**
     * Removes the row of the event with this id (and a date row left without events). With
     * notify the list is redrawn. Returns the removed row, or null.
     */
    public SelectableEvent findEvent(String eventId, Map<String, Date> dateGroups, boolean notify) {
        // eventId must not be null, since equals is called on it; only the first row with that id
        // is removed.
        for (int i = 0; i < items.size(); i++) {
            SelectableEvent item = items.get(i);
            if (item.getEvent() != null && eventId.equals(item.getEvent().getId())) {
                items.remove(i);
                // After removal, index i holds the row that followed. The day is empty when
                // nothing follows or a date row follows. Example: rows [date Mon, msg A, date Tue,
                // msg B]; removing B at 3 leaves size 3, so i equals the size, the row at 2 is a
                // date row and is removed too, leaving [date Mon, msg A].
                boolean dayEmpty = i == items.size() || items.get(i).getEvent() instanceof DateSeparatorEvent;
                // The date row is removed only if it sits directly before the removed row; a day
                // still holding other rows keeps its separator.
                if (i > 0 && dayEmpty && items.get(i - 1).getEvent() instanceof DateSeparatorEvent) {
                    items.remove(i - 1);
                }
                if (notify) {
                    notifyDataSetChanged();
                }
                return item;
            }
        }
        return null;
    }

    /** Marks every shown event read or unread. */
    public void updateReadState(boolean read) {
        for (SelectableEvent item : items) {
            if (item.getEvent() != null) {
                // Changes the event objects in place, so any other holder of these events sees the
                // new read state too.
                item.getEvent().setRead(read);
            }
        }
        notifyDataSetChanged();
    }

    /** Drops the info rows (e.g. "chatting with ... works only when ...") once writing is possible. */
    public void removeInfoItems() {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from the list inside a for-each loop would raise.
        Iterator<SelectableEvent> iterator = items.iterator();
        while (iterator.hasNext()) {
            SelectableEvent item = iterator.next();
            // Only CHAT_NOT_AVAILABLE rows go; rows with a null event stay, and the list is
            // redrawn even when nothing was removed.
            if (item.getEvent() != null && item.getEvent().getEventType() == ChatEvent.EventType.CHAT_NOT_AVAILABLE) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }
}
