/*
 * Renders a user's profile screen inside a coordinator layout. After inflation it looks up the top
 * bar, avatar, score and rank overlay, the two detail containers and the optional awards list, and
 * routes their taps to a generic ViewListener. In a posted runnable it also pre-scrolls the app
 * bar and pushes the rank box down. setModel stores a UserProfile2 and registers this view as its
 * update listener, and each onUpdate clears both detail containers and rebuilds the title,
 * last-seen subtitle, avatar, overlay and detail rows from the model. Detail rows are inflated
 * from one shared row layout and checked after layout, switching to a stacked vertical arrangement
 * when their text does not fit on one line; a long press on a row offers to copy its value.
 */
package com.velvevel.talk.views.profile;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.cache.BitmapUtils;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.profile.UserProfile2;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.AwardsSummaryAdapter;
import com.velvevel.talk.views.customwidgets.HeightAnimation;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.listeners.PreventHorizontalParentScroll;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.pojolib.backendapi.country.CountryObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Generic over the listener type, so a subclass can require a richer callback interface and still
 * get it back typed from getViewListener. As an UpdateListener of UserProfile2, the model can call
 * onUpdate on it whenever it changes.
 */
public class ProfileRootLayout<T extends ProfileRootLayout.ViewListener> extends CoordinatorLayout implements View.OnLongClickListener, UpdateListener<UserProfile2> {

    private static final String TAG = ProfileRootLayout.class.getSimpleName();

    protected TextView txtName;
    protected TextView txtLastSeen;
    protected TopBarLayout topbarLayout;
    protected RelativeLayout layoutTopBarBack;
    protected RelativeLayout btnTopBarEditWithTextHolder;
    protected LinearLayout btnTopBarBackHolder;
    protected ImageButton btnTopBarEdit, btnTopBarMore;
    protected DisplayMetrics displayMetrics;

    protected ImageView imgAvatar;
    protected View imgAvatarGradient;

    protected RelativeLayout rlProfileInfoOverlayHolder;
    protected LinearLayout llRankContainer;
    protected TextView txtDaysStreak;
    protected TextView txtHighscore;
    protected TextView txtRank;
    protected TextView txtRankLabel;
    protected ImageView imgRankFlag;

    protected ViewGroup vgImportantDetailsHolder;
    protected ViewGroup vgCommonDetailsHolder;

    protected LinearLayout llTitleHolder;

    protected TextView txtUserName;
    protected TextView txtBirthday;
    protected TextView txtGender;
    protected TextView txtCityCountry;
    protected TextView txtJoinedOnDate;

    /**
     * Set once the rank box has been animated up by the offset, so the animation in the offset
     * listener runs at most once for this view, however often the app bar returns to fully
     * expanded.
     */
    protected boolean isRankContainerRepositioned;
    protected RecyclerView awardsSummaryList;
    protected AwardsSummaryAdapter awardsSummaryListAdapter;
    /**
     * Makes the expand animation of the last-seen subtitle run only the first time the subtitle
     * appears; later updates just set it visible.
     */
    protected boolean isLastSeenAnimatedIn;
    /**
     * Holds the icon view of the most recently built network row; it is reassigned on each rebuild
     * in onUpdate.
     */
    protected ImageView imgFeather;

    protected AppBarLayout appBarLayout;
    /**
     * The profile on screen. Click handlers read this field at the moment of the click, so they
     * always act on the current model.
     */
    UserProfile2 mainModel;
    protected T viewListener;
    /**
     * Guards the title setup in setModel so it runs only on the first call; later calls only swap
     * the model and add the listener.
     */
    boolean isModelSet;

