/*
 * Base dialog fragment whose nested Builder collects display and result options into an arguments
 * Bundle, then shows a concrete subclass once the owning activity or fragment is started. On
 * creation the fragment reads those arguments into its flags. ContentDialog reads the same flags
 * to size and style its window, and onStart applies the cancel flags. Button clicks go through
 * notifyConfirmed or notifyCancelled to dispatchResult, which releases the orientation lock, hands
 * the arguments back to the target fragment or a root activity under the request code, and
 * dismisses.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.activities.WoowRootTabActivity;
import com.torlarex.utillib.ScreenUtils;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Subclasses supply the fragment type and its tag. Each with* call writes one entry into the
     * shared arguments Bundle and returns this for chaining.
     */
    public static abstract class Builder {
        
        /**
         * This Bundle becomes the fragment's arguments when shown, so its keys are the ones
         * readArguments reads back.
         */
        protected Bundle arguments;

        public Builder() {
            arguments = new Bundle();
        }

        public Builder withCancelable(boolean cancelable) {
            arguments.putBoolean(KEY_CANCELABLE, cancelable);

            return this;
        }

        /**
         * Extras land in the same Bundle that dispatchResult later returns as the result, so a
         * caller gets back any data it attaches here.
         */
        public Builder withExtra(String key, String value) {
            arguments.putString(key, value);

            return this;
        }

        /**
         * Read into is_cancelable_on_touch_outside and applied with setCanceledOnTouchOutside in
         * onStart; true lets a touch outside cancel the dialog.
         */
        public Builder withDismissOnTouchOutside(boolean ignore) {
            arguments.putBoolean(KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE, ignore);

            return this;
        }

        public Builder withFullScreen(boolean fullScreen) {
            arguments.putBoolean(KEY_FULL_SCREEN, fullScreen);

            return this;
        }

        /**
         * Defaults to true when never called; false leaves the window's own background without the
         * transparent inset.
         */
        public Builder withTransparentBackground(boolean transparent) {
            arguments.putBoolean(KEY_HAS_TRANSPARENT_BACKGROUND, transparent);

            return this;
        }

        /**
         * Locks the app orientation to portrait while the dialog is shown; after closing
         * the dialog the orientation follows the sensor again.
         * @param lockOrientation       True for locking, false for unlocking
         * @return                      this builder
         */
        public Builder withLockOrientation(boolean lockOrientation) {
            arguments.putBoolean(KEY_LOCK_ORIENTATION, lockOrientation);

            return this;
        }

        /**
         * Without this call bindNegativeButton hides the negative button, since the stored id
         * stays -1.
         */
        public Builder withNegativeButton(@StringRes int textRes) {
            arguments.putInt(KEY_NEGATIVE_BUTTON_RES, textRes);

            return this;
        }

        public Builder withPositiveButton(@StringRes int textRes) {
            arguments.putInt(KEY_POSITIVE_BUTTON_RES, textRes);

            return this;
        }

        /**
         * When left at -1, dispatchResult delivers no result and only dismisses.
         */
        public Builder withRequestCode(int requestCode) {
            arguments.putInt(KEY_REQUEST_CODE, requestCode);

            return this;
        }

        public Builder withTag(String tag) {
            arguments.putString(KEY_TAG, tag);

            return this;
        }

        protected abstract String getFragmentTag();

        /**
         * Called only when no fragment with getFragmentTag is already present; the returned
         * instance gets this builder's Bundle as its arguments.
         */
        protected abstract DialogFragment createFragment();

        public void show(FragmentActivity activity) {
            showWithOwner(activity, null);
        }

        /**
         * At least one of activity or targetFragment must be non-null. The show is deferred
         * through a fresh LiveData observed by the target fragment, or by the activity when there
         * is no target. postValue runs the observer on the main thread, and LiveData calls it only
         * while the owner is at least started. So the transaction is never committed for a stopped
         * owner, and it is dropped if the owner is destroyed first.
         */
        public void showWithOwner(FragmentActivity activity, Fragment targetFragment) {
            if(activity == null && targetFragment == null) {
                throw new IllegalArgumentException("BaseDialog you must pass either activity or fragment valid instance");
            }

            final LifecycleOwner owner = targetFragment != null ? targetFragment : activity;

            MutableLiveData<Boolean> liveData = new MutableLiveData<>();

            liveData.observe(owner, showed -> {
                showFragment(targetFragment, activity, showed);
            });

            liveData.postValue(true);
        }

        /**
         * With a target fragment its FragmentManager is used, otherwise the activity's. A null
         * manager, as for a detached fragment, ends the call without showing anything.
         */
        private void showFragment(Fragment targetFragment, FragmentActivity activityRef, Boolean signal) {
            final String TAG = getFragmentTag();

            FragmentManager manager = null;

            if(targetFragment != null) {
                manager = targetFragment.getFragmentManager();
            } else {
                manager = activityRef.getSupportFragmentManager();
            }

            if(manager == null) {
                return ;
            }

            // A dialog already registered under the same tag blocks a second one, so repeated show
            // calls display at most one instance.
            DialogFragment fragment = (DialogFragment)manager.findFragmentByTag(TAG);

            if(fragment == null) {
                fragment = createFragment();

                fragment.setArguments(arguments);

                if(targetFragment != null) {
                    // The request code given here is -1. The result path uses the request code
                    // from the arguments instead, and the target serves only as the receiver.
                    fragment.setTargetFragment(targetFragment, -1);
                }

                fragment.show(manager, TAG);
            }
        }
    }

    /**
     * Window wrapper that applies the outer fragment's full_screen and transparent-background
     * flags. setDialogContent must be called before the dialog is first created, because onCreate
     * sets that view as the content.
     */
    private class ContentDialog extends Dialog {

        private View contentView;

        ContentDialog(Context context) {
            super(context);
        }

        ContentDialog(Context context, int resId) {
            super(context, resId);
        }

        public void setDialogContent(View view) {
            contentView = view;
        }

        @Override
        protected void onCreate(Bundle savedInstance) {
            super.onCreate(savedInstance);

            // Has to come before setContentView, since Android rejects window features requested
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(contentView);

            final Window window = getWindow();
            
            if(window == null) {
                return ;
            }

            // The transparent drawable is inset by 100 pixels on each side, so the visible content
            // sits inside that margin of the window.
            if(has_transparent_background) {
                final int margin = 100;

                final ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
                final InsetDrawable inset = new InsetDrawable(background, margin);

                window.setBackgroundDrawable(inset);
            }

            // Full screen hides the status bar and stretches the window to the parent. Otherwise
            // the window is centered and 2 pixels narrower than the screen, e.g. 1078 px on a 1080
            // px wide screen.
            if(full_screen) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } else {
                Point screenSize = ScreenUtils.getScreenSize(WoowApplication.getAppContext());

                int screenWidth = screenSize.x;

                WindowManager.LayoutParams params = window.getAttributes();

                params.gravity = Gravity.CENTER;
                params.width = (int)(screenWidth - 2);

                window.setAttributes(params);
            }
        }
    }

    /**
     * Argument keys. The protected ones are shared with subclasses and their builders, while the
     * lock-orientation key is set only through Builder.withLockOrientation.
     */
    protected static final String KEY_TAG = "KEY_TAG";
    protected static final String KEY_CANCELABLE = "KEY_CANCELABLE";
    protected static final String KEY_HAS_TRANSPARENT_BACKGROUND = "KEY_HAS_TRANSPARENT_BACKGROUND";
    protected static final String KEY_FULL_SCREEN = "KEY_FULL_SCREEN";
    protected static final String KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE = "KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE";

    protected static final String KEY_BUNDLE_RESULT = "KEY_BUNDLE_RESULT";

    protected static final String KEY_DIALOG_TITLE_STR = "KEY_DIALOG_TITLE_STR";
    protected static final String KEY_DIALOG_MESSAGE_STR = "KEY_DIALOG_MESSAGE_STR";

    protected static final String KEY_DIALOG_TITLE_INT = "KEY_DIALOG_TITLE_INT";
    protected static final String KEY_DIALOG_MESSAGE_INT = "KEY_DIALOG_MESSAGE_INT";

    protected static final String KEY_POSITIVE_BUTTON_RES = "KEY_POSITIVE_BUTTON_RES";
    protected static final String KEY_NEGATIVE_BUTTON_RES = "KEY_NEGATIVE_BUTTON_RES";

    protected static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";

    private static final String KEY_LOCK_ORIENTATION = "KEY_LOCK_ORIENTATION";

    /**
     * Defaults used when the fragment has no arguments; readArguments overwrites them. A value of
     * -1 marks a string resource or request code that was never set.
     */
    private boolean full_screen = false;
    private boolean has_transparent_background = true;
    private boolean is_cancelable_on_touch_outside = false;
    private boolean is_cancelable = false;
    private boolean lock_orientation = false;

    private String title;
    private String message;
    private int title_res = -1;
    private int message_res = -1;
    private int positive_res = -1;
    private int negative_res = -1;

    protected int request_code = -1;

    /**
     * Copies every builder option into the fields, and a null bundle keeps the defaults and
     * returns false. Missing keys fall back to false, -1 or null, except the transparent
     * background, which falls back to true.
     */
    private boolean readArguments(final Bundle bundle) {
        if(bundle != null) {
            this.has_transparent_background = bundle.getBoolean(KEY_HAS_TRANSPARENT_BACKGROUND, true);
            this.is_cancelable_on_touch_outside = bundle.getBoolean(KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE);
            this.is_cancelable = bundle.getBoolean(KEY_CANCELABLE);

            this.message = bundle.getString(KEY_DIALOG_MESSAGE_STR);
            this.title = bundle.getString(KEY_DIALOG_TITLE_STR);

            this.message_res = bundle.getInt(KEY_DIALOG_MESSAGE_INT, -1);
            this.title_res = bundle.getInt(KEY_DIALOG_TITLE_INT, -1);

            this.positive_res = bundle.getInt(KEY_POSITIVE_BUTTON_RES, -1);
            this.negative_res = bundle.getInt(KEY_NEGATIVE_BUTTON_RES, -1);

            this.full_screen = bundle.getBoolean(KEY_FULL_SCREEN, false);

            this.lock_orientation = bundle.getBoolean(KEY_LOCK_ORIENTATION, false);

            this.request_code = bundle.getInt(KEY_REQUEST_CODE, -1);

            return true;
        }

        return false;
    }

    /**
     * Releases the orientation lock first. Only when a request code was set does it send
     * resultCode and the bundle on: to the target fragment wrapped by createResultIntent, or
     * otherwise as the raw bundle to a WoowRootActivity or WoowRootTabActivity host. Any other
     * host gets nothing, and the dialog is dismissed in every case.
     */
    private void dispatchResult(Bundle result, int resultCode) {
        applyOrientationLock();

        if(request_code != -1) {
            // requireActivity throws once the fragment is detached, so this must run while the
            // dialog is attached.
            final FragmentActivity activity = requireActivity();
            final Fragment target = getTargetFragment();

            if(target != null) {
                Intent data = createResultIntent(result);

                target.onActivityResult(request_code, resultCode, data);
            } else {
                if(activity instanceof WoowRootActivity) {
                    ((WoowRootActivity)activity).dispatchActivityResult(request_code, resultCode, result);
                } else if(activity instanceof WoowRootTabActivity) {
                    ((WoowRootTabActivity)activity).dispatchActivityResult(request_code, resultCode, result);
                }
            }
        }

        dismiss();
    }

    /**
     * Receivers read the bundle back from the KEY_BUNDLE_RESULT extra.
     */
    public static Intent createResultIntent(Bundle bundle) {
        Intent intent = new Intent();

        intent.putExtra(KEY_BUNDLE_RESULT, bundle);

        return intent;
    }

    private void onNegativeClick(View view) {
        notifyCancelled();
    }

    private void onPositiveClick(View view) {
        notifyConfirmed();
    }

    /**
     * The result bundle is the fragment's own arguments, so the receiver sees every builder option
     * and extra. notifyCancelled does the same with RESULT_CANCELED.
     */
    protected void notifyConfirmed() {
        dispatchResult(getArguments(), Activity.RESULT_OK);
    }

    /**
     * A null view is ignored, and without a negative resource the button is hidden. Otherwise its
     * text is set and a click reports RESULT_CANCELED through notifyCancelled.
     */
    protected void bindNegativeButton(TextView button) {
        if (button != null) {
            if (negative_res != -1) {
                button.setOnClickListener(this::onNegativeClick);
                button.setText(negative_res);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like the negative button, but a click reports RESULT_OK through notifyConfirmed.
     */
    protected void bindPositiveButton(TextView button) {
        if (button != null) {
            if (positive_res != -1) {
                button.setOnClickListener(this::onPositiveClick);
                button.setText(positive_res);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets sensor orientation, which lifts the portrait lock; it does nothing unless the builder
     * called withLockOrientation(true).
     */
    protected void applyOrientationLock() {
        if(lock_orientation) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        
        // Must run before the dialog is created and before onStart, since createDialog,
        // ContentDialog and onStart all read the fields it fills.
        readArguments(getArguments());
        
        // The lock is set once at creation and lifted through closeDialog, a dispatched result
        // or a cancel.
        if(lock_orientation) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel by back press or outside touch only releases the orientation lock; no result
        // reaches the target or the activity.
        super.onCancel(dialog);

        applyOrientationLock();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Applied here because the dialog exists by onStart. Both cancel flags default to false,
        // so without builder options neither back nor an outside touch closes the dialog.
        Dialog dialog = getDialog();

        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(is_cancelable_on_touch_outside);
            dialog.setCancelable(is_cancelable);
        }
    }

    /**
     * Closes without dispatching any result, after releasing the orientation lock.
     */
    protected void closeDialog() {
        applyOrientationLock();

        dismiss();
    }

    /**
     * Builds a ContentDialog around the given view and uses the ThemeDialogFullScreen style when
     * full_screen is set. The view is attached when the dialog's onCreate runs.
     */
    protected Dialog createDialog(View content) {
        ContentDialog contentDialog;

        if(full_screen) {
            // full-screen dialog style
            contentDialog = new ContentDialog(requireContext(), R.style.ThemeDialogFullScreen);
        } else {
            contentDialog = new ContentDialog(requireContext());
        }

        contentDialog.setDialogContent(content);

        return contentDialog;
    }

    protected void notifyCancelled() {
        dispatchResult(getArguments(), Activity.RESULT_CANCELED);
    }
}
