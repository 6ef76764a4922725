/*
 * An ad callback that can also report which ad placement it serves.
 */
package com.velvevel.talk.utils.ads.singleplacement;

import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.utils.ads.AdCallback;

public interface AdPlacementListener extends AdCallback {
    public AdPlacement getPlacement();
}
