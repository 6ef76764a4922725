/*
 * Background task type that produces a Bitmap and exposes the cloud file event it was made for.
 */
package com.velvevel.talk.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;

public abstract class CloudFileThumbTask extends AsyncTask<Void,Void,Bitmap> {

    public abstract CloudFileEvent getEvent();

}
