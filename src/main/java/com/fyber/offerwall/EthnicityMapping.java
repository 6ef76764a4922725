/*
 * Translates UserEthnicity values into the Ethnicity enum. asian, black, hispanic and white keep a
 * matching value, while indian, middle_eastern, native_american, pacific_islander and other all
 * become OTHER, so several inputs share one result and the map cannot be inverted.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.Ethnicity;
import com.fyber.user.UserEthnicity;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.e0;

public final class EthnicityMapping {
    public static final Map<UserEthnicity, Ethnicity> ethnicityMap = e0.h(TuplesKt.to(UserEthnicity.asian, Ethnicity.ASIAN), TuplesKt.to(UserEthnicity.black, Ethnicity.BLACK), TuplesKt.to(UserEthnicity.hispanic, Ethnicity.HISPANIC), TuplesKt.to(UserEthnicity.indian, Ethnicity.OTHER), TuplesKt.to(UserEthnicity.middle_eastern, Ethnicity.OTHER), TuplesKt.to(UserEthnicity.native_american, Ethnicity.OTHER), TuplesKt.to(UserEthnicity.pacific_islander, Ethnicity.OTHER), TuplesKt.to(UserEthnicity.white, Ethnicity.WHITE), TuplesKt.to(UserEthnicity.other, Ethnicity.OTHER));
}
