/*
 * Row holder for regular offers, adding nothing to BaseFyberOfferViewHolder itself.
 */
package com.velvevel.talk.views.adapters;

import android.view.View;

public class FyberOfferViewHolder extends BaseFyberOfferViewHolder {

    public FyberOfferViewHolder(View itemView) {
        super(itemView);
    }

}
