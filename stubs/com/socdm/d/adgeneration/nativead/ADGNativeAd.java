// Stand-in for the AdGeneration SDK (com.socdm.d.adgeneration:adg), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: start() reports "no ad" through the listener.
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

/** Never created by this stand-in: ADG always reports "no ad". */
public class ADGNativeAd {
    private ADGTitle title;
    private ADGData desc;
    private ADGData sponsored;
    private ADGData ctatext;
    private ADGData optout;
    private ADGData accompany;
    private ADGImage iconImage;
    private ADGImage mainImage;
    private ADGImage informationIcon;

    private ADGNativeAd() {
    }

    public ADGTitle getTitle() {
        return title;
    }

    public ADGData getDesc() {
        return desc;
    }

    public ADGData getSponsored() {
        return sponsored;
    }

    public ADGData getCtatext() {
        return ctatext;
    }

    public ADGData getOptout() {
        return optout;
    }

    public ADGData getAccompany() {
        return accompany;
    }

    public ADGImage getIconImage() {
        return iconImage;
    }

    public ADGImage getMainImage() {
        return mainImage;
    }

    public ADGImage getInformationIcon() {
        return informationIcon;
    }

    public void setClickEvent(Context context, View view, ADGNativeAdOnClickListener listener) {
    }
}
