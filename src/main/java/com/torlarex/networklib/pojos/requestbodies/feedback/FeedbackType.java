/*
 * Lists feedback kinds; Gson reads and writes POSITIVE under its annotated name.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

import com.google.gson.annotations.SerializedName;

public enum FeedbackType {
    @SerializedName("POSSITIVE")
    POSITIVE,
    NEGATIVE,
    IMPROVEMENT,
    UNKNOWN
}
