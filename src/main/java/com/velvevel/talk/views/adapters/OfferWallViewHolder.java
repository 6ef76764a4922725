/*
 * Holds the views of one offer wall row and fills them from an offer: thumbnail, name, description
 * and payout. The tags layout is not filled here; it is exposed through getTagsLayout so the
 * caller can populate it.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;
import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;

public class OfferWallViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView descriptionView;
    private FlexboxLayout tagsLayout;
    private TextView payoutView;
    private ImageView thumbView;

    public OfferWallViewHolder(View v) {
        super(v);

        titleView = v.findViewById(R.id.offer_title_textview);
        descriptionView = v.findViewById(R.id.offer_description_textview);
        tagsLayout = v.findViewById(R.id.offer_tags_layout);
        payoutView = v.findViewById(R.id.offer_payout_textview);
        thumbView = v.findViewById(R.id.offer_icon_imageview);
    }

    public FlexboxLayout getTagsLayout() {
        return tagsLayout;
    }

    public void bindOffer(Context context, OfferWallOffer offer) {
        // A null offer or a null thumbnail URL leaves the whole row untouched, including text
        // still showing from a previously bound offer.
        if (offer != null && offer.getLowResThumbUrl() != null) {
            // An empty URL loads the gray coin drawable directly, while a non-empty one shows that
            // drawable as a placeholder until the remote image arrives.
            if (TextUtils.isEmpty(offer.getLowResThumbUrl())) {
                Glide.with(context)
                        .load(R.drawable.ic_coin_gray)
                        .centerCrop()
                .into(thumbView);
            }
            else {
                Glide.with(context)
                        .load(offer.getLowResThumbUrl())
                        .placeholder(R.drawable.ic_coin_gray)
                        .centerCrop()
                        .into(thumbView);
            }

            titleView.setText(offer.getName());
            descriptionView.setText(offer.getDescription());
            // The payout is formatted by UiUtils.formatAmount and prefixed with "+ ".
            payoutView.setText("+ " + UiUtils.formatAmount(offer.getPayout()));
        }
    }

}
