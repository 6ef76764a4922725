/*
 * Shows the amount 100 beside a coin icon, followed by " = " and 1 with a dollar sign, placing
 * icon and sign on the side where the formatted currency string puts its symbol. init inflates the
 * row layout into this view, finds its two text views and fills them once; setTextColor recolours
 * both.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;

public class WowCoinToUsdRateView extends LinearLayout {

    private RTLHandlingTextView coinView;
    private RTLHandlingTextView usdView;

    public WowCoinToUsdRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.woow_coin_usd_rate_view, this);
        setOrientation(HORIZONTAL);
        coinView = findViewById(R.id.coinView);
        usdView = findViewById(R.id.usdView);
        updateRate();
    }

    private void updateRate() {
        String rate = UiUtils.formatCurrency("1");
        // When formatting one unit of currency yields an empty string, both views keep whatever
        // the inflated layout holds.
        if(!TextUtils.isEmpty(rate)){
            int side = UiUtils.indexOfCurrencySymbol(rate);

            coinView.setText(UiUtils.formatNumberString("100"));
            coinView.setCompoundDrawablePadding(UiUtils.dpToPixels(getContext(), 1));

            usdView.disableHandling();
            // 0 means the currency symbol goes before the amount
            if(side == 0){
                usdView.setText(" = $" + UiUtils.formatNumberString("1"));
                coinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.woowcoin_black_small, 0, 0, 0);
            } else {
                usdView.setText(" = " + UiUtils.formatNumberString("1") + "$");
                coinView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woowcoin_black_small, 0);
            }
        }
    }

    /**
     * Not an override, since LinearLayout has no text colour; it forwards the colour to both child
     * views.
     */
    public void setTextColor(int color) {
        coinView.setTextColor(color);
        usdView.setTextColor(color);
    }
}
