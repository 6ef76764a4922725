/*
 * Dialog-sized view of an offer showing the thumbnail and a payout call to action, with close,
 * details and payout taps forwarded to OfferDialogListener. setModel stores the OfferWallSelection
 * and onUpdate binds it. Unlike the full layout, onUpdate always binds, so the selection's offer
 * must be non-null by then.
 */
package com.velvevel.talk.views.offerwall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.offerwall.OfferWallSelection;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;

public class FyberOfferLayoutDialog extends BaseLayout implements UpdateListener<OfferWallSelection> {

    private TextView payoutButton;

    private OfferDialogListener viewListener;

    private ImageView thumbnail;
    private TextView titleText;
    private TextView detailsButton;
    private ImageView closeButton;
    private OfferWallSelection offer;

    public FyberOfferLayoutDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onCloseClick(View v) {
        // Neither this handler nor the details handler checks for null, so the listener must be
        // set before those views are tapped; only the payout handler tolerates a missing listener.
        viewListener.onCloseClicked();
    }

    private void onDetailsClick(View v) {
        viewListener.onDetailsClicked();
    }

    private void onPayoutClick(View v) {
        if (viewListener != null) {
            viewListener.onPayoutClicked();
        }
    }

    private void bindOffer() {
        // Stretched to fill its parent so the centerCrop load covers the whole image area.
        ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        thumbnail.setLayoutParams(params);
        // A null or empty URL loads the bundled placeholder; otherwise the placeholder stays until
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
        // This replaces the name set just above, so the title view ends up showing the
        // call-to-action string formatted with the payout amount.
        titleText.setText(String.format(getResources().getString(R.string.offer_wall_offer_cta_dialog), UiUtils.formatAmount(offer.getOffer().getPayout())));
    }

    @Override
    public void onUpdate() {
        // Binds without checking for a missing offer.
        bindOffer();
    }

    public OfferWallSelection getModel() {
        return offer;
    }

    public OfferDialogListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        payoutButton = findViewById(R.id.text_payout);

        thumbnail = findViewById(R.id.image_offer);

        titleText = findViewById(R.id.text_offer_title);
        detailsButton = findViewById(R.id.text_offer_details);

        closeButton = findViewById(R.id.close_dialog);
        closeButton.setOnClickListener(this::onCloseClick);

        detailsButton.setOnClickListener(this::onDetailsClick);

        payoutButton.setOnClickListener(this::onPayoutClick);
    }

    /**
     * Stores the model without binding it; onUpdate shows it.
     */
    public void setModel(OfferWallSelection offer) {
        this.offer = offer;
    }

    public void setViewListener(OfferDialogListener listener) {
        this.viewListener = listener;
    }

    /**
     * Interface to be used as a listener for view events
     */
    public interface OfferDialogListener {
        void onCloseClicked();

        void onPayoutClicked();

        void onDetailsClicked();
    }
}
