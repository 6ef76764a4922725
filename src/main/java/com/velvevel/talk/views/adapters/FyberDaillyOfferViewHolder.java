/*
 * Row holder that adds nothing to BaseFyberOfferViewHolder; FyberOfferWallAdapter uses it for
 * daily offers.
 */
package com.velvevel.talk.views.adapters;

import android.view.View;

public class FyberDaillyOfferViewHolder extends BaseFyberOfferViewHolder {

    public FyberDaillyOfferViewHolder(View itemView) {
        super(itemView);
    }
}
