// Stand-in for the Privonor offerwall SDK, whose source is not in the tree (only its resource tables are).
// The offerwall is not available in this build: initialisation reports an error and no offerwall opens.
package io.privonor.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

public class Privonor {
    /** Settings handed to init. */
    public static class Options {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    private static PrivonorOfferwallListener offerwallListener;

    /** The SDK runs no process of its own here. */
    public static boolean isPrivonorProcess() {
        return false;
    }

    public static boolean isInitialized() {
        return false;
    }

    /** Reports an initialisation error on the main thread. */
    public static void init(Context context, String sdkHash, Options options, PrivonorInitialisationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInitialisationError(new PrivonorException("Privonor is not available in this build")));
        }
    }

    public static void setProfile(Context context, String email, PrivonorGender gender, Date birthday)
            throws PrivonorNotInitializedException {
        throw new PrivonorNotInitializedException();
    }

    public static void setOfferwallListener(PrivonorOfferwallListener listener) {
        offerwallListener = listener;
    }

    public static Intent getOfferwallIntent(Context context) throws PrivonorException {
        throw new PrivonorNotInitializedException();
    }
}
