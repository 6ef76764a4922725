/*
 * Drives a ListView of notification rows made from TimedMessage items, with one of seven row
 * layouts chosen by each item's runtime class. getView maps an item to a NotificationViewType
 * ordinal and inflates a row, or reuses the recycled one, whose tag holds the matching holder. It
 * then calls that type's bind method, which fills texts, icons and click listeners and passes
 * every user action to the NotificationsListener. Rows that wait on a contact lookup register a
 * callback that calls refreshIfEnabled, and that redraws only while the updatesEnabled flag is on.
 * onToggled sets the flag, and getView clears it when the last row is drawn while no notification
 * sync is running. Deleting a row goes through a confirmation dialog that opens only while the
 * network is connected.
 */
package com.velvevel.talk.views.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvevel.talk.R;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.ContactWithEmail;
import com.velvevel.talk.pojos.webservice.EarningsBadge;
import com.velvevel.talk.pojos.webservice.EarningsPeriod;
import com.velvevel.talk.pojos.webservice.EarningsSummary;
import com.velvevel.talk.pojos.webservice.LevelContact;
import com.velvevel.talk.pojos.webservice.LinkMessage;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.pojos.webservice.UsernameLookup;
import com.velvevel.talk.pojos.webservice.WoowEmailContact;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.NotificationsLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.avatarslib.widgets.avatarimageload.ContactsAddedAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements ToggleCallback so its owner can switch redraws on and off through onToggled. Each
 * inflated row keeps its holder in the view tag. getView checks that the holder's class matches
 * the item's type before binding, so a holder is only ever filled by the bind method written for
 * it.
 */
public class NotificationRowsAdapter extends BaseAdapter implements ToggleCallback {

    /**
     * The adapter's own list. The constructor and replaceItems copy entries into it, so later
     * changes to a caller's list never reach the adapter until replaceItems is called again with
     * it.
     */
    private List<TimedMessage> items;

    /**
     * Gate for refreshIfEnabled. It starts false, so callbacks from pending contact lookups redraw
     * nothing until onToggled(true) arrives. getView clears it again when it draws the last row
     * while no sync is in progress.
     */
    private boolean updatesEnabled;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Receives every action this adapter produces. That covers item and avatar taps, confirmed
     * deletions (sent as onItemLongClicked), bracketed-link taps (onQueryChanged with an account
     * id), AdMe button taps, earnings source taps and earnings detail taps.
     */
    private NotificationsLayout.NotificationsListener listener;

    /**
     * Options dialog built once in the constructor. It has no title bar, a transparent window
     * background and a list of labels from the notification_button_labels string array.
     */
    private Dialog dialog;

    private ListView listView;

    private ArrayAdapter<String> listAdapter;


    public NotificationRowsAdapter(Context context, List<TimedMessage> items, NotificationsLayout.NotificationsListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Copying into a fresh ArrayList decouples the adapter from the caller's list and lets
        // replaceItems clear it. An empty input list simply gives getCount a value of zero.
        this.items = new ArrayList<>();
        this.items.addAll(items);

        this.dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, because the platform refuses
        // window features once content has been added. That is why the title removal comes first
        // in this sequence.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background replaces the theme's default dialog background, so
        // only the dialog layout's own drawing is visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.feather_notification_options_dialog);
        this.dialog.setCancelable(true);
        this.listView = this.dialog.findViewById(R.id.feather_notification_options_listview);

        Resources resources = context.getResources();
        String[] array = resources.getStringArray(R.array.notification_button_labels);
        // A mutable ArrayList backs the ArrayAdapter, so the adapter's add and remove calls work.
        // An array passed directly would be wrapped in a fixed-size list that rejects them.
        List<String> list = new ArrayList<>();
        Collections.addAll(list, array);
        this.listAdapter = new ArrayAdapter<String>(context,
                R.layout.notification_list_dialog_item,
                list);

        this.listView.setAdapter(this.listAdapter);
    }


    /**
     * Asks the user to confirm removal. On the positive button it passes the item to
     * listener.onItemLongClicked, and the item goes nowhere else: this adapter does not remove it
     * from items itself. While the device is offline the method returns without showing a dialog
     * or any message.
     */
    private void confirmDelete(final TimedMessage item) {
        if (NetworkUtils.isNetworkConnected(context)) {
            new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, context.getString(R.string.delete_notification_popup_text))
                    .setPositiveButton(context.getString(R.string.delete_notification_popup_delete_button_text), new Runnable() {
                        @Override
                        public void run() {
                            listener.onItemLongClicked(item);
                        }
                    })
                    .setNegativeButton(context.getString(R.string.delete_notification_popup_cancel_button_text), new Runnable() {
                        // The cancel action is empty, so the item and the list stay untouched.
                        @Override
                        public void run() {

                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Resolves each child of the accepted-invitation layout once, so later binds of a recycled row
     * skip findViewById. The close button is made non-focusable because a focusable child inside a
     * ListView row takes focus away from the row itself.
     */
    private AcceptedInvitationHolder createAcceptedInvitationHolder(View rootView) {
        AcceptedInvitationHolder holder = new AcceptedInvitationHolder();
        holder.avatar = (AvatarImageView) rootView.findViewById(R.id.feather_notification_item_avatar);
        holder.title = (TextView) rootView.findViewById(R.id.feather_notification_item_title);
        holder.subtitle = (TextView) rootView.findViewById(R.id.feather_notification_item_subtitle);
        holder.statusText = (TextView) rootView.findViewById(R.id.notification_item_edemerco);
        holder.statusIcon = (AppCompatImageView) rootView.findViewById(R.id.notification_item_edemerco_tick);
        holder.actionButton = (Button) rootView.findViewById(R.id.notification_connection_button);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.notification_item_close_button);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    /**
     * Same pattern for the AdMe layout. The ids are resolved once and kept in the holder that
     * getView stores as the row's tag.
     */
    private AdMeHolder createAdMeHolder(View rootView) {
        AdMeHolder holder = new AdMeHolder();
        holder.icon = (ImageView) rootView.findViewById(R.id.admeItemIcon);
        holder.title = (TextView) rootView.findViewById(R.id.admeItemTitle);
        holder.description = (TextView) rootView.findViewById(R.id.admeItemDescription);
        holder.amountLabel = (TextView) rootView.findViewById(R.id.admeAmountLabel);
        holder.amountValue = (TextView) rootView.findViewById(R.id.admeAmountValue);
        holder.actionButton = (Button) rootView.findViewById(R.id.admeActionButton);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.admeCloseButton);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    /**
     * Makes the bracketed segment of the text clickable; a tap passes the given query to the listener.
     */
    private SpannableStringBuilder buildLinkedText(String rawText, final String query) {
        // Only the first '[' and the first ']' after it are handled. The span first covers both
        // brackets, and the two deletes then shrink it to the inner text. Example: for 'Ann
        // [Gold]', '[' is at 4 and the end is 9 + 1 = 10. Deleting '[' leaves 'Ann Gold]' with the
        // span at 4..9. Then ']' at 8 is deleted, leaving 'Ann Gold' with 'Gold' clickable at
        // 4..8. Text with no '[' comes back unchanged and plain.
        SpannableStringBuilder span = new SpannableStringBuilder(rawText);
        int indexOfLeftBracket;
        if (TextUtils.isEmpty(rawText)) {
            return new SpannableStringBuilder("");
        } else if ((indexOfLeftBracket = rawText.indexOf("[")) != -1) {
            // The +1 turns the position of ']' into an exclusive end, so the span initially
            // includes the closing bracket.
            int indexOfRightBracket = rawText.indexOf("]", indexOfLeftBracket) + 1;
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The query is captured when the text is built, so a tap always sends the
                    // value that was current for this bind.
                    listener.onQueryChanged(query);
                }
            }, indexOfLeftBracket, indexOfRightBracket, 0);

            // Deleting characters inside a span moves the span's ends along with the text. After
            // both deletes the span still covers exactly the bracketed word.
            span.delete(indexOfLeftBracket, indexOfLeftBracket + 1);
            // The closing bracket is searched for again because the first delete shifted every
            // later index down by one.
            int offset = span.toString().indexOf("]");
            span.delete(offset, offset + 1);
        }
        return span;
    }

    /**
     * Builds a Rich Text based on the well-formed string argument. To make a segment of the message clickable, its text
     * should be sorrounded by brackets. e.g.
     * If RawText = "Click [here] to see the account.", the "here" segment of the message will be clickable, and pass
     * the given account id to the listener if taped.
     *
     * @param rawText   A well-formed text.
     * @param accountId The account id passed to the listener when the segment is taped.
     * @return A rich formatted Spannable text to be used in the TextView.
     */
    private SpannableStringBuilder buildClickableText(String rawText, final String accountId) {

        // Same bracket handling as buildLinkedText, step for step. Here the tap forwards the
        // captured account id through listener.onQueryChanged. Example: 'Level [Gold] reached'
        // becomes 'Level Gold reached', with 'Gold' clickable at 6..10.
        SpannableStringBuilder span = new SpannableStringBuilder(rawText);
        int indexOfLeftBracket;
        // Empty text returns an empty builder rather than null, so the result can go straight into
        // setText.
        if (TextUtils.isEmpty(rawText)) {
            return new SpannableStringBuilder("");
        } else if ((indexOfLeftBracket = rawText.indexOf("[")) != -1) {
            int indexOfRightBracket = rawText.indexOf("]", indexOfLeftBracket) + 1;
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onQueryChanged(accountId);
                }
            }, indexOfLeftBracket, indexOfRightBracket, 0);

