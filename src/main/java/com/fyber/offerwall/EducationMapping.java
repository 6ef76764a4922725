/*
 * Translates UserEducation values into the Education enum. high_school, bachelors, masters and
 * doctorate each get their own counterpart, while other, none, in_college, some_college and
 * associates all become OTHER, so the mapping cannot be reversed.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.Education;
import com.fyber.user.UserEducation;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.e0;

public final class EducationMapping {
    public static final Map<UserEducation, Education> educationMap = e0.h(TuplesKt.to(UserEducation.other, Education.OTHER), TuplesKt.to(UserEducation.none, Education.OTHER), TuplesKt.to(UserEducation.high_school, Education.HIGHSCHOOL), TuplesKt.to(UserEducation.in_college, Education.OTHER), TuplesKt.to(UserEducation.some_college, Education.OTHER), TuplesKt.to(UserEducation.associates, Education.OTHER), TuplesKt.to(UserEducation.bachelors, Education.BACHELOR), TuplesKt.to(UserEducation.masters, Education.MASTER), TuplesKt.to(UserEducation.doctorate, Education.PHD));
}
