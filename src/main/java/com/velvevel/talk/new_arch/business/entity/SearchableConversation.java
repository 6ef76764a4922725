package com.velvevel.talk.new_arch.business.entity;

import android.os.Parcelable;

/**
 * Extends Parcelable, so each implementation needs a CREATOR and matching write and read order.
 */
public interface SearchableConversation extends Parcelable {

    // Keep it for the hash code and equals method
    String getKey();

    String getName();

    String getPrimaryValue();

    String getSecondaryValue();
}
