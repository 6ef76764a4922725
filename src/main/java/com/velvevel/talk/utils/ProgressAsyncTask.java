/*
 * Runs background work that yields a Boolean while a loading dialog is shown: onPreExecute opens
 * the dialog before doInBackground, and onPostExecute closes it afterwards.
 */
package com.velvevel.talk.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.velvevel.talk.R;

public abstract class ProgressAsyncTask extends AsyncTask<Void, Void, Boolean> {

    protected Context context;

    public ProgressAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        UiUtils.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        UiUtils.showProgressDialog(context, R.string.title_loading, R.string.label_description_loading);
    }
}
