/*
 * AsyncTask base whose result is a TaskResult. When the task completes or is cancelled, it
 * dismisses an attached dialog and passes the result to a registered listener. The resultDelivered
 * flag is shared by the three finishing callbacks, so onResult runs at most once per task.
 * Progress values go to the same listener, and executeOnThreadPool starts the task through
 * TaskExecutor.
 */
package com.torlarex.commons.asynctask;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.AsyncTask;

import com.torlarex.commons.asynctask.taskresults.TaskResult;

public abstract class DialogAsyncTask<Type1, Type2, Type3 extends TaskResult> extends AsyncTask<Type1, Type2, Type3> {

    private Dialog dialog;
    private ResultListener<Type2, Type3> listener;
    private boolean resultDelivered = false;
    protected Type3 result;

    public DialogAsyncTask() {

    }

    public void executeOnThreadPool(Type1... params) {
        new TaskExecutor<Type1, Type2, Type3>(this).execute(params);
    }

    public interface ResultListener<Type2, Type3> {
        void onResult(Type3 result);
        void onProgress(Type2 info);
    }

    public Dialog getDialog() {
        return dialog;
    }

    @TargetApi(11)
    @Override
    protected void onCancelled(Type3 result) {
        // AsyncTask's default onCancelled(Result) calls the no-argument onCancelled. So when a
        // subclass has set the result field, that field is delivered there first, and the flag
        // then skips delivering the argument below.
        super.onCancelled(result);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (listener != null && !resultDelivered) {
            resultDelivered = true;
            listener.onResult(result);
        }
    }


    @Override
    protected void onPostExecute(Type3 result) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (listener != null && !resultDelivered) {
            resultDelivered = true;
            listener.onResult(result);
        }
    }

    public void setListener(ResultListener<Type2, Type3> listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Type2... values) {
        // Only values[0] reaches the listener, so each publishProgress call must pass at least one
        // value.
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onCancelled() {
        if (result != null) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null && !resultDelivered) {
                resultDelivered = true;
                listener.onResult(result);
            }
        }
    }
}
