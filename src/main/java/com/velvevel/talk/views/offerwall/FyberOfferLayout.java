/*
 * Full-screen view of one offer-wall offer inside a CoordinatorLayout with a collapsible app bar.
 * onFinishInflate finds the children, paints a placeholder header and posts an initial app bar
 * scroll of a quarter of the screen width. setModel only stores the OfferWallSelection. onUpdate
 * then either binds the offer (thumbnail, title, styled description, required-action rows, payout
 * and type tags) and shows the content, or shows the placeholder when no offer is present. Claim,
 * payout and details taps are forwarded to the FyberOfferListener.
 */
package com.velvevel.talk.views.offerwall;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.cache.BitmapUtils;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.offerwall.OfferWallSelection;
import com.velvevel.talk.utils.FontManager;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.customwidgets.TypefaceSpan;
import com.torlarex.utillib.ScreenUtils;

public class FyberOfferLayout extends CoordinatorLayout implements UpdateListener<OfferWallSelection> {

    //AppBarLayout
    protected AppBarLayout appBar;
    protected DisplayMetrics metrics;
    protected View headerView;
    protected TopBarLayout topBar;

    private Button actionButton;

    private TextView payoutText;

    private FyberOfferListener viewListener;

    private ImageView thumbnail;
    private TextView titleText;

    private View placeholderView;
    private View contentView;
    private View errorView;

    private TextView detailsText;

    private FlexboxLayout typesLayout;

    private TextView descriptionText;

    private LinearLayout requiredActionsLayout;
    /**
     * Set by setModel and read by every binding method; onUpdate dereferences it, so setModel has
     * to come first.
     */
    private OfferWallSelection offer;

    public FyberOfferLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates an option in the form of two TextView(number + instruction) for every required action
     */
    private void addRequiredActions() {
        // A null or empty list adds no rows.
        if (offer.getOffer().getRequiredActions() == null || offer.getOffer().getRequiredActions().isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String requiredAction : offer.getOffer().getRequiredActions()) {
            // Inflated with a null parent, so the row root's layout attributes from XML are not
            // applied, and addView gives it default LinearLayout parameters.
            LinearLayout requiredActionRowView = (LinearLayout) inflater.inflate(R.layout.offerwall_required_action_item, null);
            TextView numberText = requiredActionRowView.findViewById(R.id.required_action_number_text);
            TextView descriptionText = requiredActionRowView.findViewById(R.id.required_action_description_text);
            try {
                // An empty action string throws here, and the catch then shows the raw, empty text
                // with the number hidden.
                String firstChar = requiredAction.substring(0, 1);
                boolean isNumber = firstChar.matches("[0-9]");
                // Strips every '#', '*', '[' and ']' before trimming; for example "**Open** the
                // [app] #" becomes "Open the app".
                String description = requiredAction.replaceAll("#", "");
                description = description.replaceAll("\\*", "");
                description = description.replaceAll("\\[", "");
                description = description.replaceAll("\\]", "");

                // The number column is hidden on both the normal and the fallback path, so only
                // the description shows.
                numberText.setVisibility(GONE);
                descriptionText.setText(description.trim());
            } catch (Exception e) {
                e.printStackTrace();
                numberText.setVisibility(GONE);
                descriptionText.setText(requiredAction);
            }
            requiredActionsLayout.addView(requiredActionRowView);
        }
    }

    private void onDetailsClick(View v) {
        // Unlike the claim and payout handlers, this one has no null check, so setViewListener
        // must run before the details text can be tapped.
        viewListener.onDetailsClicked();
    }

    private void onPayoutClick(View v) {
        if (viewListener != null) {
            viewListener.onPayoutClicked();
        }
    }

