package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexWrap;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;
import com.velvevel.talk.R;
import com.velvevel.talk.utils.glide.WowGlide;

/**
 * Binds the featured offer to one offer-wall card of the instant-earn screen (InstantEarnLayout's
 * Fyber card: view_instant_earn_card_image_icon / _title / _text_status). The card's type tags go
 * into getContainer(), a wrapping FlexboxLayout at the end of the card (created on first use),
 * which the layout fills with UiUtils.addOfferTags.
 */
public class OfferTypesAdapter {

    private final ViewGroup card;
    private FlexboxLayout tagsContainer;

    public OfferTypesAdapter(ViewGroup card) {
        this.card = card;
    }

    /** Offer name as title, its description (or payout when it has none) as status, its thumbnail as icon. */
    public void bind(Context context, OfferWallOffer offer) {
        TextView title = card.findViewById(R.id.view_instant_earn_card_title);
        TextView status = card.findViewById(R.id.view_instant_earn_card_text_status);
        ImageView icon = card.findViewById(R.id.view_instant_earn_card_image_icon);
        if (title != null) {
            title.setText(offer.getName() != null ? offer.getName() : "");
        }
        if (status != null) {
            status.setText(!TextUtils.isEmpty(offer.getDescription()) ? offer.getDescription() : String.valueOf(offer.getPayout()));
        }
        String thumb = !TextUtils.isEmpty(offer.getHighResThumbUrl()) ? offer.getHighResThumbUrl() : offer.getLowResThumbUrl();
        if (icon != null && !TextUtils.isEmpty(thumb)) {
            WowGlide.with(context).load(thumb).into(icon);
        }
    }

    public ViewGroup getCard() {
        return card;
    }

    /** The tag row of the card. */
    public FlexboxLayout getContainer() {
        if (tagsContainer == null) {
            tagsContainer = new FlexboxLayout(card.getContext());
            tagsContainer.setFlexWrap(FlexWrap.WRAP);
            card.addView(tagsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return tagsContainer;
    }
}
