/*
 * Holds the views of one offer-wall row and fills them from an OfferWallOffer. The constructor
 * looks up the name, description, payout, icon and type-holder views once, and onBind then sets
 * their text and loads the icon with Glide. onBind never touches the type holder, so anything
 * shown there is added by whoever calls its getter.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.utils.ViewUtils;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;

public class BaseFyberOfferViewHolder extends RecyclerView.ViewHolder {

    private TextView txtName;
    private TextView txtDescription;
    private FlexboxLayout fxlTypeHolder;
    private TextView txtPayout;
    private ImageView imgIcon;

    public BaseFyberOfferViewHolder(@NonNull View itemView) {
        super(itemView);

        txtName = itemView.findViewById(R.id.txt_offer_name);
        txtDescription = itemView.findViewById(R.id.txt_offer_description);
        fxlTypeHolder =  itemView.findViewById(R.id.offer_type_holder);
        txtPayout = itemView.findViewById(R.id.txt_offer_payout);
        imgIcon = itemView.findViewById(R.id.img_offer_icon);
    }

    public void onBind (Context context, OfferWallOffer offer) {

        // A null offer binds nothing, so a reused holder keeps the previous
        // offer's content.
        if (offer == null) {
            return;
        }

        // A null or empty thumbnail URL loads the placeholder drawable itself. Otherwise the URL
        // is loaded with that drawable shown until the image arrives.
        if (TextUtils.isEmpty(offer.getLowResThumbUrl())) {

            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.img_placeholder_offerwall_offer_icon))
                    .centerCrop()
                    .into(imgIcon);
        } else {

            Glide.with(context)
                    .load(offer.getLowResThumbUrl())
                    .placeholder(R.drawable.img_placeholder_offerwall_offer_icon)
                    .centerCrop()
                    .into(imgIcon);
        }

        txtName.setText(offer.getName());

        txtDescription.setText(offer.getDescription());

        // The payout is shown as the formatted amount with a leading "+ ".
        txtPayout.setText("+ " + ViewUtils.formatAmount(offer.getPayout()));
    }

    public FlexboxLayout getFxlTypeHolder() {
        return fxlTypeHolder;
    }
}
