// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The offerwall notice request. The backend is
// not reachable from this build, so every request reports Error.NOT_AVAILABLE and no notice is stored.
package com.torvito.sdk.backend;

import android.content.Context;

import com.torvito.sdk.backend.model.NoticeResponse;
import com.torvito.sdk.core.Error;
import com.torvito.sdk.core.Result;

import java.util.HashMap;

public class NoticeApi {
    public NoticeApi(Context context) {
    }

    /** The notice stored from the last successful request, or null. */
    public static NoticeResponse getNoticeResponse(Context context) {
        return null;
    }

    public Result request(HashMap<String, String> params) {
        return new Result(Error.NOT_AVAILABLE);
    }
}
