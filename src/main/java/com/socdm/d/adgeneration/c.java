/*
 * Receives the result of an HTTP request for an ADG. On success the text is parsed into an
 * ADGResponse, which is stored in t and passed on through g(). On failure t is cleared and the
 * listener f gets COMMUNICATION_ERROR.
 */
package com.socdm.d.adgeneration;

import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.JsonUtils;
import com.socdm.d.adgeneration.utils.LogUtils;

import org.json.JSONObject;

class c
    implements AsyncTaskListener
{
    final ADG a;
    
    c(ADG adg1)
    {
        a = adg1;
    }

    public void a(String s)
    {
        LogUtils.d("HTTP request succeeded.");
        JSONObject jsonobject;
        try
        {
            jsonobject = JsonUtils.fromJson(s);
            a.t = new ADGResponse(jsonobject);
            if(a.c.shouldClearScheduleId(a.t))
                a.c.clearScheduleId();
            a.g();
        }
        catch(NullPointerException e)
        {
            // A NullPointerException anywhere in parsing or handling is taken to mean the view was
            // already released, and is only logged.
            LogUtils.w("adView has already been released.");
        }
    }
    
    public void onError(Exception exception)
    {
        LogUtils.d("HTTP request failed.");
        a.c.clearScheduleId();
        exception.printStackTrace();
        a.t = null;
        a.f.onFailedToReceiveAd(ADGConsts.ADGErrorCode.COMMUNICATION_ERROR);
    }

    public void onSuccess(Object obj)
    {
        a((String)obj);
    }
}
