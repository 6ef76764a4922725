/*
 * Translates each of the five listed UserMaritalStatus values into the MaritalStatus value of the
 * same name, one to one. Any value not listed here gets no entry.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.MaritalStatus;
import com.fyber.user.UserMaritalStatus;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.e0;

public final class MaritalStatusMapping {
    public static final Map<UserMaritalStatus, MaritalStatus> maritalStatusMap = e0.h(TuplesKt.to(UserMaritalStatus.single, MaritalStatus.SINGLE), TuplesKt.to(UserMaritalStatus.married, MaritalStatus.MARRIED), TuplesKt.to(UserMaritalStatus.divorced, MaritalStatus.DIVORCED), TuplesKt.to(UserMaritalStatus.engaged, MaritalStatus.ENGAGED), TuplesKt.to(UserMaritalStatus.relationship, MaritalStatus.RELATIONSHIP));
}