    private void bindOffer() {
        int screenWidth = ScreenUtils.getScreenSize(getContext()).x;
        ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
        // The thumbnail is stretched to fill its parent before loading, so centerCrop fills the
        // whole area.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        thumbnail.setLayoutParams(params);
        // A null or empty URL loads the bundled placeholder; otherwise the placeholder shows until
        // the remote image arrives.
        if (TextUtils.isEmpty(offer.getOffer().getHighResThumbUrl())) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder)
                    .centerCrop()
                    .into(thumbnail);
        } else {
            Glide.with(getContext())
                    .load(offer.getOffer().getHighResThumbUrl())
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
                    .into(thumbnail);
        }

        //Title
        titleText.setText(offer.getOffer().getName());

        String required_actions_title = getContext().getString(R.string.offer_wall_offer_text_title);
        int length = required_actions_title.length();
        // The description is prefixed by the title string and a space, and all three spans cover
        // only the title characters, 0 to length. For a five-character title, characters 0 to 4
        // get the medium font, the secondary colour and the 13dp size, while the description keeps
        // the view's style.
        String finalString = required_actions_title + " " + offer.getOffer().getDescription();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(finalString);

        Typeface typefaceMedium = FontManager.getMedium();
        TypefaceSpan typefaceSpan = new TypefaceSpan(typefaceMedium);
        spannableString.setSpan(typefaceSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_secondary_medium)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with an int takes pixels, hence the dp conversion.
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtils.dpToPixels(getContext(), 13)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setText(spannableString);

        // Cleared first so that repeated onUpdate calls do not stack duplicate rows; the type tags
        // below are cleared for the same reason.
        requiredActionsLayout.removeAllViews();
        addRequiredActions();

        //Payout
        payoutText.setText(String.format(getResources().getString(R.string.offer_wall_offer_payout), UiUtils.formatAmount(offer.getOffer().getPayout())));

        //Types
        typesLayout.removeAllViews();
        UiUtils.addOfferTags(getContext(), offer.getOffer().getTypes(), typesLayout);
    }

    // Scrolls the app bar by the given offset through its behavior
    private void setAppBarOffset(int offsetPx) {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();

        if (layoutParams != null) {
            AppBarLayout.Behavior behavior =
                    (AppBarLayout.Behavior) layoutParams.getBehavior();

            // If the app bar has no behavior yet, a default AppBarLayout.Behavior is installed so
            // the scroll can be applied.
            if (behavior == null) {
                behavior = new AppBarLayout.Behavior() {

                };
                ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).setBehavior(behavior);
            }
            // Feeds the offset as a vertical pre-scroll of a touch gesture and discards the
            // consumed array; a positive offset collapses the bar by up to that many pixels within
            // its scroll range.
            behavior.onNestedPreScroll(this, appBar, null, 0, offsetPx, new int[]{0, 0}, 0);
        }
    }

    @Override
    public void onUpdate() {
        // A missing offer shows the placeholder; otherwise the offer is bound before the content
        // replaces the placeholder.
        if (offer.getOffer() != null) {
            bindOffer();
            placeholderView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        } else {
            showPlaceholder();
        }
    }

    public OfferWallSelection getModel() {
        return offer;
    }

    public FyberOfferListener getViewListener() {
        return viewListener;
    }

    public void showPlaceholder() {
        // Hides both the content and the error view, so only the placeholder is visible.
        contentView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        placeholderView.setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        appBar = findViewById(R.id.app_bar);
        topBar = findViewById(R.id.offer_topbar);

        metrics = getResources().getDisplayMetrics();
        headerView = findViewById(R.id.layout_header);
        // The placeholder is a square as wide as the screen.
        headerView.setBackground(BitmapUtils.createPlaceholderDrawable(metrics.widthPixels, metrics.widthPixels));
        // A quarter of the screen width, for example 270 pixels on a 1080-pixel-wide screen.
        final int headerHeight = metrics.widthPixels / 4;

        // Posted so the scroll runs later on the UI thread, after this inflation pass has finished
        // rather than during it.
        appBar.post(new Runnable() {
            @Override
            public void run() {
                setAppBarOffset(headerHeight);
            }
        });

        actionButton = findViewById(R.id.claim_payout_button);
        actionButton.setText(TextFormatUtils.replaceSpacesWithNbsp(getContext().getString(R.string.offer_wall_offer_cta)));
        // Adds left alignment on top of the gravity already set.
        actionButton.setGravity(Gravity.LEFT | actionButton.getGravity());
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claim taps are ignored while no listener is set.
                if (viewListener != null)
                    viewListener.onClaimClicked();
            }
        });

        payoutText = findViewById(R.id.text_payout);

        thumbnail = findViewById(R.id.image_offer);

        placeholderView = findViewById(R.id.layout_placeholder);
        titleText = findViewById(R.id.text_offer_title);
        detailsText = findViewById(R.id.text_details);
        errorView = findViewById(R.id.layout_no_offer);
        contentView = findViewById(R.id.container);

        descriptionText = findViewById(R.id.text_offer_description);
        typesLayout = findViewById(R.id.layout_offer_types);
        requiredActionsLayout = findViewById(R.id.layout_required_actions);

        detailsText.setOnClickListener(this::onDetailsClick);

        payoutText.setOnClickListener(this::onPayoutClick);
    }

    /**
     * Swaps the button text between the daily and the normal call to action; it needs
     * onFinishInflate to have run.
     */
    public void setDaily(boolean isDaily) {
        actionButton.setText(TextFormatUtils.replaceSpacesWithNbsp(getContext().getString(isDaily ? R.string.offer_wall_offer_cta_daily : R.string.offer_wall_offer_cta)));
    }

    /**
     * Stores the model without binding it; call onUpdate to show it.
     */
    public void setModel(OfferWallSelection offer) {
        this.offer = offer;
    }

    public void setViewListener(FyberOfferListener listener) {
        this.viewListener = listener;
    }

    /**
     * Interface to be used as a listener for view events
     */
    public interface FyberOfferListener {
        void onClaimClicked();

        void onPayoutClicked();

        void onDetailsClicked();
    }
}
