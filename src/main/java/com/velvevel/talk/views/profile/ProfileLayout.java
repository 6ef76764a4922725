/*
 * Builds and refreshes a scrolling profile screen from a UserProfile2 model. onFinishInflate looks
 * up the child views, wires their click handlers and sets the collapsing header's first offset.
 * setModel stores the model and registers this view as its update listener; onUpdate then rebuilds
 * the whole screen from the model each time it fires. Label/value rows come from one shared row
 * layout through addInfoRow and addPhoneNumberRow. Each row finishes its layout in a one-shot
 * global-layout callback that measures the value and, if it does not fit beside the label, stacks
 * the label above it. onUpdate, the row click handlers and updateRecyclerView all read the model
 * field without a null check, so setModel must run before them.
 */
package com.velvevel.talk.views.profile;

import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.exceptions.TalkException;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.cache.BitmapUtils;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.profile.UserProfile2;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.AwardsSummaryAdapter;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.HeightAnimation;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.listeners.RecyclerTouchListener;
import com.torlarex.avatarslib.widgets.avatarimageload.AvatarSource;
import com.torlarex.avatarslib.widgets.avatarimageload.PhoneNameAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PhoneUriAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderNameAvatar;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.pojos.EmailAddresses;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * T lets a subclass get its own listener type back from getViewListener without a cast. The class
 * registers itself with the model through setModel, and the model calls onUpdate.
 */