            span.delete(indexOfLeftBracket, indexOfLeftBracket + 1);
            int offset = span.toString().indexOf("]");
            span.delete(offset, offset + 1);

        }
        return span;
    }


    /**
     * Builds a Rich Text based on the well-formed string argument. To make a segment of the message clickable, its text
     * should be sorrounded by brackets. e.g.
     * If RawText = "Click [here] to open the app.", the "here" segment of the message will be clickable, and open
     * the message URL if taped.
     *
     * @param linkMessage The LinkMessage.
     * @return A rich formatted Spannable text to be used in the TextView.
     */
    private SpannableStringBuilder buildSystemText(final LinkMessage linkMessage) {
        // Reads the description from the LinkMessage. The URL is left on the message so the click
        // handler can read it later.
        String rawText = linkMessage.getDescription();
        int indexOfLeftBracket;
        // Here the builder is created only after the empty check, so a null description also
        // yields an empty builder.
        if (TextUtils.isEmpty(rawText)) {
            return new SpannableStringBuilder("");
        } else {
            SpannableStringBuilder span = new SpannableStringBuilder(rawText);
            if ((indexOfLeftBracket = rawText.indexOf("[")) != -1) {
                int indexOfRightBracket = rawText.indexOf("]", indexOfLeftBracket) + 1;
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The URL is read from the message at tap time rather than when the text
                        // is built. UrlLauncher opens it with the adapter's context.
                        String url = linkMessage.getUrl();
                        UrlLauncher.openUrl(context, url);
                    }
                }, indexOfLeftBracket, indexOfRightBracket, 0);

                span.delete(indexOfLeftBracket, indexOfLeftBracket + 1);
                int offset = span.toString().indexOf("]");
                span.delete(offset, offset + 1);
            }
            return span;
        }
    }


    /**
     * Resolves the earnings summary layout once. The source rows themselves are not held here,
     * because bindEarnings inflates them into itemsContainer on every bind.
     */
    private EarningsHolder createEarningsHolder(View rootView) {
        EarningsHolder holder = new EarningsHolder();
        holder.icon = (ImageView) rootView.findViewById(R.id.earningsItemIcon);
        holder.title = (TextView) rootView.findViewById(R.id.earningsItemTitle);
        holder.itemsContainer = (LinearLayout) rootView.findViewById(R.id.earningsItemsContainer);
        holder.amountRow = (RelativeLayout) rootView.findViewById(R.id.earningsAmountRow);
        holder.totalAmount = (TextView) rootView.findViewById(R.id.earningsItemTotal);
        holder.payoutAmount = (TextView) rootView.findViewById(R.id.earningsItemLoss);
        holder.payoutLabel = (TextView) rootView.findViewById(R.id.earningsLostLabel);
        holder.payoutIcon = (ImageView) rootView.findViewById(R.id.earningsRowIcon);
        holder.emptyView = rootView.findViewById(R.id.earningsEmptyView);
        holder.detailsButton = (Button) rootView.findViewById(R.id.earningsDetailsButton);
        // ORs UNDERLINE_TEXT_FLAG into the button's existing paint flags, so flags already set,
        // such as anti-aliasing, are kept.
        holder.detailsButton.setPaintFlags(holder.detailsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.earningsCloseButton);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    /**
     * Holder for the friend level-up layout. Its close button is made non-focusable for the same
     * ListView reason as the other rows.
     */
    private FriendFeatherHolder createFriendFeatherHolder(View rootView) {
        FriendFeatherHolder holder = new FriendFeatherHolder();
        holder.avatar = (AvatarImageView) rootView.findViewById(R.id.feather_item_avatar);
        holder.badgeIcon = (ImageView) rootView.findViewById(R.id.feather_item_badge_icon);
        holder.title = (TextView) rootView.findViewById(R.id.feather_item_title);
        holder.messageText = (TextView) rootView.findViewById(R.id.feather_item_link_message);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.feather_item_close_button);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    /**
     * Holder for the new-contacts layout. bindNewContacts switches between a grouped and a
     * single-contact look by toggling the stack icon, counter and action button kept here.
     */
    private NewContactsHolder createNewContactsHolder(View rootView) {
        NewContactsHolder holder = new NewContactsHolder();
        holder.avatar = (AvatarImageView) rootView.findViewById(R.id.contactsItemAvatar);
        holder.title = (TextView) rootView.findViewById(R.id.contactsItemTitle);
        holder.subtitle = (TextView) rootView.findViewById(R.id.contactsItemSubtitle);
        holder.countText = (TextView) rootView.findViewById(R.id.contactsItemCounter);
        holder.stackIcon = (ImageView) rootView.findViewById(R.id.contactsItemStackIcon);
        holder.actionButton = (Button) rootView.findViewById(R.id.contactsItemAddButton);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.contactsItemCloseButton);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    /**
     * Holder for the current user's level row. Its ids are the same ones
     * createSystemNotificationHolder looks up in its own layout.
     */
    private OwnFeatherHolder createOwnFeatherHolder(View rootView) {
        OwnFeatherHolder holder = new OwnFeatherHolder();
        holder.avatar = (AvatarImageView) rootView.findViewById(R.id.notification_item_avatar);
        holder.badgeIcon = (ImageView) rootView.findViewById(R.id.notification_item_badge_icon);
        holder.title = (TextView) rootView.findViewById(R.id.notification_item_name);
        holder.messageText = (TextView) rootView.findViewById(R.id.notification_item_message);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.notification_message_close_button);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    private SystemNotificationHolder createSystemNotificationHolder(View rootView) {
        SystemNotificationHolder holder = new SystemNotificationHolder();
        // The icon is set up once at creation rather than on every bind: the wings image over the
        // layer_logo background. CENTER_INSIDE centers the image and scales it down only if it is
        // larger than the view.
        holder.icon = (ImageView) rootView.findViewById(R.id.notification_item_avatar);
        holder.icon.setImageResource(R.drawable.intro_logo_wings);
        holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo));
        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.title = (TextView) rootView.findViewById(R.id.notification_item_name);
        holder.messageText = (TextView) rootView.findViewById(R.id.notification_item_message);
        holder.closeButton = (ImageButton) rootView.findViewById(R.id.notification_message_close_button);
        holder.closeButton.setFocusable(false);
        holder.rootView = rootView.findViewById(R.id.notification_item_root_layout);
        return holder;
    }


    /**
     * Fills a row for a WoowEmailContact. The title comes from the contact manager's participant
     * for the email, the avatar is a text avatar from the email, and one of three states comes
     * from the roster entry. The Deferred participant may still be loading. get() is read
     * immediately, and while the lookup is unfinished a callback calls refreshIfEnabled, so the
     * row is rebound with the final name once it arrives and updates are enabled.
     */
    private void bindAcceptedInvitation(AcceptedInvitationHolder holder, final TimedMessage item) {

        WoowEmailContact contact = ((WoowEmailContact) item);
        final String emailContact = contact.getEmail();
        final Deferred<Participant> participant = AppContainer.getInstance()
                .getContactManager()
                .getUserContact(emailContact);


        holder.title.setText(participant.get()
                .getNameToShow());

        holder.subtitle.setText(context.getString(R.string.edemerco_subtitle));

        // The callback is attached only while the lookup is pending. A finished lookup already
        // supplied its final name to the title above.
        if (!participant.isDone()) {
            participant.setCallback(new Callback2<Participant>() {
                @Override
                public void accept(Participant participant) {
                    refreshIfEnabled();
                }
            });
        }

        // The avatar is built from the email string alone, so it can be shown before the
        // participant lookup completes.
        TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                .setText(emailContact)
                .build();

        holder.avatar.applyAvatarModel(textAvatar);

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(item);
            }
        });


        // The email is lower-cased for the roster lookup, for example 'Ann@Host' becomes
        // 'ann@host'. The contact manager call above uses the email exactly as stored.
        ContactEntry contactEntry = AppContainer.getInstance().getContactManager().getRosterItem(((WoowEmailContact) item).getEmail()
                .toLowerCase());

        // With no roster entry, the row shows the action button with the accept text and hides the
        // status text. A pending entry shows the pending text and icon, and any other entry counts
        // as online. Every branch sets the visibility of both views because the row may be a
        // recycled view left in another state.
        if (contactEntry == null) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);

            holder.actionButton.setText(context.getString(R.string.accept_request_button_text));
            holder.statusIcon.setImageResource(R.drawable.validation_wings);
        } else if (contactEntry.isPending()) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);

            holder.statusText.setText(context.getString(R.string.pending_request_text));
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pending_wings));

        } else {
            holder.statusText.setVisibility(View.VISIBLE);

            holder.statusText.setText(R.string.online_status_text);
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.online_validation_wings));
            holder.actionButton.setVisibility(View.GONE);
        }

        // Long names end with an ellipsis instead of wrapping or being cut mid-glyph.
        holder.title.setEllipsize(TextUtils.TruncateAt.END);


        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A subscribe request is sent only while connected, and the toast follows right
                // after it. Offline taps do nothing. The toast cannot report the outcome, because
                // inviteUser returns no result.
                if (NetworkUtils.isNetworkConnected(context)) {
                    inviteUser(((WoowEmailContact) item).getEmail());
                    Toast.makeText(context, R.string.invitation_sent_text, Toast.LENGTH_SHORT).show();
                }


            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal goes through confirmDelete, so the same network check and dialog apply
                // to every row type.
                confirmDelete(item);
            }
        });
    }


    /**
     * Fills an AdMe row from an EarningsPeriod according to its body string. A default button
     * listener calling onRefreshRequested is set first. The daily, weekly, monthly,
     * DISABLED_ADME_REMINDER and DISABLED_ADME_DESKTOP_REMINDER cases replace it with
     * onFilterChanged(period), and all other cases keep it. Each case sets the visibility of the
     * description, amount and button views itself, because recycled rows arrive from other bodies.
     * A body that matches no case keeps whatever texts and visibilities the recycled view had.
     */
    private void bindAdMe(AdMeHolder holder, final TimedMessage entry) {
        final EarningsPeriod period = (EarningsPeriod) entry;

        holder.actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onRefreshRequested();
            }
        });


        // A string switch calls hashCode on the body, so the body must be non-null here. Matching
        // is exact and case-sensitive.
        switch (entry.getBody()) {
            case "ADME_DAILY_EARNINGS":

                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                holder.icon.setImageResource(R.drawable.intro_logo_wings);
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.description.setVisibility(View.GONE);
                holder.amountLabel.setVisibility(View.VISIBLE);
                holder.amountValue.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);


                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFilterChanged(period);
                    }
                });

                // Formatted in UTC so the day shown does not move with the device's time zone. The
                // pattern gives an abbreviated month and a two-digit day, with month names in the
                // default locale because none is passed.
                DateFormat dateFormatDay = new SimpleDateFormat("MMM dd");
                dateFormatDay.setTimeZone(TimeZone.getTimeZone("UTC"));
                holder.title.setText(dateFormatDay.format(period.getDate()) + " " + context.getResources().getString(R.string.adme_daily_title));

                // setText resets the view before the appends below, so rebinding a recycled row
                // does not pile new amounts onto old text.
                holder.amountLabel.setText(context.getResources().getString(R.string.adme_amount_earned));
                // The earned amount is cut to four decimals with ROUND_FLOOR, which rounds toward
                // negative infinity. For example, 1.23456 becomes 1.2345 and -1.23451 becomes
                // -1.2346. toPlainString writes the digits without exponent notation.
                SpannableString amountLabel = new SpannableString(period.getEarnedWows().
                        setScale(4, BigDecimal.ROUND_FLOOR)
                        .toPlainString());
                // The colour span covers only the number, which is appended after a space, so the
                // label keeps the TextView's own colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour
                // from spreading to text inserted at either edge.
                amountLabel.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wow_orange)), 0, amountLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.amountLabel.append(" ");
                holder.amountLabel.append(amountLabel);

                // The lost amount is shown only when it is strictly positive. Zero or negative
                // hides the payout line and switches the button to the earn label. Because the
                // test uses the unrounded value, a lost value of 0.00004 passes it yet prints as
                // 0.0000 after flooring.
                if (period.getLostWows().doubleValue() > 0) {
                    holder.amountValue.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.VISIBLE);

                    holder.amountValue.setText(context.getResources().getString(R.string.adme_amount_payout));
                    SpannableString amountValue = new SpannableString(period.getLostWows().
                            setScale(4, BigDecimal.ROUND_FLOOR)
                            .toPlainString());
                    amountValue.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wow_orange_darker)), 0, amountValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.amountValue.append(" ");
                    holder.amountValue.append(amountValue);


                    holder.actionButton.setText(context.getResources().getString(R.string.adme_button_details));
                } else {
                    holder.amountValue.setVisibility(View.GONE);
                    holder.actionButton.setText(context.getResources().getString(R.string.adme_button_earn));
                }
                break;
            case "ADME_WEEKLY_EARNINGS":

                // The weekly case differs from the daily one only in its background, its two-line
                // title and the period fields it reads. The amount and button handling is the
                // same.
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_adme_week));

                holder.icon.setImageResource(R.drawable.intro_logo_wings);
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.description.setVisibility(View.GONE);
                holder.amountLabel.setVisibility(View.VISIBLE);
                holder.amountValue.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);


                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFilterChanged(period);
                    }
                });

                DateFormat dateFormatDay1 = new SimpleDateFormat("MMM dd");
                dateFormatDay1.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Two-line title: the weekly label, a line break, then the start and end dates
                // separated by ' - ', both formatted in UTC with the same abbreviated pattern.
                holder.title.setText(context.getResources().getString(R.string.adme_weekly_title) + "\n" + dateFormatDay1.format(new Date(period.getStartDate())) + " - " + dateFormatDay1.format(new Date(period.getEndDate())));

                holder.amountLabel.setText(context.getResources().getString(R.string.adme_amount_earned));
                SpannableString amountLabel1 = new SpannableString(period.getEarnedWows().
                        setScale(4, BigDecimal.ROUND_FLOOR)
                        .toPlainString());
                amountLabel1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wow_orange)), 0, amountLabel1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.amountLabel.append(" ");
                holder.amountLabel.append(amountLabel1);

                if (period.getLostWows().doubleValue() > 0) {
                    holder.amountValue.setText(context.getResources().getString(R.string.adme_amount_payout));
                    SpannableString amountValue1 = new SpannableString(period.getLostWows().
                            setScale(4, BigDecimal.ROUND_FLOOR)
                            .toPlainString());
                    amountValue1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wow_orange_darker)), 0, amountValue1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.amountValue.append(" ");
                    holder.amountValue.append(amountValue1);

                    holder.actionButton.setText(context.getResources().getString(R.string.adme_button_details));
                } else {
                    holder.amountValue.setVisibility(View.GONE);
                    holder.actionButton.setText(context.getResources().getString(R.string.adme_button_earn));
                }

                break;
            case "ADME_MONTHLY_EARNINGS":

                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings_month));
                holder.icon.setImageResource(R.drawable.intro_logo_wings);
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.description.setVisibility(View.GONE);
                holder.amountLabel.setVisibility(View.VISIBLE);
                holder.amountValue.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);


                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFilterChanged(period);
                    }
                });

                // This pattern gives the full month name followed by the four-digit year,
                // formatted in UTC so the month does not shift near its boundaries.
                DateFormat dateFormatDay2 = new SimpleDateFormat("MMMM yyyy");
                dateFormatDay2.setTimeZone(TimeZone.getTimeZone("UTC"));
                holder.title.setText(context.getResources().getString(R.string.adme_monthly_title) + "\n" + dateFormatDay2.format(new Date(period.getMonth())));

                holder.amountLabel.setText(context.getResources().getString(R.string.adme_amount_earned));
                SpannableString amountLabel2 = new SpannableString(period.getEarnedWows().
                        setScale(4, BigDecimal.ROUND_FLOOR)
                        .toPlainString());
                amountLabel2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wow_orange)), 0, amountLabel2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.amountLabel.append(" ");
                holder.amountLabel.append(amountLabel2);

                if (period.getLostWows().doubleValue() > 0) {
                    holder.amountValue.setText(context.getResources().getString(R.string.adme_amount_payout));
                    SpannableString amountValue2 = new SpannableString(period.getLostWows().
                            setScale(4, BigDecimal.ROUND_FLOOR)
                            .toPlainString());
                    amountValue2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wow_orange_darker)), 0, amountValue2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.amountValue.append(" ");
                    holder.amountValue.append(amountValue2);

                    holder.actionButton.setText(context.getResources().getString(R.string.adme_button_details));
                } else {
                    holder.amountValue.setVisibility(View.GONE);
                    holder.actionButton.setText(context.getResources().getString(R.string.adme_button_earn));
                }
                break;
            case "DISABLED_ADME_MOBILE":

                // The two disabled cases hide both amount views, show the description and keep the
                // onRefreshRequested listener set at the top. They differ only in their title and
                // description strings.
                holder.amountLabel.setVisibility(View.GONE);
                holder.amountValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(context.getString(R.string.adme_mobile_reminder_button1));
                holder.description.setVisibility(View.VISIBLE);
                holder.title.setText(context.getResources().getString(R.string.adme_disabled_mobile_title));
                holder.description.setText(context.getResources().getString(R.string.adme_disabled_mobile_description));

                holder.icon.setImageResource(R.drawable.icons_17_wings);
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                break;
            case "DISABLED_ADME_DESKTOP":

                holder.amountLabel.setVisibility(View.GONE);
                holder.amountValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(context.getString(R.string.adme_mobile_reminder_button1));
                holder.description.setVisibility(View.VISIBLE);
                holder.title.setText(context.getResources().getString(R.string.adme_disabled_desktop_title));
                holder.description.setText(context.getResources().getString(R.string.adme_disabled_desktop_description));

                holder.icon.setImageResource(R.drawable.icons_17_wings);
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                break;
            case "ENABLE_ADME":

                // The enable prompt has the same shape as the disabled cases: no amounts, a
                // description, and a button that keeps the default refresh listener.
                holder.amountLabel.setVisibility(View.GONE);
                holder.amountValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.description.setVisibility(View.VISIBLE);
                holder.title.setText(context.getResources().getString(R.string.enable_adme_text));
                holder.description.setText(context.getResources().getString(R.string.enable_adme_text2));

                holder.icon.setImageResource(R.drawable.icons_17_wings);
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.actionButton.setText(context.getResources().getString(R.string.enable_adme_text3));
                break;

            case "ENABLE_ADME_REMINDER":
            case "ENABLE_ADME_SECOND_REMINDER":
            case "ENABLE_ADME_THIRD_REMINDER":
                holder.amountLabel.setVisibility(View.GONE);
                holder.amountValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.description.setVisibility(View.VISIBLE);
                holder.title.setText(context.getResources().getString(R.string.enable_adme_showing_title));

                // With a positive lost amount, all three reminder levels share one description
                // with the floored amount formatted into it. Only when nothing was lost does each
                // level pick its own text, and only the third level also swaps the title.
                if (period.getLostWows().doubleValue() > 0) {
                    holder.description.setText(String.format(context.getResources().getString(R.string.enable_adme_showing_description), period.getLostWows().setScale(4, BigDecimal.ROUND_FLOOR)));
                } else {
                    switch (entry.getBody()) {
                        case "ENABLE_ADME_REMINDER":
                            holder.description.setText(context.getResources().getString(R.string.enable_adme_showing_description1));
                            break;
                        case "ENABLE_ADME_SECOND_REMINDER":
                            holder.description.setText(context.getResources().getString(R.string.enable_adme_showing_description2));
                            break;

                        case "ENABLE_ADME_THIRD_REMINDER":
                            holder.title.setText(context.getResources().getString(R.string.enable_adme_showing_title1));
                            holder.description.setText(context.getResources().getString(R.string.enable_adme_showing_description3));
                            break;
                    }
                }


                holder.icon.setImageResource(R.drawable.icons_17_wings);
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.actionButton.setText(context.getResources().getString(R.string.enable_adme_showing_button));
                break;

            case "DISABLED_ADME_REMINDER":
            case "DISABLED_ADME_DESKTOP_REMINDER":
            case "DISABLED_ADME_MOBILE_REMINDER":


                holder.amountLabel.setVisibility(View.GONE);
                holder.amountValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.description.setVisibility(View.VISIBLE);

                // The desktop and generic reminders route the button to onFilterChanged(period),
                // while the mobile reminder keeps onRefreshRequested. In all three, a positive
                // lost amount puts the floored value into the shared lost title. Otherwise each
                // shows its own title and description, with the desktop reminder button label.
                switch (entry.getBody()) {
                    case "DISABLED_ADME_REMINDER":
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFilterChanged(period);
                            }
                        });

                        if (period.getLostWows().doubleValue() > 0) {
                            holder.actionButton.setText(context.getString(R.string.adme_reminder_button1));
                            holder.title.setText(String.format(context.getResources().getString(R.string.adme_reminder_lost_title), period.getLostWows().setScale(4, BigDecimal.ROUND_FLOOR)));
                            holder.description.setText(context.getResources().getString(R.string.adme_reminder_description1));
                        } else {
                            holder.actionButton.setText(context.getString(R.string.adme_desktop_reminder_button));
                            holder.title.setText(context.getResources().getString(R.string.adme_reminder_title1));
                            holder.description.setText(context.getResources().getString(R.string.adme_reminder_description));
                        }
                        break;

                    case "DISABLED_ADME_DESKTOP_REMINDER":
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFilterChanged(period);
                            }
                        });

                        if (period.getLostWows().doubleValue() > 0) {
                            holder.actionButton.setText(context.getString(R.string.adme_desktop_reminder_button1));
                            holder.title.setText(String.format(context.getResources().getString(R.string.adme_reminder_lost_title), period.getLostWows().setScale(4, BigDecimal.ROUND_FLOOR)));
                            holder.description.setText(context.getResources().getString(R.string.adme_desktop_reminder_description1));
                        } else {
                            holder.actionButton.setText(context.getString(R.string.adme_desktop_reminder_button));
                            holder.title.setText(context.getResources().getString(R.string.adme_desktop_reminder_title1));
                            holder.description.setText(context.getResources().getString(R.string.adme_desktop_reminder_description));
                        }
                        break;

                    case "DISABLED_ADME_MOBILE_REMINDER":
                        if (period.getLostWows().doubleValue() > 0) {
                            holder.actionButton.setText(context.getString(R.string.adme_mobile_reminder_button1));
                            holder.title.setText(String.format(context.getResources().getString(R.string.adme_reminder_lost_title), period.getLostWows().setScale(4, BigDecimal.ROUND_FLOOR)));
                            holder.description.setText(context.getResources().getString(R.string.adme_mobile_reminder_description1));
                        } else {
                            holder.actionButton.setText(context.getString(R.string.adme_desktop_reminder_button));
                            holder.title.setText(context.getResources().getString(R.string.adme_mobile_reminder_title1));
                            holder.description.setText(context.getResources().getString(R.string.adme_mobile_reminder_description));
                        }
                        break;
                }


                // Every reminder variant ends with the same wings icon on the earnings background,
                // set after the texts.
                holder.icon.setImageResource(R.drawable.icons_17_wings);
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
        }


        // Every AdMe body gets the same close handler, including bodies that match no case.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(entry);
            }
        });
    }


    /**
     * Fills an earnings summary row. It sets a title and background by period body, one inflated
     * child row per earnings source, the total and lost amounts, and a details button whose label
     * depends on the user's AdMe status. There is no default case here, so an unknown body keeps
     * the recycled icon background and title.
     */
    private void bindEarnings(EarningsHolder holder, TimedMessage entry) {
        final EarningsSummary summary = (EarningsSummary) entry;

        // The icon image and scale type are set before the switch, so they apply to every body,
        // including ones no case matches.
        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.icon.setImageResource(R.drawable.intro_logo_wings);
        switch (entry.getBody()) {
            case "DAILY_EARNINGS":
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings));
                DateFormat dateFormatDay = new SimpleDateFormat("MMM dd");
                dateFormatDay.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The daily title puts the UTC date, as an abbreviated month and day, into the
                // first_level_earning_day format string.
                holder.title.setText(String.format(context.getResources().getString(R.string.first_level_earning_day), dateFormatDay.format(summary.getDate())));
                break;
            case "WEEKLY_EARNINGS":
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings_week));
                DateFormat dateFormatDay1 = new SimpleDateFormat("MMM dd");
                dateFormatDay1.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Built as one string and then set, with the label on the first line and the UTC
                // start and end dates joined by ' - ' on the second.
                String dateString = context.getResources().getString(R.string.first_level_earning_week) + "\n" + dateFormatDay1.format(new Date(summary.getStartDate())) + " - " + dateFormatDay1.format(new Date(summary.getEndDate()));
                holder.title.setText(dateString);
                break;
            case "MONTHLY_EARNINGS":
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_logo_earnings_month));
                DateFormat dateFormatDay2 = new SimpleDateFormat("MMMM yyyy");
                dateFormatDay2.setTimeZone(TimeZone.getTimeZone("UTC"));
                holder.title.setText(context.getResources().getString(R.string.first_level_earning_month) + "\n" + dateFormatDay2.format(new Date(summary.getMonth())));
                break;
        }

        // The container is cleared before source rows are added, so a recycled row never
        // accumulates rows from earlier binds. When getSources is null, the container is left as
        // it was.
        if (summary.getSources() != null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder.itemsContainer.removeAllViews();
            for (final EarningsBadge badge : summary.getSources()) {
                // Inflated without a parent, so layout parameters on the row's XML root are not
                // applied; addView gives the row the container's default parameters instead.
                View row = layoutInflater.inflate(R.layout.earnings_notification_row, null);
                TextView name = (TextView) row.findViewById(R.id.earningsRowName);
                TextView value = (TextView) row.findViewById(R.id.earningsRowValue);
                TextView warning = (TextView) row.findViewById(R.id.earningsRowWarning);
                warning.setPaintFlags(warning.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The warning shows while the badge's expiry time is now or later, and is hidden
                // once that time is past. The expiry is compared with System.currentTimeMillis, so
                // it is read as epoch milliseconds.
                if (badge.getBadgeExpire() < System.currentTimeMillis()) {
                    warning.setVisibility(View.GONE);
                } else {
                    warning.setVisibility(View.VISIBLE);
                }
                name.setText(badge.getName());
                value.setText(badge.getValue().setScale(4, BigDecimal.ROUND_FLOOR).toPlainString());
                // Each source row forwards its own badge id and name to onNotificationAction. The
                // final loop variable gives every listener its own badge.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNotificationAction(badge.getId(), badge.getName());
                    }
                });
                holder.itemsContainer.addView(row);
            }
        }

        // The total is floored to four decimals in the same way as the AdMe amounts, for example
        // 2.99999 becomes 2.9999.
        holder.totalAmount.setText(summary.getEarnedWows().setScale(4, BigDecimal.ROUND_FLOOR).toPlainString());
        // A positive lost amount shows the payout icon, label and amount and hides the empty view.
        // Otherwise the reverse happens, so exactly one of the two states is visible after every
        // bind.
        if (summary.getLostWows().doubleValue() > 0) {
            holder.payoutIcon.setVisibility(View.VISIBLE);
            holder.payoutLabel.setVisibility(View.VISIBLE);
            holder.payoutAmount.setText(summary.getLostWows().setScale(4, BigDecimal.ROUND_FLOOR).toPlainString());
            holder.payoutAmount.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
        } else {
            holder.payoutAmount.setVisibility(View.GONE);
            holder.payoutLabel.setVisibility(View.GONE);
            holder.payoutIcon.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }

        // Label rule: status 'ON' with a positive lost amount, or any status other than 'ON', uses
        // details_button1. Status 'ON' with nothing lost uses the plain details label, which is
        // also the label when the session throws TalkException.
        try {
            if (AppContainer.getInstance().getUserSession().getAdMeSettings().getStatus().equals("ON")) {
                if (summary.getLostWows().doubleValue() > 0) {
                    holder.detailsButton.setText(context.getResources().getString(R.string.adme_earnings_last_period_details_button1));
                } else {
                    holder.detailsButton.setText(context.getResources().getString(R.string.adme_earnings_last_period_details_button));
                }
            } else {
                holder.detailsButton.setText(context.getResources().getString(R.string.adme_earnings_last_period_details_button1));
            }
        } catch (TalkException e) {
            holder.detailsButton.setText(context.getResources().getString(R.string.adme_earnings_last_period_details_button));
        }

        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details tap hands the whole summary to onEntryClicked, so the listener
                // receives the period and amounts together.
                listener.onEntryClicked(summary);
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(summary);
            }
        });

    }


    /**
     * Fills a friend level-up row for a ContactWithEmail. The message joins the participant's
     * display name and the level label into bracket-linked text whose tap queries the
     * participant's account id. The message is set only when the lookup already holds a
     * participant with a profile. Otherwise the TextView keeps its previous text until a callback
     * triggers a rebind through refreshIfEnabled.
     */
    private void bindFriendFeather(FriendFeatherHolder holder, final TimedMessage item) {

        final ContactWithEmail contact = ((ContactWithEmail) item);
        final String emailContact = contact.getEmail();

        final Deferred<Participant> participant = AppContainer.getInstance()
                .getContactManager()
                .getUserContact(emailContact);
        if (participant.get() != null) {
            // LinkMovementMethod routes touches to the ClickableSpan. Without it, the bracketed
            // part would not react to taps.
            holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.messageText.setLinkTextColor(context.getResources().getColor(R.color.blueCerulean));
            if(participant.get().getProfile()!=null) {
                // The level label is appended directly after the name, so the brackets inside the
                // label mark the clickable part.
                holder.messageText.setText(buildLinkedText(participant.get().getNameToShow() + contact.getLevelLabel(), participant.get().getProfile().getWsAccountId()), TextView.BufferType.SPANNABLE);
            }
        }

        if (!participant.isDone()) {
            participant.setCallback(new Callback2<Participant>() {
                @Override
                public void accept(Participant participant) {
                    refreshIfEnabled();
                }
            });
        }

        TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                .setText(emailContact)
                .build();

        holder.avatar.applyAvatarModel(textAvatar);

        // The badge drawable comes from UiUtils.getLevelIconRes for the contact's level key.
        holder.badgeIcon.setImageDrawable(context.getResources().getDrawable(UiUtils.getLevelIconRes(contact.getLevelKey())));
        holder.badgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The participant is checked again at tap time, because the lookup may have
                    // completed, or still lack a profile, long after the bind.
                    if (participant.get() != null && participant.get().getProfile() != null) {
                        listener.onQueryChanged(participant.get().getProfile().getWsAccountId());
                    }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(item);
            }
        });
        // The title is the contact's level description. Unlike the message, it needs no
        // participant lookup.
        holder.title.setText(contact.getLevelDescription());
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(item);
            }
        });
    }


    /**
     * Fills a new-contacts row from a UsernameLookup. A count above 1 shows a grouped row with a
     * plus avatar and an action button. A count of 1 or less shows the first entry of
     * getUsernames, which is expected to hold at least one entry, since next() on an empty
     * iterator throws NoSuchElementException.
     */
    private void bindNewContacts(NewContactsHolder holder, final TimedMessage item) {
        Deferred<Participant> deferredParticipant;
        UsernameLookup entry = (UsernameLookup) item;

        if (entry.getNewFriend() > 1) {
            // For example, newFriend 3 gives '3 ' followed by the multiple-request text.
            holder.title.setText(entry.getNewFriend() + " " + context.getString(R.string.notification_multiple_request_text));
            holder.stackIcon.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.subtitle.setText(context.getString(R.string.notification_multiple_request_subtitle_text));
            holder.avatar.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_plus));
            holder.avatar.setMainAvatarScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The grouped avatar model is built with no input, so every grouped row shows the same
            // placeholder image.
            holder.avatar.applyAvatarModel(new ContactsAddedAvatar.ContactsAddedAvatarBuilder().build());
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(item);
                }
            });
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blueCerulean));
            holder.actionButton.setText(context.getString(R.string.notification_multiple_request_button_text));

        } else {
            // Only one username is shown. Which one depends on the iteration order of the
            // collection getUsernames returns.
            String entry1 = entry.getUsernames().iterator().next();
            deferredParticipant = AppContainer.getInstance().getContactManager().getUserContact(entry1);
            holder.countText.setVisibility(View.GONE);
            holder.stackIcon.setVisibility(View.VISIBLE);
            // The title is set only when the lookup already holds a participant. Otherwise the
            // pending callback below rebinds the row once the name is known.
            if (deferredParticipant.get() != null) {
                holder.title.setText(deferredParticipant.get().getNameToShow());
            }

            if (!deferredParticipant.isDone()) {
                deferredParticipant.setCallback(new Callback2<Participant>() {
                    @Override
                    public void accept(Participant participant) {
                        refreshIfEnabled();
                    }
                });
            }

            // The scale type is set in both branches because a recycled row may previously have
            // shown the other kind.
            holder.avatar.setMainAvatarScaleType(ImageView.ScaleType.FIT_XY);


            TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                    .setText(entry1)
                    .build();
            holder.avatar.applyAvatarModel(textAvatar);

            holder.actionButton.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.VISIBLE);

            holder.title.setEllipsize(TextUtils.TruncateAt.END);

            holder.subtitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.subtitle.setText(context.getString(R.string.notification_single_request_subtitle_text));

        }

        // The avatar and counter taps open the item through onItemClicked in both branches, the
        // same action as the grouped row's button.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(item);
            }
        });

        holder.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(item);
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(item);
            }
        });
    }


    /**
     * Fills the current user's level row. The avatar comes from the session user's username with
     * domain, and the badge and message both link to the user's own account id. Each session read
     * sits in its own try, so a TalkException only leaves that part of the row unset and prints
     * the stack trace.
     */
    private void bindOwnFeather(final OwnFeatherHolder holder, final TimedMessage item) {

        try {
            TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                    .setText(AppContainer.getInstance()
                            .getUserSession()
                            .getCurrentUser()
                            .getUsernameWithDomain())
                    .build();
            holder.avatar.applyAvatarModel(textAvatar);
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // The item is cast to LevelContact for its level key and label; getItemViewType sends only
        // LevelContact items here.
        holder.badgeIcon.setImageDrawable(context.getResources().getDrawable(UiUtils.getLevelIconRes(((LevelContact) item).getLevelKey())));
        holder.badgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The account id is read from the session at tap time rather than captured at
                    // bind time.
                    listener.onQueryChanged(AppContainer.getInstance().getUserSession().getCurrentUser().getWsAccountId());
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            }
        });

        // The title is a fixed string resource; it does not depend on the item.
        holder.title.setText(R.string.you_feather_message);

        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        try {
            // The level label's bracketed part becomes clickable and queries the current user's
            // own account id.
            holder.messageText.setText(buildClickableText(((LevelContact) item).getLevelLabel(), AppContainer.getInstance().getUserSession().getCurrentUser().getWsAccountId()), TextView.BufferType.SPANNABLE);
        } catch (TalkException e) {
            e.printStackTrace();
        }
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(item);
            }
        });
    }

    /**
     * Shows a LinkMessage: its title, and a description whose bracketed part opens the message URL
     * through buildSystemText.
     */
    private void bindSystemNotification(SystemNotificationHolder holder, final TimedMessage item) {
        holder.title.setText(((LinkMessage) item).getTitle());

        // Set before the text so the ClickableSpan from buildSystemText receives taps.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.messageText.setText(buildSystemText(((LinkMessage) item)));
        if (((LinkMessage) item).getRawText().equals(context.getString(R.string.two_minutes_app_text))) {
            holder.icon.refreshDrawableState();
        } else {
            holder.icon.refreshDrawableState();
        }


        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(item);
            }
        });

    }

    /**
     * Sends a subscription request to a given account.
     *
     * @param destinationAccount The user to be invited.
     */
    public static void inviteUser(String destinationAccount) {
        // Builds a subscribe request through the API factory: a JID from the address, then a
        // subscription pointing at it, which is then sent. The JID is released once it has been
        // attached, and the subscription after SendSubscription. The send result is only logged at
        // verbose level, and callers get nothing back.
        IJid jid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
        jid.SetJidStr(destinationAccount);
        ISubscription subscription = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateISubscription();
        subscription.SetJid(jid);
        jid.Release();
        subscription.SetSubscriptionType(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE);
        boolean result = AppContainer.getInstance().getWoowTalkApi().SendSubscription(subscription);
        subscription.Release();
        AppLogger.verbose("NotificationsAdapter", "Invite result: " + result);
    }

    /**
     * Replaces all the items in this adapter by the provided list of elements.
     *
     * @param items The new set of elements on this adapter.
     */
    public void replaceItems(List<TimedMessage> items) {
        // Guards against a null list, so the clear and addAll below always have a list to work on.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        // refreshIfEnabled is used rather than notifyDataSetChanged directly, so replacing items
        // while updates are off changes the data without a redraw.
        this.refreshIfEnabled();
    }

    @Override
    public void onToggled(boolean enabled) {
        // The only place that sets the flag to true. getView can clear it again on the last row.
        this.updatesEnabled = enabled;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are replaced. BaseAdapter reports unstable
        // ids by default.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so an item that is an instance of more than one listed class
        // takes the first match. For example, a WoowEmailContact always wins over the later
        // branches.
        TimedMessage item = this.items.get(position);
        if (item instanceof WoowEmailContact) {
            return NotificationViewType.TYPE_ACCEPTED_INVITATION.ordinal();
        } else if (item instanceof LevelContact) {
            return NotificationViewType.TYPE_OWN_FEATHER.ordinal();
        } else if (item instanceof ContactWithEmail) {
            return NotificationViewType.TYPE_FRIEND_FEATHER.ordinal();
        } else if (item instanceof LinkMessage) {
            return NotificationViewType.TYPE_SYSTEM_NOTIFICATION.ordinal();
        } else if (item instanceof UsernameLookup) {
            return NotificationViewType.TYPE_NEW_CONTACTS.ordinal();
        } else if (item instanceof EarningsPeriod) {
            return NotificationViewType.TYPE_AD_ME.ordinal();
        } else if (item instanceof EarningsSummary) {
            return NotificationViewType.TYPE_EARNINGS.ordinal();
        }
        // Items of no listed class map to ordinal 0, the first constant, and getView then handles
        // them as accepted invitations.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the last row is drawn and no notification sync is running, updatesEnabled is
        // cleared. From then on, participant callbacks and replaceItems no longer redraw until
        // onToggled(true).
        if (position == this.getCount() - 1 && !AppContainer.getInstance().getNotificationManagerHelper().isSyncInProgress()) {
            this.updatesEnabled = false;
        }
        int type = this.getItemViewType(position);
        // values()[type] turns the ordinal back into its constant. This relies on getItemViewType
        // returning ordinals between 0 and 6.
        NotificationViewType viewType = NotificationViewType.values()[type];
        final TimedMessage item = this.getItem(position);

        // A fresh row is inflated with the parent passed but not attached, so its XML layout
        // parameters apply and the ListView attaches it itself.
        if (convertView == null) {
            switch (viewType) {
                case TYPE_ACCEPTED_INVITATION:
                    convertView = this.inflater.inflate(R.layout.feather_notification_item, parent, false);
                    convertView.setTag(createAcceptedInvitationHolder(convertView));
                    break;

                case TYPE_OWN_FEATHER:
                    convertView = this.inflater.inflate(R.layout.user_level_subtitle_notification_item, parent, false);
                    convertView.setTag(createOwnFeatherHolder(convertView));
                    break;

                case TYPE_FRIEND_FEATHER:
                    convertView = this.inflater.inflate(R.layout.feather_level_up_notification_item, parent, false);
                    convertView.setTag(createFriendFeatherHolder(convertView));
                    break;

                case TYPE_SYSTEM_NOTIFICATION:
                    convertView = this.inflater.inflate(R.layout.notification_text_item, parent, false);
                    convertView.setTag(createSystemNotificationHolder(convertView));
                    break;

                case TYPE_NEW_CONTACTS:
                    convertView = this.inflater.inflate(R.layout.contacts_added_notification_item, parent, false);
                    convertView.setTag(createNewContactsHolder(convertView));
                    break;

                case TYPE_AD_ME:
                    convertView = this.inflater.inflate(R.layout.adme_notification_item, parent, false);
                    convertView.setTag(createAdMeHolder(convertView));
                    break;

                case TYPE_EARNINGS:
                    convertView = this.inflater.inflate(R.layout.earnings_notification_item, parent, false);
                    convertView.setTag(createEarningsHolder(convertView));
                    break;
            }
        }

        // Each case checks that the tag holds the holder class for this type and inflates a fresh
        // row when it does not, so a bind method never receives another type's holder.
        switch (viewType) {
            case TYPE_ACCEPTED_INVITATION:
                if (!(convertView.getTag() instanceof AcceptedInvitationHolder)) {
                    convertView = this.inflater.inflate(R.layout.feather_notification_item, parent, false);
                    convertView.setTag(createAcceptedInvitationHolder(convertView));
                }
                this.bindAcceptedInvitation((AcceptedInvitationHolder) convertView.getTag(), item);
                break;

            case TYPE_OWN_FEATHER:
                if (!(convertView.getTag() instanceof OwnFeatherHolder)) {
                    convertView = this.inflater.inflate(R.layout.user_level_subtitle_notification_item, parent, false);
                    convertView.setTag(createOwnFeatherHolder(convertView));
                }
                this.bindOwnFeather((OwnFeatherHolder) convertView.getTag(), item);
                break;

            case TYPE_FRIEND_FEATHER:
                if (!(convertView.getTag() instanceof FriendFeatherHolder)) {
                    convertView = this.inflater.inflate(R.layout.feather_level_up_notification_item, parent, false);
                    convertView.setTag(createFriendFeatherHolder(convertView));
                }
                this.bindFriendFeather((FriendFeatherHolder) convertView.getTag(), item);
                break;

            case TYPE_SYSTEM_NOTIFICATION:
                if (!(convertView.getTag() instanceof SystemNotificationHolder)) {
                    convertView = this.inflater.inflate(R.layout.notification_text_item, parent, false);
                    convertView.setTag(createSystemNotificationHolder(convertView));
                }
                this.bindSystemNotification((SystemNotificationHolder) convertView.getTag(), item);
                break;

            case TYPE_NEW_CONTACTS:
                if (!(convertView.getTag() instanceof NewContactsHolder)) {
                    convertView = this.inflater.inflate(R.layout.contacts_added_notification_item, parent, false);
                    convertView.setTag(createNewContactsHolder(convertView));
                }
                this.bindNewContacts((NewContactsHolder) convertView.getTag(), item);
                break;

            case TYPE_AD_ME:
                if (!(convertView.getTag() instanceof AdMeHolder)) {
                    convertView = this.inflater.inflate(R.layout.adme_notification_item, parent, false);
                    convertView.setTag(createAdMeHolder(convertView));
                }
                this.bindAdMe((AdMeHolder) convertView.getTag(), item);
                break;

            case TYPE_EARNINGS:
                if (!(convertView.getTag() instanceof EarningsHolder)) {
                    convertView = this.inflater.inflate(R.layout.earnings_notification_item, parent, false);
                    convertView.setTag(createEarningsHolder(convertView));
                }
                this.bindEarnings((EarningsHolder) convertView.getTag(), item);
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Lets the ListView keep one recycle bin per NotificationViewType, so recycled rows come
        // back only for their own type.
        return NotificationRowsAdapter.viewTypeCount;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false makes no row selectable or clickable as a list item. All interaction
        // goes through the child views' own listeners.
        return false;
    }

    @Override
    public TimedMessage getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
        return this.items.get(position);
    }

    /**
     * Refreshes the adapter content in case the updates are enabled.
     */
    public void refreshIfEnabled() {
        // With updates off, changes to items and completed lookups stay invisible until the next
        // redraw is triggered some other way.
        if (this.updatesEnabled) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Row kinds whose ordinals getItemViewType returns and getView maps back through values().
     * viewTypeCount follows the number of constants, so the returned ordinals always stay below
     * the count the ListView is given.
     */
    public enum NotificationViewType {
        TYPE_ACCEPTED_INVITATION,
        TYPE_OWN_FEATHER,
        TYPE_FRIEND_FEATHER,
        TYPE_SYSTEM_NOTIFICATION,
        TYPE_NEW_CONTACTS,
        TYPE_AD_ME,
        TYPE_EARNINGS
    }

    /**
     * Equals the number of NotificationViewType constants, seven. Every value getItemViewType
     * returns must be below it for ListView recycling to work.
     */
    private static final int viewTypeCount = NotificationViewType.values().length;


    /**
     * Views of the accepted-invitation row. The status text, status icon and action button switch
     * visibility according to the roster state.
     */
    private static class AcceptedInvitationHolder {
        AvatarImageView avatar;
        TextView title;
        TextView subtitle;
        TextView statusText;
        AppCompatImageView statusIcon;
        Button actionButton;
        ImageButton closeButton;
        View rootView;
    }


    /**
     * Views of the AdMe row. The description and the two amount lines are shown or hidden per body
     * in bindAdMe.
     */
    private static class AdMeHolder {
        ImageView icon;
        TextView title;
        TextView description;
        TextView amountLabel;
        TextView amountValue;
        Button actionButton;
        ImageButton closeButton;
        View rootView;
    }


    /**
     * Views of the friend level-up row. The message view carries the bracket-linked name and level
     * text.
     */
    private static class FriendFeatherHolder {
        AvatarImageView avatar;
        ImageView badgeIcon;
        TextView title;
        TextView messageText;
        ImageButton closeButton;
        View rootView;
    }


    /**
     * Views of the new-contacts row, used in both its grouped and single-contact forms.
     */
    private static class NewContactsHolder {
        AvatarImageView avatar;
        TextView title;
        TextView subtitle;
        TextView countText;
        Button actionButton;
        ImageButton closeButton;
        ImageView stackIcon;
        View rootView;
    }


    /**
     * Views of the current user's level row, bound by bindOwnFeather.
     */
    private static class OwnFeatherHolder {
        AvatarImageView avatar;
        ImageView badgeIcon;
        TextView title;
        TextView messageText;
        ImageButton closeButton;
        View rootView;
    }


    /**
     * Views of the system notification row. The icon is fixed at creation, and only the texts
     * change per bind.
     */
    private static class SystemNotificationHolder {
        ImageView icon;
        TextView title;
        TextView messageText;
        ImageButton closeButton;
        View rootView;
    }


    /**
     * Views of the earnings summary row. The payout trio and the empty view alternate according to
     * the lost amount, and itemsContainer receives one inflated row per source.
     */
    private static class EarningsHolder {
        ImageView icon;
        TextView title;
        LinearLayout itemsContainer;
        RelativeLayout amountRow;
        TextView totalAmount;
        TextView payoutAmount;
        TextView payoutLabel;
        ImageView payoutIcon;
        View emptyView;
        Button detailsButton;
        ImageButton closeButton;
        View rootView;
    }

}