    public ProfileRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once the XML children exist, so every lookup below depends on ids in the inflated
     * layout. Only the awards list is checked for null, so a layout may leave it out, but every
     * other id must be present.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        topbarLayout = (TopBarLayout) findViewById(R.id.topbar_layout);
        txtName = (TextView) findViewById(R.id.top_bar_title);
        displayMetrics = getResources().getDisplayMetrics();
        imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        imgAvatarGradient = findViewById(R.id.view_gradient);
        // The gradient background is a square as wide as the screen in pixels, for example 1080 by
        // 1080 on a screen 1080 pixels wide.
        imgAvatarGradient.setBackground(BitmapUtils.createPlaceholderDrawable(displayMetrics.widthPixels, displayMetrics.widthPixels));
        // A quarter of the screen width, for example 1080 / 4 = 270 px. It is used both to
        // pre-scroll the app bar and as extra top margin for the rank box.
        final int offset = displayMetrics.widthPixels / 4;
        final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // The fully collapsed case, where the absolute offset equals the total scroll
                // range, does nothing; only the fully expanded case, offset 0, acts.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                } else if (verticalOffset == 0) {
                    if (!isRankContainerRepositioned) {
                        // Moves the rank box up by offset over 1000 ms, taking back the extra top
                        // margin of offset it got in the posted runnable.
                        llRankContainer.animate().setDuration(1000).translationYBy(-offset).start();
                        isRankContainerRepositioned = true;
                    }
                }

            }
        };
        // Posted so it runs after the views are measured; topbarLayout.getHeight() would still be
        // 0 before the first layout.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // The listener is detached while the app bar is scrolled from code, so the offset
                // change caused by setAppBarOffset cannot start the rank animation; it is attached
                // again at the end.
                appBarLayout.removeOnOffsetChangedListener(offsetListener);
                setAppBarOffset(offset);
                CollapsingToolbarLayout.LayoutParams a1 = (CollapsingToolbarLayout.LayoutParams) llRankContainer.getLayoutParams();
                // Top margin is offset plus the top bar height, for example 270 + 168 = 438 px,
                // which puts the rank box below the bar in the pre-scrolled app bar.
                a1.topMargin = offset + topbarLayout.getHeight();
                llRankContainer.setLayoutParams(a1);
                appBarLayout.addOnOffsetChangedListener(offsetListener);
            }
        });
        llTitleHolder = (LinearLayout) findViewById(R.id.ll_title_holder);
        txtLastSeen = (TextView) findViewById(R.id.top_bar_subtitle);
        // The subtitle stays hidden until a model supplies last-seen text.
        txtLastSeen.setVisibility(GONE);

        layoutTopBarBack = (RelativeLayout) findViewById(R.id.top_bar_back_btn_layout);
        layoutTopBarBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the back handler checks for a missing listener; the edit, more and avatar
                // handlers call it directly, so a listener has to be set before those views can be
                // tapped.
                if (getViewListener() != null)
                    getViewListener().onBackClick();
            }
        });
        btnTopBarBackHolder = (LinearLayout) findViewById(R.id.top_bar_back_btn_holder);
        btnTopBarEdit = (ImageButton) findViewById(R.id.top_bar_btn_edit);
        btnTopBarEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onEditClick();
            }
        });
        btnTopBarEditWithTextHolder = (RelativeLayout) findViewById(R.id.top_bar_btn_edit_with_text_holder);
        btnTopBarEditWithTextHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onEditClick();
            }
        });
        btnTopBarMore = (ImageButton) findViewById(R.id.top_bar_btn_more);
        btnTopBarMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onMoreClick();
            }
        });

        rlProfileInfoOverlayHolder = (RelativeLayout) findViewById(R.id.rl_profile_info_overlay_holder);
        txtDaysStreak = (TextView) findViewById(R.id.tv_days_streak);
        txtHighscore = (TextView) findViewById(R.id.tv_highscore);

        llRankContainer = (LinearLayout) findViewById(R.id.best_rank_container);
        // Hidden until onUpdate finds a nonzero best rank.
        llRankContainer.setVisibility(GONE);
        txtRank = (TextView) findViewById(R.id.best_rank_value);
        txtRankLabel = (TextView) findViewById(R.id.best_rank_title);
        imgRankFlag = (ImageView) findViewById(R.id.flag_icon);

        vgImportantDetailsHolder = (ViewGroup) findViewById(R.id.ll_important_details_holder);
        vgCommonDetailsHolder = (ViewGroup) findViewById(R.id.ll_common_details_holder);

        awardsSummaryList = (RecyclerView) findViewById(R.id.awards_summary_list);
        if (awardsSummaryList != null) {
            // The horizontal list gets a touch listener against parent scrolling, and nested
            // scrolling is turned off so that swiping the list does not pass scroll to the
            // coordinator and collapse the app bar.
            awardsSummaryList.addOnItemTouchListener(new PreventHorizontalParentScroll());
            awardsSummaryList.setHasFixedSize(true);
            awardsSummaryList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            awardsSummaryList.setNestedScrollingEnabled(false);
            // Opens the awards screen for the current model's account. mainModel is read at tap
            // time, so a model must be set by then.
            findViewById(R.id.awards_line).setOnClickListener(v -> {
                NavigationUtils.openAwards(ViewUtils.getActivityOf(awardsSummaryList), mainModel.getAccountId());
            });
        }
    }

    /**
     * Stores the model and registers this view with it, so later changes arrive through onUpdate.
     * Nothing here builds the detail rows; they are created only in onUpdate.
     */
    public void setModel(UserProfile2 profileModel) {
        mainModel = profileModel;
        mainModel.addListener(this);

        // The title block is set up only on the first call with a model; isModelSet keeps later
        // calls from repeating it.
        if (mainModel != null && !isModelSet) {
            isModelSet = true;
            // Formatted only when the model has a last-seen value; otherwise null, which
            // TextUtils.isEmpty treats as no text.
            String lastSeenString = mainModel.getLastSeen() != null ? UiUtils.formatLastSeen(getContext(), mainModel.getLastSeen()) : null;
            RelativeLayout.LayoutParams a1 = (RelativeLayout.LayoutParams) llTitleHolder.getLayoutParams();
            a1.setMargins(a1.leftMargin, a1.topMargin, a1.rightMargin, a1.bottomMargin);
            if (!TextUtils.isEmpty(lastSeenString)) {
                txtLastSeen.setVisibility(GONE);
            } else {
                txtLastSeen.setVisibility(VISIBLE);
                txtLastSeen.setSelected(true);
                // When this branch shows the subtitle, the title holder aligns its content to the
                // top so the title and subtitle stack from there.
                llTitleHolder.setGravity(Gravity.TOP);
            }
            llTitleHolder.setLayoutParams(a1);
        }
    }

    /**
     * Package-private, so same-package subclasses can read the current model.
     */
    UserProfile2 getModel() {
        return mainModel;
    }

    /**
     * These getters return the live top-bar and avatar views, so callers can show, hide or anchor
     * other views to them.
     */
    public View getTopBarBtnMore() {
        return btnTopBarMore;
    }

    public View getTopBarBtnEdit() {
        return btnTopBarEdit;
    }

    public View getTopBarBtnEditWithText() {
        return btnTopBarEditWithTextHolder;
    }

    public View getTopBarBackButton() {
        return btnTopBarBackHolder;
    }

    public ImageView getImgAvatar() {
        return imgAvatar;
    }

    /**
     * Inflates one detail row into the given container and returns its text view, which onUpdate
     * keeps in fields for some rows. With an empty detailName the row is a full-width, multi-line
     * text block; otherwise the icon and title sit beside the text and a layout check may restack
     * the row vertically. isEnabled applies the selectable background, colors and padding, and
     * textColor, a color state list resource id, is used only then. isMail turns web links in the
     * text into link spans.
     */
    TextView addTextDetailItem(ViewGroup vgContainingLayout, int iconResId, String detailName, final String detailText, boolean isEnabled, boolean isMail, int textColor) {
        // The long press copies detailText, the value, not the row title.
        OnLongClickListener longClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemContextMenu(detailText);
                return true;
            }
        };
        LayoutInflater li = LayoutInflater.from(getContext());
        // Inflating with no parent means the root's XML layout attributes are not applied; addView
        // then gives the row the container's default params.
        ViewGroup vgMainLayout = (ViewGroup) li.inflate(R.layout.row_profile_detail, null);
        vgContainingLayout.addView(vgMainLayout);
        final LinearLayout llHolder = (LinearLayout) vgMainLayout.findViewById(R.id.ll_profile_detail_holder);
        llHolder.setOnLongClickListener(longClickListener);
        if (isEnabled) {
            llHolder.setTag(true);
            llHolder.setBackgroundResource(R.drawable.sel_bg_rect_white_pink_left_right_border);
        }
        final LinearLayout llIconTextHolder = (LinearLayout) vgMainLayout.findViewById(R.id.ll_detail_icon_text_holder);
        final TextView txtTitle = (TextView) vgMainLayout.findViewById(R.id.text_detail_title);
        txtTitle.setText(detailName);
        // In right-to-left layouts the icon goes to the right of the title, otherwise to the left.
        if (ScreenUtils.isRtl()) {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        } else {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // The converted 15 dp gap is truncated to whole pixels.
        txtTitle.setCompoundDrawablePadding(Float.valueOf(ViewUtils.dpToPx(15.0F)).intValue());
        final WoowTextViewRegular txtText = (WoowTextViewRegular) vgMainLayout.findViewById(R.id.text_detail_text);
        // With no title there is nothing to place beside the text, so it fills the row, wraps
        // freely without ellipsis and is shown at once; no layout check is registered.
        if (TextUtils.isEmpty(detailName)) {
            LinearLayout.LayoutParams a1 = (LinearLayout.LayoutParams) llHolder.getLayoutParams();
            a1.width = LayoutParams.MATCH_PARENT;
            a1.height = LayoutParams.WRAP_CONTENT;
            llHolder.setLayoutParams(a1);
            LinearLayout.LayoutParams a2 = (LinearLayout.LayoutParams) txtText.getLayoutParams();
            a2.width = LayoutParams.MATCH_PARENT;
            a2.height = LayoutParams.WRAP_CONTENT;
            a2.gravity = Gravity.TOP;
            a2.setMargins(0, 0, 0, 0);
            txtText.setLayoutParams(a2);
            txtText.setGravity(Gravity.TOP);
            txtText.setSingleLine(false);
            txtText.setEllipsize(null);
            txtText.setText(detailText);
            txtText.setVisibility(VISIBLE);
        } else {
            // The text is invisible but still takes up space, so it gets measured while hidden; it
            // is revealed only once the layout check has chosen its arrangement, so the row does
            // not visibly jump.
            txtText.setVisibility(INVISIBLE);
            txtText.setText(detailText);
            if (isMail) {
                try {
                    // Any exception from replacing the link spans is caught, leaving the text
                    // without the replaced spans.
                    URLSpanNoActivity.replaceUrlSpans(getContext(), txtText, true, false, 0);
                } catch (Exception ex) {

                }
            }
            txtText.setEllipsize(null);
            // Once laid out, stack the title above the text if the text does not fit on one line
            txtText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the check runs once; the layout changes below cause another
                    // layout pass that would otherwise call this again.
                    txtText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // If the text view reports it is not ready, the method returns without
                    // revealing the text, and since the listener is already removed the text stays
                    // invisible.
                    if (!txtText.isReady()) {
                        return;
                    }

                    // Overflow test: the single-line width of detailText minus 1 px against the
                    // view width. Text measuring 400.5 px in a 380 px view overflows, since 399.5
                    // > 380, while 380.8 px in the same view does not, since 379.8 < 380. A width
                    // of 0 skips the test and simply reveals the text.
                    if (txtText.getWidth() > 0 && txtText.getPaint().measureText(detailText) - 1 > txtText.getWidth()) {
                        if (ScreenUtils.isRtl()) {
                            // In right-to-left layouts, if the text view is narrower than its
                            // icon-and-text holder minus the normal padding, the text is revealed
                            // in the side-by-side layout and the row is not restacked.
                            if (txtText.getWidth() < llIconTextHolder.getWidth() - getResources().getDimension(R.dimen.gen_views_horizontal_padding_normal)) {
                                txtText.setVisibility(VISIBLE);
                                return;
                            }
                            // Removing the title and adding it back at index 0 makes it the first
                            // child, so it sits on top once the holder turns vertical; right
                            // gravity keeps it on the reading-start side.
                            llHolder.removeView(txtTitle);
                            llHolder.addView(txtTitle, 0);
                            LinearLayout.LayoutParams a5 = (LinearLayout.LayoutParams) txtTitle.getLayoutParams();
                            a5.gravity = Gravity.RIGHT;
                            txtTitle.setLayoutParams(a5);
                        }
                        LinearLayout.LayoutParams a1 = (LinearLayout.LayoutParams) llHolder.getLayoutParams();
                        a1.width = LayoutParams.MATCH_PARENT;
                        a1.height = LayoutParams.WRAP_CONTENT;
                        llHolder.setLayoutParams(a1);
                        // Vertical orientation stacks the title above the icon-and-text holder,
                        // with medium padding on all four sides.
                        llHolder.setOrientation(LinearLayout.VERTICAL);
                        final int padding = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_medium);
                        llHolder.setPadding(padding, padding, padding, padding);
                        LinearLayout.LayoutParams a2 = (LinearLayout.LayoutParams) llIconTextHolder.getLayoutParams();
                        // Weight 0 stops the holder from sharing horizontal space now that the row
                        // is vertical; the small top margin separates it from the title.
                        a2.weight = 0;
                        a2.setMargins(0, (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_small), 0, 0);
                        llIconTextHolder.setLayoutParams(a2);
                        llIconTextHolder.setGravity((ScreenUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams a3 = (LinearLayout.LayoutParams) txtText.getLayoutParams();
                        a3.setMargins(0, 0, 0, 0);
                        a3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        txtText.setLayoutParams(a3);
                        txtText.setGravity(Gravity.TOP);
                        txtText.setSingleLine(false);
                        txtText.setEllipsize(null);
                        // Setting a plain String drops any earlier spans, so for mail rows the
                        // link spans are replaced again right after.
                        txtText.setText(detailText);
                        if (isMail) {
                            try {
                                URLSpanNoActivity.replaceUrlSpans(getContext(), txtText, true, false, 0);
                            } catch (Exception ex) {

                            }
                        }

                        txtText.setVisibility(VISIBLE);
                    } else {
                        txtText.setVisibility(VISIBLE);
                    }
                }
            });
        }

        // This styling runs at once, before the layout check. The padding set here, medium
        // horizontally and normal vertically, is overwritten with medium on every side if the row
        // is restacked.
        if (isEnabled) {
            txtTitle.setTextColor(getResources().getColorStateList(R.color.sel_text_color_black_white));
            txtText.setTextColor(getResources().getColorStateList(textColor));
            llHolder.setBackgroundResource(R.drawable.sel_bg_rect_white_pink_left_right_border);
            final int pH1 = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_medium);
            final int pV1 = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_normal);
            llHolder.setPadding(pH1, pV1, pH1, pV1);
            if (isMail) {
                // For mail rows the textColor argument is overridden, and both text and links use
                // the pink and white selector.
                txtText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_pink_white));
                txtText.setLinkTextColor(getContext().getResources().getColorStateList(R.color.sel_text_color_pink_white));
            }
            LinearLayout.LayoutParams a1 = (LinearLayout.LayoutParams) txtText.getLayoutParams();
            a1.setMargins(0, 0, 0, 0);
            if (isMail) {
                // For mail rows, Linkify first marks web URLs and URLSpanNoActivity then replaces
                // those spans. Every call in onUpdate passes false for isMail, so none of the rows
                // it builds take this path.
                txtText.setAutoLinkMask(Linkify.WEB_URLS);
                Linkify.addLinks(txtText, Linkify.WEB_URLS);
                try {
                    URLSpanNoActivity.replaceUrlSpans(getContext(), txtText, true, false, 0);
                } catch (Exception ex) {

                }
            }
        }

        // The row is already attached to its container; the returned text view is the one its
        // layout check reveals.
        return txtText;
    }

    /**
     * Restacks a phone row the same way as an overflowing text row: title moved first, holder made
     * vertical with medium padding, the icon-and-text holder given weight 0 and a small top
     * margin, and the flag's margins cleared. In left-to-right layouts the number also stretches
     * to full width; in right-to-left layouts its width is left unchanged. It ends by setting the
     * number and revealing it.
     */
    private void repositionPhoneNoAndFlagVertically(LinearLayout llHolder, LinearLayout llIconTextHolder, TextView txtTitle, TextView txtText, ImageView imgFlag, String phoneNo) {
        if (ScreenUtils.isRtl()) {
            llHolder.removeView(txtTitle);
            llHolder.addView(txtTitle, 0);
            LinearLayout.LayoutParams a5 = (LinearLayout.LayoutParams) txtTitle.getLayoutParams();
            a5.gravity = Gravity.RIGHT;
            txtTitle.setLayoutParams(a5);
        }

        LinearLayout.LayoutParams a1 = (LinearLayout.LayoutParams) llHolder.getLayoutParams();
        a1.width = LayoutParams.MATCH_PARENT;
        a1.height = LayoutParams.WRAP_CONTENT;
        llHolder.setLayoutParams(a1);
        llHolder.setOrientation(LinearLayout.VERTICAL);
        final int padding = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_medium);
        llHolder.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams a2 = (LinearLayout.LayoutParams) llIconTextHolder.getLayoutParams();
        a2.weight = 0;
        a2.setMargins(0, (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_small), 0, 0);
        llIconTextHolder.setLayoutParams(a2);
        llIconTextHolder.setGravity((ScreenUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams a4 = (LinearLayout.LayoutParams) imgFlag.getLayoutParams();
        a4.setMargins(0, 0, 0, 0);
        imgFlag.setLayoutParams(a4);

        if (!ScreenUtils.isRtl()) {
            LinearLayout.LayoutParams a3 = (LinearLayout.LayoutParams) txtText.getLayoutParams();
            a3.width = LayoutParams.MATCH_PARENT;
            txtText.setLayoutParams(a3);
        }
        txtText.setGravity(Gravity.TOP);
        txtText.setText(phoneNo);
        txtText.setVisibility(VISIBLE);
    }

    /**
     * Adds a tappable phone row to the common container; a tap opens the dialpad with the number
     * unless the contact check below fails. An empty or null number adds no row at all.
     */
    private void addPhoneDetailItem(final String phoneNumber, String phoneNoLabel, final CountryObject countryObject, int iconResId) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        OnLongClickListener longClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemContextMenu(phoneNumber);
                return true;
            }
        };

        final LayoutInflater li = LayoutInflater.from(getContext());
        final ViewGroup vgMainLayout = (ViewGroup) li.inflate(R.layout.row_profile_detail, null);
        vgCommonDetailsHolder.addView(vgMainLayout);
        final TextView txtTitle = (TextView) vgMainLayout.findViewById(R.id.text_detail_title);
        // The title is the phone string followed by the label in parentheses; for a label of
        // Mobile and a phone string of Phone, it reads Phone (Mobile).
        txtTitle.setText(getResources().getString(R.string.gen_phone) + " (" + phoneNoLabel + ")");
        if (ScreenUtils.isRtl()) {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        } else {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        txtTitle.setCompoundDrawablePadding(Float.valueOf(ViewUtils.dpToPx(15.0F)).intValue());
        final ImageView imgDetailIcon = (ImageView) vgMainLayout.findViewById(R.id.img_detail_icon);
        // Without a country object the detail icon is left as the row layout defines it.
        if (countryObject != null) {
            imgDetailIcon.setBackgroundResource(R.drawable.shape_border_black);
            ViewGroup.LayoutParams a1 = imgDetailIcon.getLayoutParams();
            // The flag is boxed at 25 by 18 dp, FIT_XY stretches the bitmap to that box, and the 1
            // px padding lets the black border background show around it.
            a1.height = ViewUtils.dpToPx(getContext(), 18);
            a1.width = ViewUtils.dpToPx(getContext(), 25);
            imgDetailIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            imgDetailIcon.setPadding(1, 1, 1, 1);
            imgDetailIcon.setImageBitmap(ViewUtils.loadFlag(getContext(), countryObject.getIsoCode()));
            imgDetailIcon.setVisibility(VISIBLE);
        }
        final LinearLayout llHolder = (LinearLayout) vgMainLayout.findViewById(R.id.ll_profile_detail_holder);
        llHolder.setOnLongClickListener(longClickListener);
        llHolder.setTag(true);
        llHolder.setBackgroundResource(R.drawable.sel_bg_rect_white_pink_left_right_border);
        final int pV1 = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_normal);
        final int pH1 = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_medium);
        llHolder.setPadding(pH1, pV1, pH1, pV1);
        llHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At tap time, an address built from the model's username is checked against the
                // contact manager's block list; if it is blocked, a toast is shown instead of
                // dialing.
                final String email = mainModel.getUsername() + "@chat.example";
                if (AppContainer.getInstance().getContactManager().isBlocked(email)) {
                    Toast.makeText(getContext(), R.string.chat_private_chat_paid_call_error, Toast.LENGTH_SHORT).show();
                } else {
                    Intent dialIntent = new Intent(getContext(), DialpadActivity.class);
                    // CLEAR_TOP clears any activities above an existing dialpad in the task before
                    // delivering the intent; the number travels under the PHONE_NUMBER extra.
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dialIntent.putExtra("PHONE_NUMBER", phoneNumber);
                    getContext().startActivity(dialIntent);
                }
            }
        });
        final LinearLayout llIconTextHolder = (LinearLayout) vgMainLayout.findViewById(R.id.ll_detail_icon_text_holder);
        final WoowTextViewRegular txtText = (WoowTextViewRegular) vgMainLayout.findViewById(R.id.text_detail_text);

        txtText.setVisibility(INVISIBLE);
        txtText.setEllipsize(null);
        txtText.setText(phoneNumber);
        txtText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                txtText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (!txtText.isReady()) {
                    return;
                }

                // Same overflow test as the text rows, measured on the phone number.
                if (txtText.getWidth() > 0 && txtText.getPaint().measureText(phoneNumber) - 1 > txtText.getWidth()) {
                    repositionPhoneNoAndFlagVertically(llHolder, llIconTextHolder, txtTitle, txtText, imgDetailIcon, phoneNumber);
                } else {
                    // Even when the number fits, in right-to-left layouts a flag whose right edge
                    // plus right margin reaches past the holder's right edge also forces the
                    // vertical arrangement.
                    if (ScreenUtils.isRtl() &&
                            imgDetailIcon.getRight() + ((MarginLayoutParams) imgDetailIcon.getLayoutParams()).rightMargin > llIconTextHolder.getRight()) {
                        repositionPhoneNoAndFlagVertically(llHolder, llIconTextHolder, txtTitle, txtText, imgDetailIcon, phoneNumber);
                    }
                    txtText.setVisibility(VISIBLE);
                }
            }
        });

        // The colors are set at once, before the layout check decides the arrangement.
        txtTitle.setTextColor(getResources().getColorStateList(R.color.sel_text_color_black_white));
        txtText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_blue_white));
    }

    /**
     * Rebuilds the whole view from the model on each notification. Both containers are emptied
     * first, so repeated updates do not duplicate rows. mainModel is used without a null check, so
     * setModel must have run first.
     */
    @Override
    public void onUpdate() {
        LayoutInflater li = LayoutInflater.from(getContext());
        if (vgCommonDetailsHolder != null) {
            vgCommonDetailsHolder.removeAllViews();
        }

        if (vgImportantDetailsHolder != null) {
            vgImportantDetailsHolder.removeAllViews();
        }

        // The title changes only when the model has a name; otherwise the previous text remains.
        if (txtName != null && mainModel.getNameToShow() != null)
            txtName.setText(mainModel.getNameToShow());
        String lastSeenString = mainModel.getLastSeen() != null ? UiUtils.formatLastSeen(getContext(), mainModel.getLastSeen()) : null;
        if (!TextUtils.isEmpty(lastSeenString)) {
            txtLastSeen.setText(lastSeenString);
            // The first time text arrives while the subtitle is hidden, it is measured and grown
            // to its measured height with HeightAnimation. If it is hidden again later, it is just
            // made visible without animation.
            if (txtLastSeen.getVisibility() != VISIBLE && !isLastSeenAnimatedIn) {
                isLastSeenAnimatedIn = true;
                txtLastSeen.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                HeightAnimation a1 = new HeightAnimation(txtLastSeen, 500, HeightAnimation.EXPAND);
                a1.setTargetHeight(txtLastSeen.getMeasuredHeight());
                txtLastSeen.startAnimation(a1);
            } else if (txtLastSeen.getVisibility() != VISIBLE) {
                txtLastSeen.setVisibility(VISIBLE);
            }
        } else {
            txtLastSeen.setVisibility(GONE);
        }

        RelativeLayout.LayoutParams a1 = (RelativeLayout.LayoutParams) llTitleHolder.getLayoutParams();
        a1.setMargins(a1.leftMargin, a1.topMargin, a1.rightMargin, a1.bottomMargin);
        // With no subtitle, the title holder's top margin is zeroed and its content centered
        // vertically, so the single title line sits in the middle of the bar.
        if (txtLastSeen.getVisibility() == GONE) {
            a1.setMargins(a1.leftMargin, 0, a1.rightMargin, a1.bottomMargin);
            llTitleHolder.setGravity(Gravity.CENTER_VERTICAL);
            llTitleHolder.setLayoutParams(a1);
        }

        // A full-size avatar is a square as wide as the screen, for example 1080 by 1080 px;
        // otherwise both sides use the default avatar dimension.
        if (mainModel.isFullSizeAvatar()) {
            imgAvatar.getLayoutParams().height = displayMetrics.widthPixels;
            imgAvatar.getLayoutParams().width = displayMetrics.widthPixels;
        } else {
            imgAvatar.getLayoutParams().height = (int) getContext().getResources().getDimension(R.dimen.img_profile_default_avatar_size);
            imgAvatar.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.img_profile_default_avatar_size);
        }

        // The URI is applied first and the bitmap second, so when the model has both, the bitmap
        // is what shows.
        if (mainModel.getAvatarUri() != null)
            imgAvatar.setImageURI(mainModel.getAvatarUri());
        if (mainModel.getAvatarBitmap() != null)
            imgAvatar.setImageBitmap(mainModel.getAvatarBitmap());
        // Set again on every update; the handler calls the listener without a null check.
        imgAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onAvatarClick();
            }
        });

        // The address-book subclass leaves out the network row and hides the score and rank
        // overlay.
        final boolean isAddressBook = ((View) this) instanceof AddressBookProfileLayout;

        if (!isAddressBook) {
            // A network row appears if there is a network name, or a network id that is positive
            // and not hidden. For example, an empty name with an id of 42 that is not hidden gives
            // a row showing the id, no icon, and a tap that does nothing.
            if (!TextUtils.isEmpty(mainModel.getNetworkName()) || (!mainModel.isNetworkHidden() && mainModel.getNetworkId() > 0)) {
                ViewGroup vgMainItemLayout = (ViewGroup) li.inflate(R.layout.row_profile_detail, null);
                LinearLayout llMainHolder = (LinearLayout) vgMainItemLayout.findViewById(R.id.ll_profile_detail_holder);
                llMainHolder.setTag(true);
                llMainHolder.setBackgroundResource(R.drawable.sel_bg_rect_white_pink_left_right_border);
                llMainHolder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mainModel.getNetworkName())) {
                            // Only rows with a network name open a profile. The context is cast to
                            // Activity, so this view must be hosted directly in an Activity.
                            NavigationUtils.openFeatherProfile((Activity) getContext(), mainModel.getAccountId());
                        }
                    }
                });
                final int pV1 = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_small);
                final int pH1 = (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_medium);
                llMainHolder.setPadding(pH1, pV1, pH1, pV1);
                // The network row is added to the important container ahead of the join date row,
                // with small vertical and medium horizontal padding.
                vgImportantDetailsHolder.addView(vgMainItemLayout);
                TextView txtTitle = (TextView) vgMainItemLayout.findViewById(R.id.text_detail_title);
                txtTitle.setText(getResources().getString(R.string.gen_network));
                if (ScreenUtils.isRtl()) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel_icn_profile_network, 0);
                } else {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_icn_profile_network, 0, 0, 0);
                }
                txtTitle.setCompoundDrawablePadding(Float.valueOf(ViewUtils.dpToPx(15.0F)).intValue());
                txtTitle.setTextColor(getResources().getColorStateList(R.color.sel_text_color_black_white));
                if (!TextUtils.isEmpty(mainModel.getNetworkName())) {
                    imgFeather = (ImageView) vgMainItemLayout.findViewById(R.id.img_detail_icon);
                    imgFeather.setImageDrawable(getResources().getDrawable(ViewUtils.getNetworkIconRes(mainModel.getNetworkName())));
                    imgFeather.setVisibility(VISIBLE);
                }
                TextView txtText = (TextView) vgMainItemLayout.findViewById(R.id.text_detail_text);
                if (!mainModel.isNetworkHidden() && mainModel.getNetworkId() > 0) {
                    txtText.setVisibility(VISIBLE);
                    // The id goes through ViewUtils.formatNumber as its decimal string.
                    txtText.setText(ViewUtils.formatNumber(Long.valueOf(mainModel.getNetworkId()).toString()));
                    txtText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_profile_text_grey_white));
                }
            }
        }

        // The join date must be non-null and nonzero. DateFormat.format treats the Long as
        // milliseconds since the epoch, and the pattern gives an abbreviated month, a two-digit
        // day and a four-digit year in the default locale.
        if (mainModel.getJoinedDate() != null && mainModel.getJoinedDate() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            txtJoinedOnDate = addTextDetailItem(vgImportantDetailsHolder, R.drawable.sel_icn_profile_calendar, getResources().getString(R.string.gen_joined_on_date), sdf.format(mainModel.getJoinedDate()), true, false, R.color.sel_text_color_grey_white);
        }

        if (!TextUtils.isEmpty(mainModel.getUsername())) {
            txtUserName = addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_user, getResources().getString(R.string.gen_username), mainModel.getUsername(), true, false, R.color.sel_text_color_grey_white);
        }

        // A birthday needs a nonzero day and month; the year is not checked.
        if (mainModel.getBirthday() != null && mainModel.getBirthday().getDay() != 0 && mainModel.getBirthday().getMonth() != 0) {
            txtBirthday = addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_birthday, getResources().getString(R.string.gen_birthday), FormatUtils.formatBirthday(mainModel.getBirthday()), true, false, R.color.sel_text_color_grey_white);
        }

        // Gender names containing an underscore are skipped. FEMALE shows the female string, and
        // any other name shows the male string.
        if (!TextUtils.isEmpty(mainModel.getGenderName()) && !mainModel.getGenderName().contains("_")) {
            String genderTextString = "";
            if (Gender.FEMALE.name().equals(mainModel.getGenderName())) {
                genderTextString = getContext().getResources().getString(R.string.profileedit_sex_female);
            } else {
                genderTextString = getContext().getResources().getString(R.string.profileedit_sex_male);
            }
            txtGender = addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_gender, getResources().getString(R.string.gen_gender), LocaleUtils.capitalize(genderTextString), true, false, R.color.sel_text_color_grey_white);
        }

        // The location joins the city and country with a slash, for example Lyon and France become
        // Lyon / France; if only one is present, it is used alone.
        String locationText = "";
        if (!TextUtils.isEmpty(mainModel.getCity())) {
            locationText = mainModel.getCity();
        }
        if (!TextUtils.isEmpty(mainModel.getCountry())) {
            if (!TextUtils.isEmpty(locationText)) {
                locationText += " / " + mainModel.getCountry();
            } else {
                locationText = mainModel.getCountry();
            }
        }
        if (!TextUtils.isEmpty(locationText)) {
            txtCityCountry = addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_location,
                    getResources().getString(R.string.gen_city) + " / " + getResources().getString(R.string.gen_country),
                    locationText, true, false, R.color.sel_text_color_grey_white);
        }

        ArrayList<String> emails = mainModel.getEmails();
        if (emails != null && emails.size() > 0) {
            // One non-empty email gets the plain title. Otherwise each non-empty email is numbered
            // by its list position, so for a, empty, b the rows are #1 and #3. A list holding one
            // empty email falls to the loop, which skips it and adds nothing.
            if (emails.size() == 1 && !emails.get(0).equals("")) {
                addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_email, getResources().getString(R.string.gen_email), emails.get(0), true, false, R.color.sel_text_color_blue_white);
            } else {
                for (int index = 0; index < emails.size(); index++) {
                    String item = emails.get(index);
                    if (!item.equals(""))
                        addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_email, getResources().getString(R.string.gen_email) + " #" + (index + 1), item, true, false, R.color.sel_text_color_blue_white);
                }
            }
        }
        // Each entry with a non-empty username becomes a row titled with the email string, the
        // entry's getPassword value in parentheses and a colon.
        ArrayList<AccountIdentity> emailEntries = mainModel.getEmailEntries();
        if (emailEntries != null && emailEntries.size() > 0) {
            for (AccountIdentity item : emailEntries) {
                if (!item.getUsername().equals(""))
                    addTextDetailItem(vgCommonDetailsHolder, R.drawable.sel_icn_profile_email, getResources().getString(R.string.gen_email) + " (" + item.getPassword() + "):", item.getUsername(), true, false, R.color.sel_text_color_blue_white);
            }
        }
        if (mainModel.getPhones() != null && mainModel.getPhones().size() > 0) {
            for (PhoneNumberWithCountry phoneEntry : mainModel.getPhones()) {
                getResources().getString(R.string.profile_phone_email_home_title);
                String label = "";
                // WORK, MOBILE and VIRTUAL get their own labels; every other type is labeled home.
                switch (phoneEntry.getType()) {
                    case WORK:
                        label = getResources().getString(R.string.profile_phone_email_office_title);
                        break;

                    case MOBILE:
                        label = getResources().getString(R.string.profile_phone_mobile_title);
                        break;

                    case VIRTUAL:
                        label = getResources().getString(R.string.profile_phone_virtual_title);
                        break;

                    default:
                        label = getResources().getString(R.string.profile_phone_email_home_title);
                        break;
                }
                addPhoneDetailItem(phoneEntry.getNumber(), label, phoneEntry.getCountryObject(), R.drawable.sel_icn_profile_phone);
            }
        }
        // Address-book style entries use the contact's own name as the label and its country for
        // the flag; empty numbers are dropped inside addPhoneDetailItem.
        ArrayList<PhoneContact> phoneEntries = mainModel.getPhoneEntries();
        if (phoneEntries != null && phoneEntries.size() > 0) {
            for (PhoneContact item : phoneEntries) {
                addPhoneDetailItem(item.getNumber(), item.getName(), item.getCountry(), R.drawable.sel_icn_profile_phone);
            }
        }
        if (!isAddressBook) {
            rlProfileInfoOverlayHolder.setVisibility(VISIBLE);
            // The streak and high score are written only when nonzero; otherwise the text views
            // keep whatever they held before.
            if (mainModel.getDaysStreak() != null && mainModel.getDaysStreak() != 0) {
                txtDaysStreak.setText(mainModel.getDaysStreak().toString());
            }
            if (mainModel.getHighscore() != null && mainModel.getHighscore() != 0) {
                txtHighscore.setText(mainModel.getHighscore().toString());
            }
            if (mainModel.getBestRank() != null && mainModel.getBestRank() != 0) {
                llRankContainer.setVisibility(VISIBLE);
                txtRank.setText(mainModel.getBestRank().toString());
                // The label says country best or region best depending on isCountryRank, and the
                // flag is shown only when the model has a country ISO code.
                txtRankLabel.setText(mainModel.isCountryRank() ? getResources().getString(R.string.leaderboard_country_best) : getResources().getString(R.string.leaderboard_region_best));
                if (mainModel.getRankCountryIso() != null) {
                    ViewGroup.LayoutParams flagParams = imgRankFlag.getLayoutParams();
                    flagParams.height = ViewUtils.dpToPx(getContext(), 18);
                    flagParams.width = ViewUtils.dpToPx(getContext(), 25);
                    imgRankFlag.setScaleType(ImageView.ScaleType.FIT_XY);
                    imgRankFlag.setPadding(1, 1, 1, 1);
                    imgRankFlag.setImageBitmap(ViewUtils.loadFlag(getContext(), mainModel.getRankCountryIso()));
                    imgRankFlag.setVisibility(VISIBLE);
                } else {
                    imgRankFlag.setVisibility(GONE);
                }
            } else {
                llRankContainer.setVisibility(GONE);
            }
        } else {
            rlProfileInfoOverlayHolder.setVisibility(GONE);
        }
    }

    /**
     * Returns true, so any long press routed here counts as handled without doing anything; detail
     * rows use their own long-press listeners.
     */
    @Override
    public boolean onLongClick(View view) {
        return true;
    }

    /**
     * Builds a one-item options dialog. Choosing the item copies the text to the clipboard as a
     * labeled plain-text clip and shows a toast. The method is protected, so subclasses can
     * override it.
     */
    protected void showItemContextMenu(final String text) {
        // Context menu for a profile detail item
        OptionsDialog.Builder menuBuilder = new OptionsDialog.Builder(getContext());
        // Add option to copy the text
        menuBuilder.addItemWithId(0, getContext().getResources().getString(R.string.copy_action), new Runnable() {
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getContext().getResources().getString(R.string.copy_action_profile_info_clipboard_label), text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.copy_action_success_msg), Toast.LENGTH_SHORT).show();
            }
        });
        // Create and show the context menu
        menuBuilder.build().show();
    }

    /**
     * Scrolls the app bar from code by feeding its behavior a synthetic nested pre-scroll of
     * offsetPx pixels, type 0 meaning touch, which collapses it by up to that amount as if the
     * user had scrolled. If the app bar has no behavior, a plain AppBarLayout.Behavior is
     * installed first; the consumed array is thrown away.
     */
    private void setAppBarOffset(int offsetPx) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (layoutParams != null) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior == null) {
                behavior = new AppBarLayout.Behavior() {

                };
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(behavior);
            }
            behavior.onNestedPreScroll(this, appBarLayout, null, 0, offsetPx, new int[]{0, 0}, 0);
        }
    }

    /**
     * Returns null until setViewListener is called.
     */
    public T getViewListener() {
        return viewListener;
    }

    public void setViewListener(T viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Creates the adapter on the first call that finds awards and binds it to the model's account
     * id at that time; later calls only replace the categories. If the list is absent or the model
     * has no awards, nothing changes and any earlier data stays.
     */
    public void setMyAwardsData() {
        if (awardsSummaryList != null && !CollectionUtils.isEmpty(mainModel.getAwards())) {
            if (awardsSummaryListAdapter == null) {
                awardsSummaryListAdapter = new AwardsSummaryAdapter();
                awardsSummaryListAdapter.setAccountId(mainModel.getAccountId());
                awardsSummaryList.setAdapter(awardsSummaryListAdapter);
            }
            awardsSummaryListAdapter.setAwardsCategories(mainModel.getAwards());
        }
    }

    /**
     * Callbacks for the top-bar buttons and the avatar, delivered through getViewListener.
     */
    public interface ViewListener {
        void onBackClick();

        void onEditClick();

        void onMoreClick();

        void onAvatarClick();
    }
}