public class ProfileLayout<T extends ProfileLayout.ProfileListener> extends CoordinatorLayout implements View.OnLongClickListener,
		UpdateListener<UserProfile2> {

	/**
	 * Receives the header, avatar, more and edit taps. The handlers set in onFinishInflate and
	 * onUpdate forward to these methods, and only the header handler checks for a missing listener
	 * first.
	 */
	public interface ProfileListener {

		/**
		 * This method is called when the user clicks on the header area in the
		 * profile screen. Implement it if you want to have some action being
		 * performed upon this click.
		 */
		void onHeaderClick();

		/**
		 * This method is called on avatar click.
		 */
		void onAvatarClick();

		/**
		 * This method is called on more menu click.
		 */
		void onMoreClick();

		/**
		 * This method is called on edit profile click.
		 */
		void onEditClick();
	}

	protected LinearLayout backButton, ratingLayout, statsLayout;
	protected ImageButton editButton, moreButton;
	protected RelativeLayout headerActionLayout, editWithTextButton, contentSection;
	protected AppBarLayout appBar;
	protected TopBarLayout topBar;
	protected View backgroundView;
	protected ViewGroup extraContainer, infoContainer;
	/**
	 * Despite their names, onUpdate writes the model's level into followersCountView and its score
	 * into followingCountView.
	 */
	protected TextView followersCountView, followingCountView;
	protected RecyclerView recyclerView;
	/**
	 * Created on the first updateRecyclerView call that has categories, then reused, so later
	 * calls only swap in the category list.
	 */
	protected AwardsSummaryAdapter adapter;
	protected TextView nameView, usernameView, joinDateView, birthdayView, genderView;
	protected LinearLayout headerContainer;
	protected TextView statusText;
	protected AvatarImageView avatarView;
	protected TextView ratingValueView, ratingLabelView;
	protected TextView statsValueView, statsLabelView;
	/**
	 * onUpdate reassigns contactIconView to the status row's icon whenever that row is built with
	 * a non-empty gender. flagView shows the rank flag.
	 */
	protected ImageView contactIconView, flagView;
	protected TextView titleView;
	/**
	 * Set in onFinishInflate. Its screen width sizes the avatar, the background placeholder and
	 * the header offset.
	 */
	protected DisplayMetrics displayMetrics;
    protected LinearLayout headerLayout;

	/**
	 * Null until setModel is called. onUpdate and the click handlers read it without a null check.
	 */
	UserProfile2 model;
    /**
     * Makes the first-bind header setup in setModel run only once for this view, even if setModel
     * is called again.
     */
    boolean modelBound;
    /**
     * statusAnimated limits the status reveal animation in onUpdate to one run. headerAnimated
     * does the same for the header slide in the offset listener.
     */
    protected boolean statusAnimated, headerAnimated;

	/**
	 * May be null. Only the header tap checks for null before calling it; the avatar, edit and
	 * more taps call it directly.
	 */
	protected T viewListener;

	/**
	 * The constructor used for XML inflation. None of the view fields are set until
	 * onFinishInflate runs.
	 */
	public ProfileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds one phone row to infoContainer. The label reads "phone title (contactType)" and a flag
	 * is shown when a country is given. A tap opens the dialpad and a long press offers to copy
	 * the number. A null or empty number adds no row.
	 */
	private void addPhoneNumberRow(final String phoneNumber,
										  String contactType,
										  CountryObject countryObject,
										  final int iconResourceId) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return;
		}

		View.OnLongClickListener longClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Copies the number exactly as passed, that is, the formatted text shown in the
				// row.
				showCopyDialog(phoneNumber);
				return true;
			}
		};

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflating with a null root drops the XML root's layout params, so infoContainer gives
		// the row default params when addView runs.
		ViewGroup contactsHolder = (ViewGroup) inflater.inflate(R.layout.phone_contact_view, null);
		infoContainer.addView(contactsHolder);

		final TextView labelView = (TextView) contactsHolder.findViewById(R.id.item);
		labelView.setText(getResources().getString(R.string.phone_number_title) + " ("
				+ contactType + ")");

		// In RTL the icon goes in the right drawable slot so it stays at the leading edge; in LTR
		// it goes in the left slot.
		if (DeviceUtils.isRtlLocale()) {
			labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResourceId, 0);
		} else {
			labelView.setCompoundDrawablesWithIntrinsicBounds(iconResourceId, 0, 0, 0);
		}
		// The scaled 15dp value is truncated to whole pixels; for example, 15dp at density 2.0
		// gives 30px.
		labelView.setCompoundDrawablePadding(Float.valueOf(UiUtils.scaleDpFloat(15.0f)).intValue());

		final ImageView flagIconView = (ImageView) contactsHolder.findViewById(R.id.statusFlag);
		// Without a country object the flag view keeps its inflated state; nothing here makes it
		// visible.
		if (countryObject != null) {
			flagIconView.setBackgroundResource(R.drawable.status_background);
			ViewGroup.LayoutParams flagLayoutParams = flagIconView.getLayoutParams();
			// The flag is forced to 25x18 dp and stretched with FIT_XY. This matches the rank flag
			// set in onUpdate.
			flagLayoutParams.height = UiUtils.dpToPixels(getContext(), 18);
			flagLayoutParams.width = UiUtils.dpToPixels(getContext(), 25);
			flagIconView.setScaleType(ImageView.ScaleType.FIT_XY);
			flagIconView.setPadding(1, 1, 1, 1);

			//set the value of the flag
			flagIconView.setImageBitmap(UiUtils.getFlagBitmap(getContext(),
					countryObject.getIsoCode()));

			flagIconView.setVisibility(VISIBLE);
		}
		final LinearLayout ll = (LinearLayout) contactsHolder.findViewById(R.id.titleValueLayout);
		ll.setOnLongClickListener(longClickListener);
		ll.setTag(true);
		ll.setBackgroundResource(R.drawable.contact_sorter_item_background);

		//set padding
		int paddingLeftRight = (int) getResources().getDimension(R.dimen.link_label_padding);
		int paddingTopBottom = (int) getResources().getDimension(R.dimen.four_padding);
		ll.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

		ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds an account identifier from the model's country value plus a fixed suffix
				// and asks the session whether it is the user's own. If the session lookup throws,
				// ownAccount stays false and the dialpad opens.
				String email = model.getCountry() + "@chat.example";
				boolean ownAccount = false;
				try {
					ownAccount = AppContainer.getInstance().getUserSession().isOwnAccount(email);
				} catch (TalkException e) {
					AppLogger.errorWithException("ProfileLayout", "no session", e);
				}
				if (ownAccount) {
					Toast.makeText(getContext(), R.string.your_account_cannot_call_itself, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getContext(), DialpadActivity.class);
					// CLEAR_TOP finishes any activities above an existing DialpadActivity in the
					// task instead of stacking another copy on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("PHONE_NUMBER", phoneNumber);
					getContext().startActivity(intent);
				}
			}
		});

		final LinearLayout layout = (LinearLayout) contactsHolder.findViewById(R.id.neededLayout);

		final WoowTextViewRegular contactNumberTextView = (WoowTextViewRegular) contactsHolder.findViewById(R.id.value);
		// INVISIBLE still takes up layout space, so the value can be measured in the next layout
		// pass without being seen in its one-line form.
		contactNumberTextView.setVisibility(View.INVISIBLE);
		contactNumberTextView.setEllipsize(null);
		contactNumberTextView.setText(phoneNumber);
		contactNumberTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes this run exactly once. Otherwise every later
				// layout pass would check the width again and could stack the row a second time.
				contactNumberTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				// If the custom text view reports it is not ready, the callback stops here and the
				// value stays invisible.
				if (!contactNumberTextView.isReady()) return;

				// Example: value width 200px and text width 250px, so 249 > 200 and the row
				// stacks. A width of 0 means nothing was laid out, so the value is shown inline.
				// The "- 1" allows one pixel of rounding before a value counts as overflowing.
				if (contactNumberTextView.getWidth() > 0
						&& contactNumberTextView.getPaint().measureText(phoneNumber) - 1 > contactNumberTextView.getWidth()) {
					stackRowVertically(ll, layout, labelView, contactNumberTextView, flagIconView, phoneNumber);
				} else {
					// In RTL the flag may reach past the value layout.
					if (DeviceUtils.isRtlLocale() && flagIconView.getRight() +
							((MarginLayoutParams) flagIconView.getLayoutParams()).rightMargin >
							layout.getRight()) {
						stackRowVertically(ll, layout, labelView, contactNumberTextView, flagIconView,
								phoneNumber);
					}
					// The number is shown inline, or after the RTL stack just above.
					contactNumberTextView.setVisibility(VISIBLE);
				}
			}
		});

		// Colors are set after the listener is attached; they do not affect the width measured
		// later.
		labelView.setTextColor(getResources().getColorStateList(R.color.highlight_text));
		contactNumberTextView.setTextColor(getResources().getColorStateList(R.color.light_text));
	}

	/**
	 * Opens the account details screen for the model's account id. The activity is found by
	 * walking up from the recycler view's context.
	 */
	private void onChatClick(View view) {
		AppNavigation.openAccountDetails(UiUtils.findActivity(recyclerView),
				model.getAccountId());
	}

	/**
	 * Turns a horizontal label|value phone row into a vertical one: label on top, value block
	 * below with a top margin, and the row at full width and wrap-content height. In RTL the label
	 * is moved to index 0 and right-aligned. It ends by making the number visible.
	 */
	private void stackRowVertically(LinearLayout parent, LinearLayout layout, TextView labelView,
									final TextView contactNumberTextView, final ImageView statusFlag,
									String phoneNumber) {

		if (DeviceUtils.isRtlLocale()) {
			// Removing the label and re-adding it at index 0 makes it the first child, so the
			// vertical orientation puts it on top.
			parent.removeView(labelView);
			parent.addView(labelView, 0);

			LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
			labelParams.gravity = Gravity.RIGHT;
			labelView.setLayoutParams(labelParams);
		}

		LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
		parentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		parentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		parent.setLayoutParams(parentParams);

		parent.setOrientation(LinearLayout.VERTICAL);

		int padding = (int) getResources().getDimension(R.dimen.link_label_padding);
		parent.setPadding(padding, padding, padding, padding);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
		// Weight 0 stops the value block from sharing leftover width, which only made sense in the
		// horizontal arrangement.
		layoutParams.weight = 0;
		layoutParams.setMargins(0,
				(int) getResources().getDimension(R.dimen.padding), 0, 0);
		layout.setLayoutParams(layoutParams);

		// The CENTER_VERTICAL|RIGHT or LEFT gravity keeps the flag and number on the leading side
		// once they sit on their own line.
		layout.setGravity(Gravity.CENTER_VERTICAL|(DeviceUtils.isRtlLocale() ?
                Gravity.RIGHT : Gravity.LEFT));

		MarginLayoutParams flagLayoutParams = (LinearLayout.LayoutParams) statusFlag.getLayoutParams();
		// The flag's margins are cleared so that, once stacked, it sits flush against the leading
		// edge next to the number.
		flagLayoutParams.setMargins(0, 0, 0, 0);
		statusFlag.setLayoutParams(flagLayoutParams);

		// Only in LTR does the number take the full width. In RTL it keeps its width, so the RIGHT
		// gravity on the value layout can right-align it.
		if (!DeviceUtils.isRtlLocale()) {
			LinearLayout.LayoutParams numberParams = (LinearLayout.LayoutParams) contactNumberTextView.getLayoutParams();
			numberParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			contactNumberTextView.setLayoutParams(numberParams);
		}
		contactNumberTextView.setGravity(Gravity.TOP);
		contactNumberTextView.setText(phoneNumber);
		contactNumberTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * Moves the app bar by offsetPx as if the user had dragged, by feeding a touch nested
	 * pre-scroll to its AppBarLayout.Behavior. If the app bar's params have no behavior yet, a
	 * default one is installed first. It does nothing when the app bar has no layout params.
	 */
	private void setAppBarOffset(int offsetPx) {
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
		if (layoutParams != null) {
			AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
			if (appBarLayoutBehavior == null) {

				// An empty anonymous subclass is used because the Behavior constructor is called
				// directly here and no overrides are needed.
				appBarLayoutBehavior = new AppBarLayout.Behavior() { };
				((CoordinatorLayout.LayoutParams) appBar.getLayoutParams())
						.setBehavior(appBarLayoutBehavior);
			}

			// Scroll the app bar by the given offset.
			appBarLayoutBehavior.onNestedPreScroll(this, appBar,
					null, 0, offsetPx, new int[] {0, 0}, ViewCompat.TYPE_TOUCH);
		}
	}

	/**
	 * The model calls this when it changes. It empties both row containers, then sets in order:
	 * the title, the status text and header position, the avatar, the status/last-seen row, the
	 * info rows, the phone rows, and finally the stats section.
	 */
	@Override
	public void onUpdate() {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// Before anything we need to remove all the child views from the container.
		if (infoContainer != null) {
			infoContainer.removeAllViews();
		}

		if (extraContainer != null) {
			extraContainer.removeAllViews();
		}

		// If the last name is null, the previous title text is kept.
		if (titleView != null && model.getLastName() != null) {
			titleView.setText(model.getLastName());
		}

		// The status in the bio side.
		String status;
		// Without a location no status is built, so the status view is hidden below.
		if (model.getLocation() != null) {
			status = TypingStateManager.getInstance().buildStatusText(
					getContext(),
					model.getLocation(),
					model.isDeleted(),
					model.isVerified(),
					model.isPrivateProfile(),
					false);
		} else {
			status = null;
		}

		if (!TextUtils.isEmpty(status)) {
			statusText.setText(status);

			// Show the status text box.
			if (statusText.getVisibility() != View.VISIBLE) {
				if (!statusAnimated) {
					statusAnimated = true;

					statusText.measure(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

					final HeightAnimation animation = new HeightAnimation(statusText, 500, 0);
					animation.setTargetHeight(statusText.getMeasuredHeight());
					statusText.startAnimation(animation);
				}
			}
		} else {
			// Status is empty, remove it from the view.
			statusText.setVisibility(View.GONE);
		}

		// Prepare the position in the header based on the status appearance.
		RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
		headerParams.setMargins(headerParams.leftMargin,
				headerParams.topMargin,
				headerParams.rightMargin,
				headerParams.bottomMargin);

		// With no status line, the header's top margin is cleared and its content is centered
		// vertically so it does not leave a gap.
		if (statusText.getVisibility() == View.GONE) {
			headerParams.setMargins(headerParams.leftMargin,
					0,
					headerParams.rightMargin,
					headerParams.bottomMargin);

			headerLayout.setGravity(Gravity.CENTER_VERTICAL);
			headerLayout.setLayoutParams(headerParams);
		}

		// The avatar source is chosen in this order: the model's avatar URI, else a name avatar
		// from the bio, else a placeholder built from several model fields. All three are sized to
		// the screen width by profile_avatar_size.
		AvatarSource source;
		if (model.getAvatarUri() != null) {
			source = new PhoneUriAvatar.PhoneUriAvatarBuilder()
					.setUri(model.getAvatarUri())
					.setWidth(displayMetrics.widthPixels)
					.setHeight((int) getContext().getResources().getDimension(R.dimen.profile_avatar_size))
					.build();
		} else if (!TextUtils.isEmpty(model.getBio())) {
			source = new PhoneNameAvatar.PhoneNameAvatarBuilder()
					.setName(model.getBio())
					.setWidth(displayMetrics.widthPixels)
					.setHeight((int) getContext().getResources().getDimension(R.dimen.profile_avatar_size))
					.build();
		} else {
			source = new PlaceholderNameAvatar.PlaceholderNameAvatarBuilder()
					.setText(EmailAddresses.appendWoowDomain(model.getCountry()))
					.setEnabled(false)
					.setWidth(displayMetrics.widthPixels)
					.setHeight((int) getContext().getResources().getDimension(R.dimen.profile_avatar_size))
					.setFirstName(model.getLastName())
					.setInitials(model.getEmail())
					.setLastName(model.getPhone())
					.setSecondaryName(model.getDisplayName())
					.build();
		}

		// The click listener is replaced on every update. It calls the view listener without a
		// null check.
		avatarView.applyAvatarModel(source);
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getViewListener().onAvatarClick();
			}
		});

		// AddressBookProfileLayout instances skip the status row and hide the stats section
		// further down.
		final boolean addressBookProfile = (this instanceof AddressBookProfileLayout);

		// ### START INFO ITEMS ###

		// Add the status / last seen row for end-user profiles.
		if (!addressBookProfile && (!TextUtils.isEmpty(model.getGender()) ||
				(!model.isActive() && model.getLastSyncTime() > 0))) {
			// The status row is built when the gender value is non-empty, or when the user is
			// inactive and has a positive sync time. It goes into extraContainer, which this
			// method has already emptied.
			ViewGroup contactsHolder = (ViewGroup) inflater.inflate(R.layout.phone_contact_view, null);

			final LinearLayout ll = (LinearLayout) contactsHolder.findViewById(R.id.titleValueLayout);
			ll.setTag(true);
			ll.setBackgroundResource(R.drawable.contact_sorter_item_background);
			ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the row opens the status details only when a gender value exists;
					// otherwise the tap does nothing.
					if (!TextUtils.isEmpty(model.getGender())) {
						// The cast requires this view's context to be an Activity itself, not a
						// wrapper.
						Activity activity = (Activity) getContext();
						AppNavigation.openStatusDetails(activity, model.getAccountId());
					}
				}
			});

			// Set padding to the sub layouts.
			int paddingLeftRight = (int) getResources().getDimension(R.dimen.link_label_padding);
			int paddingTopBottom = (int) getResources().getDimension(R.dimen.padding);
			ll.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

			extraContainer.addView(contactsHolder);

			final TextView labelView = (TextView) contactsHolder.findViewById(R.id.item);
			labelView.setText(getResources().getString(R.string.status_title));

			if (DeviceUtils.isRtlLocale()) {
				labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.favorite, 0);
			} else {
				labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.favorite, 0, 0, 0);
			}
			labelView.setCompoundDrawablePadding(Float.valueOf(UiUtils.scaleDpFloat(15.0f)).intValue());
			labelView.setTextColor(getResources().getColorStateList(R.color.highlight_text));

			// Add the status icon.
			if (!TextUtils.isEmpty(model.getGender())) {
				// Reassigns the shared contactIconView field to the icon in this newly inflated
				// row.
				contactIconView = (ImageView) contactsHolder.findViewById(R.id.statusFlag);
				contactIconView.setImageDrawable(getResources().getDrawable(UiUtils.getStatusIconRes(model.getGender())));
				contactIconView.setVisibility(VISIBLE);
			}

			// Add the last seen time if it's available and user is not online.
			final TextView contactNumberTextView = (TextView) contactsHolder.findViewById(R.id.value);
			// Last seen is shown only for inactive users with a positive time, which Date reads as
			// epoch milliseconds.
			if (!model.isActive()) {
				if (model.getLastSyncTime() > 0) {
					contactNumberTextView.setVisibility(VISIBLE);

					final String lastSeenTime = UiUtils.formatLastSeen(getContext(),
							new java.util.Date(model.getLastSyncTime()));

					contactNumberTextView.setText(lastSeenTime);
					contactNumberTextView.setTextColor(getResources().getColorStateList(R.color.text_disabled));
				}
			}
		}

		// Add 'Joined' info.
		if (model.getLastLogin() != null && model.getLastLogin() != 0) {
			// DateFormat.format(Object) accepts a Number as epoch milliseconds. The pattern uses
			// the default locale, so month names follow the device language.
			Format sdf = new SimpleDateFormat("MMM dd, yyyy");
			String formattedTime = sdf.format(model.getLastLogin());
			// The joined row goes into extraContainer below the status row. All other info rows go
			// into infoContainer.
			joinDateView = addInfoRow(extraContainer, R.drawable.join_date, getResources().getString(R.string.joined_title),
					formattedTime, true, false, R.color.dark_text);
		}

		// Add 'Username' info.
		if (!TextUtils.isEmpty(model.getCountry())) {
			usernameView = addInfoRow(infoContainer, R.drawable.username, getResources().getString(R.string.user_placeholder),
					model.getCountry(), true, false, R.color.dark_text);
		}

		// Set the birthday.
		if (model.getBirthday() != null && model.getBirthday().getDay() != 0 && model.getBirthday().getMonth() != 0) {
			// A row is added only when both the day and the month are non-zero.
			birthdayView = addInfoRow(infoContainer, R.drawable.birthday, getResources().getString(R.string.birthday_title),
					TextFormatUtils.formatBirthday(model.getBirthday()), true, false, R.color.dark_text);
		}

		// Set the gender.
		if (!TextUtils.isEmpty(model.getDisplayName()) && !model.getDisplayName().contains("_")) {
			// Only a display name equal to the FEMALE enum name gets the female string. Any other
			// non-empty value without an underscore gets the male string.
			String gender = Gender.FEMALE.name().equals(model.getDisplayName()) ?
					getContext().getResources().getString(R.string.female_title) :
					getContext().getResources().getString(R.string.male_title);

			genderView = addInfoRow(infoContainer, R.drawable.gender, getResources().getString(R.string.gender_title),
					TextFormatUtils.capitalize(gender), true, false, R.color.dark_text);
		}

		// Set the about/name and location fields.
		String nameAndLocation = !TextUtils.isEmpty(model.getStatusMessage()) ? model.getStatusMessage() : "";
		if (!TextUtils.isEmpty(model.getLanguage())) {
			if (!TextUtils.isEmpty(nameAndLocation)) {
				nameAndLocation += " / " + model.getLanguage();
			} else {
				nameAndLocation = model.getLanguage();
			}
		}

		if (!TextUtils.isEmpty(nameAndLocation)) {
			nameView = addInfoRow(infoContainer, R.drawable.profile_name, getResources().getString(R.string.name) + " / " + getResources().getString(R.string.location_title),
					nameAndLocation, true, false, R.color.dark_text);
		}

		ArrayList<String> interests = model.getInterests();
		if (interests != null) {
			if (interests.size() > 0) {
				// A single non-empty interest gets a plain label. Otherwise each non-empty
				// interest is labeled with its original index plus one, so ["a","","b"] produces
				// rows #1 and #3. A single empty entry adds no row.
				if (interests.size() == 1 && !interests.get(0).equals("")) {
					addInfoRow(infoContainer, R.drawable.interests_female_icon, getResources().getString(R.string.interests),
							interests.get(0), true, false, R.color.light_text);
				} else {
					for (int i = 0; i < interests.size(); i++) {
						String interest = interests.get(i);
						if (!interest.equals("")) {
							addInfoRow(infoContainer, R.drawable.interests_female_icon, getResources().getString(R.string.interests) + " #" + (i + 1),
									interest, true, false, R.color.light_text);
						}
					}
				}
			}
		}

		ArrayList<AccountIdentity> friends = model.getFriends();
		if (friends != null) {
			if (friends.size() > 0) {
				for (AccountIdentity friend : friends) {
					if (!friend.getUsername().equals("")) {
						addInfoRow(infoContainer, R.drawable.interests_female_icon, getResources().getString(R.string.interests) + " ("
								+ friend.getPassword() + "):", friend.getUsername(),
								true, false, R.color.light_text);
					}
				}
			}
		}

		if (model.getAchievements() != null && model.getAchievements().size() > 0) {
			for (PhoneNumberWithCountry achievement : model.getAchievements()) {
				// Home is the default label for every type other than WORK, MOBILE and VIRTUAL.
				String contactType = getResources().getString(R.string.home_title);

				switch (achievement.getType()) {
					case WORK:
						contactType = getResources().getString(R.string.work_title);
						break;
					case MOBILE:
						contactType = getResources().getString(R.string.mobile_title);
						break;
					case VIRTUAL:
						contactType = getResources().getString(R.string.virtual_title);
						break;
				}
				addPhoneNumberRow(achievement.getFormattedNumber(), contactType, achievement.getCountryObject(), R.drawable.tag);
			}
		}

		ArrayList<PhoneContact> badges = model.getBadges();
		if (badges != null && badges.size() > 0) {
			for (PhoneContact badge : badges) {
				// Each badge's name is used as the contact type in the row label.
				addPhoneNumberRow(badge.getFormattedNumber(), badge.getName(), badge.getCountry(), R.drawable.tag);
			}
		}

		// If this is not address book profile (meaning it's not a contact),
		// show the user specific fields.
		if (!addressBookProfile) {
			// The stats section is shown here for user profiles and hidden in the else branch for
			// address book profiles.
			contentSection.setVisibility(VISIBLE);

			// A null or zero level or score leaves whatever text the view already had.
			if (model.getLevel() != null && model.getLevel() != 0)
				followersCountView.setText(model.getLevel().toString());

			if (model.getScore() != null && model.getScore() != 0)
				followingCountView.setText(model.getScore().toString());

			// The rank block is shown only for a non-zero rank. Its label reads last_rank when the
			// profile is hidden, and rank_title otherwise.
			if (model.getRank() != null && model.getRank() != 0) {
				statsLayout.setVisibility(VISIBLE);

				statsValueView.setText(model.getRank().toString());
				statsLabelView.setText(model.isHidden() ? getResources().getString(
						R.string.last_rank) : getResources().getString(R.string.rank_title));

				// The flag is the rank's country (the country code UiUtils.getFlagBitmap takes).
				if (model.getStatusMessageDummy() != null) {
					// Uses the same fixed 25x18 dp FIT_XY flag styling as the phone rows.
					ViewGroup.LayoutParams flagParams = flagView.getLayoutParams();
					flagParams.height = UiUtils.dpToPixels(getContext(), 18);
					flagParams.width = UiUtils.dpToPixels(getContext(), 25);
					flagView.setScaleType(ImageView.ScaleType.FIT_XY);
					flagView.setPadding(1, 1, 1, 1);

					//set the value of the flag
					flagView.setImageBitmap(UiUtils.getFlagBitmap(getContext(),
							model.getStatusMessageDummy()));

					flagView.setVisibility(VISIBLE);
				} else {
					flagView.setVisibility(GONE);
				}
			} else {
				statsLayout.setVisibility(GONE);
			}

			// The points block is shown only for non-zero points, and otherwise hidden.
			if (model.getPoints() != null && model.getPoints() != 0) {
				ratingLayout.setVisibility(VISIBLE);

				ratingValueView.setText(model.getPoints().toString());
				ratingLabelView.setText(getResources().getString(R.string.points_title));
			} else {
				ratingLayout.setVisibility(GONE);
			}
		} else {
			contentSection.setVisibility(GONE);
		}
	}

	/**
	 * Inflates one label/value row into container and returns its value view, which callers may
	 * keep in a field. A long press offers to copy the value. With an empty name, the value fills
	 * the row at once as multi-line text. Otherwise it waits for layout and stacks under the label
	 * if it overflows. addPoliceEdges turns on the framed background, colors and padding. In
	 * onUpdate every call passes true for addPoliceEdges and false for attemptLinkifyText.
	 */
	TextView addInfoRow(final ViewGroup container, int imageResourceId, String name, final String value, boolean addPoliceEdges,
								boolean attemptLinkifyText, int valueColorId) {
		View.OnLongClickListener longlickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showCopyDialog(value);
				return true;
			}
		};

		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// Inflating with a null root means the row gets default layout params from container on
		// addView.
		LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.phone_contact_view, null);

		container.addView(ll);

		final LinearLayout titleValueLayout = (LinearLayout) ll.findViewById(R.id.titleValueLayout);
		titleValueLayout.setOnLongClickListener(longlickListener);

		if (addPoliceEdges) {
			titleValueLayout.setTag(true);
			titleValueLayout.setBackgroundResource(R.drawable.contact_sorter_item_background);
		}

		final LinearLayout layout = (LinearLayout) ll.findViewById(R.id.neededLayout);

		final TextView labelView = (TextView) ll.findViewById(R.id.item);
		labelView.setText(name);

		if (DeviceUtils.isRtlLocale()) {
			labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageResourceId, 0);
		} else {
			labelView.setCompoundDrawablesWithIntrinsicBounds(imageResourceId, 0, 0, 0);
		}
		labelView.setCompoundDrawablePadding(Float.valueOf(UiUtils.scaleDpFloat(15.0f)).intValue());

		final WoowTextViewRegular valueView = (WoowTextViewRegular) ll.findViewById(R.id.value);
		// An empty label leaves nothing to sit beside, so no measuring pass is needed and the
		// value is shown at full width right away.
		if (TextUtils.isEmpty(name)) {
			LinearLayout.LayoutParams titleLayoutTitles = (LinearLayout.LayoutParams) titleValueLayout.getLayoutParams();
			titleLayoutTitles.width = LinearLayout.LayoutParams.MATCH_PARENT;
			titleLayoutTitles.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			titleValueLayout.setLayoutParams(titleLayoutTitles);

			LinearLayout.LayoutParams valueViewParams =
					(LinearLayout.LayoutParams) valueView.getLayoutParams();
			valueViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			valueViewParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			valueViewParams.gravity = Gravity.TOP;
			valueViewParams.setMargins(0, 0, 0, 0);
			valueView.setLayoutParams(valueViewParams);
			valueView.setGravity(Gravity.TOP);
			valueView.setSingleLine(false);
			valueView.setEllipsize(null);
			valueView.setText(value);

			valueView.setVisibility(View.VISIBLE);
		} else {
			// Kept INVISIBLE so it still takes up space during measuring but is not shown until
			// the layout decision below.
			valueView.setVisibility(View.INVISIBLE);
			valueView.setText(value);
			if (attemptLinkifyText) {
				try {
					// Failures while replacing link spans are ignored, and the value stays as
					// plain text.
					URLSpanNoActivity.replaceUrlSpans(getContext(), valueView, true, false, 0);
				} catch (Exception ignored) {}
			}
			valueView.setEllipsize(null);
			valueView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// One-shot, like the phone rows: this stops later layout passes from running
					// the check again.
					valueView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					if (!valueView.isReady()) return;

					// Same overflow test as the phone rows. For example, a 180px view holding text
					// measured at 240px stacks; text measured at 180.5px does not.
					if (valueView.getWidth() > 0 &&
							valueView.getPaint().measureText(value) - 1 > valueView.getWidth()) {
						if (DeviceUtils.isRtlLocale()) {
                            // In RTL, a value narrower than the value block minus four_padding is
                            // shown inline without stacking. For example, a 300px block with 8px
                            // padding gives a 292px limit, so a 250px value stays inline.
                            if (valueView.getWidth() < (layout.getWidth() - getResources()
                                    .getDimension(R.dimen.four_padding))) {
                                valueView.setVisibility(View.VISIBLE);
                                return;
                            }

                            ((ViewGroup) titleValueLayout).removeView(labelView);
                            ((ViewGroup) titleValueLayout).addView(labelView, 0);

                            LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
                            labelParams.gravity = Gravity.RIGHT;
							labelView.setLayoutParams(labelParams);
                        }

						LinearLayout.LayoutParams titleLayoutTitles = (LinearLayout.LayoutParams) titleValueLayout.getLayoutParams();
						titleLayoutTitles.width = LinearLayout.LayoutParams.MATCH_PARENT;
						titleLayoutTitles.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						titleValueLayout.setLayoutParams(titleLayoutTitles);

						titleValueLayout.setOrientation(LinearLayout.VERTICAL);

						int padding = (int) getResources().getDimension(R.dimen.link_label_padding);
						titleValueLayout.setPadding(padding, padding, padding, padding);

						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
						// Weight 0 lets the value block size to its content instead of sharing
						// horizontal space.
						layoutParams.weight = 0;
						layoutParams.setMargins(0,
								(int) getResources().getDimension(R.dimen.padding), 0, 0);
						layout.setLayoutParams(layoutParams);

						layout.setGravity(Gravity.CENTER_VERTICAL|(DeviceUtils.isRtlLocale() ?
                                Gravity.RIGHT : Gravity.LEFT));

						LinearLayout.LayoutParams valueViewParams =
								(LinearLayout.LayoutParams) valueView.getLayoutParams();
						valueViewParams.setMargins(0, 0, 0, 0);
						valueViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
						valueView.setLayoutParams(valueViewParams);
						valueView.setGravity(Gravity.TOP);
						valueView.setSingleLine(false);
						valueView.setEllipsize(null);
						// The text is set again after the layout change, and link spans are
						// reapplied when requested.
						valueView.setText(value);
						if (attemptLinkifyText) {
							try {
								URLSpanNoActivity.replaceUrlSpans(getContext(), valueView, true, false, 0);
							} catch (Exception ignored) { }
						}

						valueView.setVisibility(View.VISIBLE);
					} else {
						valueView.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		// This styling runs right away, before the layout callback. The padding set here is what
		// the overflow check later sees, unless stacking replaces it.
		if (addPoliceEdges) {
			labelView.setTextColor(getResources().getColorStateList(R.color.highlight_text));

			valueView.setTextColor(getResources().getColorStateList(valueColorId));
			titleValueLayout.setBackgroundResource(R.drawable.contact_sorter_item_background);
			int paddingLeftRight = (int) getResources().getDimension(R.dimen.link_label_padding);
			int paddingTopBottom = (int) getResources().getDimension(R.dimen.four_padding);
			titleValueLayout.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

			if (attemptLinkifyText) {
				// Linkified values use the interactive color for both normal text and links.
				valueView.setTextColor(getResources().getColorStateList(R.color.interactive_element_default));
				valueView.setLinkTextColor(getContext().getResources().getColorStateList(R.color.interactive_element_default));
			}

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) valueView.getLayoutParams();
			params.setMargins(0, 0, 0, 0);

			if (attemptLinkifyText) {
				// Linkify turns web URLs in the current text into spans, which are then replaced
				// by URLSpanNoActivity spans.
				valueView.setAutoLinkMask(0x01); // Web URLs.
				Linkify.addLinks(valueView, 0x01);
				try {
					URLSpanNoActivity.replaceUrlSpans(getContext(), valueView, true, false, 0);
				} catch (Exception ignored) {
				}
			}
		}

		return valueView;
	}

	public AvatarImageView getImgAvatar() {
		return avatarView;
	}

	/**
	 * Package-private access for subclasses and helpers in this package. Returns null before
	 * setModel.
	 */
	UserProfile2 getModel() {
		return model;
	}

	public View getTopBarBackButton() {
		return backButton;
	}

	public View getTopBarBtnEdit() {
		return editButton;
	}

	public View getTopBarBtnEditWithText() {
		return editWithTextButton;
	}

	public View getTopBarBtnMore() {
		return moreButton;
	}

	/**
	 * Returns null until setViewListener is called.
	 */
	public T getViewListener() {
		return viewListener;
	}

	/**
	 * Does nothing when the layout has no recycler view or the model has no award categories. The
	 * adapter receives the account id only when it is first created.
	 */
	public void updateRecyclerView() {
		if (recyclerView == null || CollectionUtils.isEmpty(model.getAwardsCategories())) {
			return;
		}

		if (adapter == null) {
			adapter = new AwardsSummaryAdapter();
			adapter.setAccountId(model.getAccountId());
			recyclerView.setAdapter(adapter);
		}

		adapter.setAwardsCategories(model.getAwardsCategories());
	}

	/**
	 * Shows a one-item options dialog. Choosing copy puts value on the clipboard as a plain-text
	 * clip and shows a short toast.
	 */
	protected void showCopyDialog(final String value) {
		OptionsDialog.Builder builder = new OptionsDialog.Builder(getContext());
		builder.addItemWithId(0, getContext().getResources().getString(R.string.copy_label), new Runnable() {
			@Override
			public void run() {
				ClipboardManager clipboard = (ClipboardManager)
						getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(getContext().getResources().getString(R.string.copy_clip_label), value);
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getContext(), getContext().getResources().getString(R.string.copied_label),
						Toast.LENGTH_SHORT).show();
			}
		});

		builder.build().show();
	}

	@Override
	protected void onFinishInflate() {
		// All view fields are looked up here, so setModel and onUpdate must not run before
		// inflation finishes.
		super.onFinishInflate();

		// Creating top layout.
		this.appBar = (AppBarLayout) findViewById(R.id.appBar);
		this.topBar = (TopBarLayout) findViewById(R.id.topBar);
		this.titleView = (TextView) findViewById(R.id.title);

		this.displayMetrics = getResources().getDisplayMetrics();
		this.avatarView = (AvatarImageView) findViewById(R.id.profileImage);
		this.backgroundView = findViewById(R.id.imgBackground);
		// A square placeholder whose side is the screen width fills the background until other
		// content replaces it.
		this.backgroundView.setBackground(BitmapUtils.createPlaceholderDrawable(
				displayMetrics.widthPixels,
				displayMetrics.widthPixels));

		// A quarter of the screen width; for example, 1080px gives a 270px header offset.
		final int headerOffset = displayMetrics.widthPixels / 4;
		final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Ignores the fully collapsed position. At offset 0, meaning fully expanded, it
				// slides the header up by headerOffset over one second, but only the first time.
				if (Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange()) {
					if (verticalOffset == 0 && !headerAnimated) {
						// App bar fully expanded: move the header up once.
						headerContainer.animate()
								.setDuration(1000)
								.translationYBy(-headerOffset)
								.start();

						headerAnimated = true;
					}
				}
			}
		};

		// Once laid out, scroll the app bar by the header offset
		// and push the header down by the same amount.
		appBar.post(new Runnable() {
			@Override
			public void run() {
				// The listener is registered only around setAppBarOffset and removed at the end of
				// this runnable, so it reacts only to offset changes dispatched during that call.
				appBar.addOnOffsetChangedListener(offsetChangedListener);

				// Runs inside post because the app bar and top bar have no size until the first
				// layout pass.
				setAppBarOffset(headerOffset);

				CollapsingToolbarLayout.LayoutParams headerParams =
						(CollapsingToolbarLayout.LayoutParams) headerContainer.getLayoutParams();

				// The header starts below the top bar plus the offset; for example, a 150px top
				// bar plus a 270px offset gives a 420px top margin.
				headerParams.topMargin = topBar.getHeight() + headerOffset;
				headerContainer.setLayoutParams(headerParams);

				appBar.removeOnOffsetChangedListener(offsetChangedListener);
			}
		});

		// Creating header layout.
		this.headerLayout = findViewById(R.id.headerLayout);
		this.statusText = findViewById(R.id.statusText);

		// Hide the status text from the start. If it's needed, it will be shown
		// later via animation.
		this.statusText.setVisibility(GONE);

		this.headerActionLayout = (RelativeLayout) findViewById(R.id.headerAction);
		this.headerActionLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header tap is the only control that checks for a missing listener.
				if (getViewListener() != null) {
					getViewListener().onHeaderClick();
				}
			}
		});

		this.backButton = (LinearLayout) findViewById(R.id.backButton);
		this.editButton = (ImageButton) findViewById(R.id.btnEditProfile);
		this.editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewListener().onEditClick();
			}
		});

		this.editWithTextButton = (RelativeLayout) findViewById(R.id.btnEditProfileWithText);
		this.editWithTextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewListener().onEditClick();
			}
		});

		this.moreButton = (ImageButton) findViewById(R.id.btnMore);
		this.moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewListener().onMoreClick();
			}
		});

		// Creating content layout.
		this.contentSection = (RelativeLayout) findViewById(R.id.contentSection);
		// These two views receive the model's level and score in onUpdate.
		this.followersCountView = (TextView) findViewById(R.id.levelNumber);
		this.followingCountView = (TextView) findViewById(R.id.scoreNumber);

		// Creating header layout.
		this.headerContainer = findViewById(R.id.profileHeaderContainer);
		this.statsLayout = (LinearLayout) findViewById(R.id.statsLayout);
		// Starts hidden. onUpdate shows it only for a non-zero rank.
		this.statsLayout.setVisibility(GONE);

		this.statsValueView = (TextView) findViewById(R.id.statsValue);
		this.statsLabelView = (TextView) findViewById(R.id.statsLabel);
		this.flagView = (ImageView) findViewById(R.id.flag);
		this.ratingLayout = (LinearLayout) findViewById(R.id.ratingLayout);
		// Starts hidden. onUpdate shows it only for non-zero points.
		this.ratingLayout.setVisibility(GONE);

		this.ratingValueView = (TextView) findViewById(R.id.ratingValue);
		this.ratingLabelView = (TextView) findViewById(R.id.ratingLabel);

		// Creating user information (fields) layout.
		this.extraContainer = (ViewGroup) findViewById(R.id.holder);
		this.infoContainer = (ViewGroup) findViewById(R.id.contacts_holder);

		this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// The recycler view is optional in the layout. The chat button is wired only when the
		// recycler view exists, which assumes both appear together.
		if (recyclerView != null) {
			recyclerView.addOnItemTouchListener(new RecyclerTouchListener());
			recyclerView.setHasFixedSize(true);
			// A horizontal list with nested scrolling turned off, so swiping it does not collapse
			// the app bar.
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
			recyclerView.setNestedScrollingEnabled(false);

			findViewById(R.id.btnChat).setOnClickListener(view -> this.onChatClick(view));
		}
	}

	/**
	 * Consumes every long click delivered to this view without doing anything. Row long presses
	 * use their own listeners instead.
	 */
	@Override
	public boolean onLongClick(View v) {
		return true;
	}

	/**
	 * Stores the model and registers this view for its updates. The first time a non-null model is
	 * bound, it sets the status view and header gravity directly, without the reveal animation in
	 * onUpdate. It does not call onUpdate itself. Passing null clears the field.
	 */
	public void setModel(UserProfile2 model) {
		this.model = model;

		if (this.model != null) {
			this.model.addListener(this);
			if (!modelBound) {
				modelBound = true;

				// The status in the bio side.
				String status;
				if (this.model.getLocation() != null) {
					status = TypingStateManager.getInstance().buildStatusText(
							getContext(),
							this.model.getLocation(),
							this.model.isDeleted(),
							this.model.isVerified(),
							this.model.isPrivateProfile(),
							false);
				} else {
					status = null;
				}

				// Prepare the position in the header based on the status appearance.
				RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
				headerParams.setMargins(headerParams.leftMargin,
						headerParams.topMargin,
						headerParams.rightMargin,
						headerParams.bottomMargin);

				// Empty status: the view is hidden. Otherwise it is shown at once and the header
				// aligns to the top, leaving room for the status line.
				if (TextUtils.isEmpty(status)) {
					this.statusText.setVisibility(GONE);
				} else {
					this.statusText.setVisibility(VISIBLE);
					// Selecting the text view lets a marquee ellipsis scroll, if the layout sets
					// one.
					this.statusText.setSelected(true);
					this.headerLayout.setGravity(Gravity.TOP);
				}

				this.headerLayout.setLayoutParams(headerParams);
			}
		}
	}

	/**
	 * Replaces the listener. Handlers already installed read it through getViewListener on each
	 * tap, so they pick up the change.
	 */
	public void setViewListener(T viewListener) {
		this.viewListener = viewListener;
	}
}
