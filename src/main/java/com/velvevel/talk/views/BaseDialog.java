/*
 * Base dialog whose texts, buttons and window behaviour come from its arguments Bundle, which the
 * nested DialogBuilder fills and init copies into fields during onCreate. Subclasses build their
 * content with getDialog(View) and fill their views through setTitle, setMessage,
 * setPositiveButton and setNegativeButton. A button press sends the arguments back as a result,
 * keyed by the request code, to the target fragment or to one of the two root activities, then
 * dismisses. When the lock flag is set, orientation is forced to portrait in onCreate and released
 * again on cancel, on a result or on dismissByUserAction.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.velvevel.talk.utils.BundleUtils;
import com.velvevel.talk.utils.ScreenUtils;

public class BaseDialog extends DialogFragment {

    /**
     * Extra key under which getReturnIntent wraps the result Bundle, so a fragment's
     * onActivityResult reads the bundle back from the Intent with this key.
     */
    public static final String KEY_BUNDLE_RESULT = "KEY_BUNDLE_RESULT";

    /**
     * These keys are written by DialogBuilder and read back by init, so both sides must keep using
     * the same constant; KEY_TAG is read only by ensureTag.
     */
    private static final String KEY_HAS_TRANSPARENT_BACKGROUND = "KEY_HAS_TRANSPARENT_BACKGROUND";

    private static final String KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE = "KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE";

    private static final String KEY_CANCELABLE = "KEY_CANCELABLE";

    private static final String KEY_DIALOG_MESSAGE_STR = "KEY_DIALOG_MESSAGE_STR";

    private static final String KEY_DIALOG_TITLE_STR = "KEY_DIALOG_TITLE_STR";

    private static final String KEY_DIALOG_MESSAGE_INT = "KEY_DIALOG_MESSAGE_INT";

    private static final String KEY_DIALOG_TITLE_INT = "KEY_DIALOG_TITLE_INT";

    private static final String KEY_POSITIVE_BUTTON_RES = "KEY_POSITIVE_BUTTON_RES";

    private static final String KEY_NEGATIVE_BUTTON_RES = "KEY_NEGATIVE_BUTTON_RES";

    private static final String KEY_FULL_SCREEN = "KEY_FULL_SCREEN";

    private static final String KEY_LOCK_ORIENTATION = "KEY_LOCK_ORIENTATION";

    private static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";

    private static final String KEY_TAG = "KEY_TAG";

    private boolean isFullScreen = false;

    private boolean isLockScreenOrientation = false;

    private boolean hasTransparentBackground = true;

    private boolean dismissDialogOnTouchOutside = false;

    private boolean cancelable = false;

    private String dialogMessageStr;

    private String dialogTitleStr;

    /**
     * For the resource ids and requestCode, -1 means not set; every check below compares against
     * -1, so these defaults apply whenever no arguments were supplied.
     */
    private int dialogTitleInt = -1;

    private int dialogMessageInt = -1;

    private int positiveBtnRes = -1;

    private int negativeBtnRes = -1;

    /**
     * Stays -1 unless the builder set a request code, in which case setResult skips delivery and
     * only dismisses.
     */
    protected int requestCode = -1;

    /**
     * A non-empty string title wins over the resource id; with both set the string is returned,
     * with neither the result is null. requireContext throws if the dialog is not attached.
     */
    protected String getTitle() {
        if (!BundleUtils.isEmpty(dialogTitleStr)) {
            return dialogTitleStr;
        } else if (dialogTitleInt != -1) {
            return requireContext().getString(dialogTitleInt);
        } else {
            return null;
        }
    }

    protected String getMessage() {
        if (!BundleUtils.isEmpty(dialogMessageStr)) {
            return dialogMessageStr;
        } else if (dialogMessageInt != -1) {
            return requireContext().getString(dialogMessageInt);
        } else {
            return null;
        }
    }

    /**
     ***********************************************************************************************
     * Override's
     ***********************************************************************************************
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the dialog is built, so the fields already hold the argument values when
        // subclasses create their views; with null arguments init returns false and the field
        // defaults stay in effect.
        init(getArguments());

        if (isLockScreenOrientation) {
            // Applied on every onCreate, including recreation after a configuration change, as
            // long as the lock flag is in the arguments.
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The Dialog exists by onStart, so these flags are applied here; with builder defaults
        // both are false and neither a back press nor an outside touch cancels the dialog.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(dismissDialogOnTouchOutside);
            dialog.setCancelable(cancelable);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only reached when the dialog is cancelable, and returns the activity to sensor
        // orientation as the button paths do.
        checkScreenOrientation();
    }

    /**
     ***********************************************************************************************
     * Functional Methods
     ***********************************************************************************************
     */

    /**
     * This method should be used to do any setup of Dialog data like strings, buttons etc.
     *
     * @param bundle the dialog arguments
     * @return true if initialization was successful
     * false otherwise.
     */

    private boolean init(Bundle bundle) {
        if (bundle != null) {
            // Transparent background defaults to true when the key is absent, while the
            // touch-outside and cancelable flags default to false.
            hasTransparentBackground = bundle.getBoolean(KEY_HAS_TRANSPARENT_BACKGROUND, true);
            dismissDialogOnTouchOutside = bundle.getBoolean(KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE);
            cancelable = bundle.getBoolean(KEY_CANCELABLE);
            dialogMessageStr = bundle.getString(KEY_DIALOG_MESSAGE_STR);
            dialogTitleStr = bundle.getString(KEY_DIALOG_TITLE_STR);
            dialogMessageInt = bundle.getInt(KEY_DIALOG_MESSAGE_INT, -1);
            dialogTitleInt = bundle.getInt(KEY_DIALOG_TITLE_INT, -1);
            positiveBtnRes = bundle.getInt(KEY_POSITIVE_BUTTON_RES, -1);
            negativeBtnRes = bundle.getInt(KEY_NEGATIVE_BUTTON_RES, -1);
            isFullScreen = bundle.getBoolean(KEY_FULL_SCREEN, false);
            isLockScreenOrientation = bundle.getBoolean(KEY_LOCK_ORIENTATION, false);
            requestCode = bundle.getInt(KEY_REQUEST_CODE, -1);
            return true;
        } else {
            return false;
        }
    }

    private void setResult(Bundle bundle, int result) {
        // Order matters: orientation is released first, the result is delivered next, and the
        // dialog is dismissed last, whether or not delivery happened.
        checkScreenOrientation();

        if (requestCode != -1) {
            FragmentActivity activity = requireActivity();
            Fragment targetFrag = getTargetFragment();
            // A target fragment takes precedence over the activity; it receives the bundle wrapped
            // in an Intent, while the root activities get the raw bundle. With any other activity
            // type the result is dropped but the dialog still dismisses.
            if (targetFrag != null) {
                targetFrag.onActivityResult(requestCode, result, getReturnIntent(bundle));
            } else {
                if (activity instanceof WoowRootActivity) {
                    ((WoowRootActivity) activity).dispatchActivityResult(requestCode, result, bundle);
                } else if (activity instanceof WoowRootTabActivity) {
                    ((WoowRootTabActivity) activity).dispatchActivityResult(requestCode, result, bundle);
                }
            }
        }

        dismiss();
    }

    protected void dismissByUserAction() {
        checkScreenOrientation();
        dismiss();
    }

    public static Intent getReturnIntent(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra(KEY_BUNDLE_RESULT, bundle);
        return intent;
    }

    protected void onPositiveBtnPressed() {
        // The dialog's own arguments are the result payload, so the receiver also sees any extra
        // values added with putArgument.
        setResult(getArguments(), Activity.RESULT_OK);
    }

    protected void onNegativeBtnPressed() {
        setResult(getArguments(), Activity.RESULT_CANCELED);
    }

    protected void checkScreenOrientation() {
        if (isLockScreenOrientation) {
            // SCREEN_ORIENTATION_SENSOR lets the activity rotate with the device again; nothing
            // changes when the lock flag was off.
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    protected Dialog getDialog(View contentView) {
        ContentDialog contentDialog;

        // The full-screen flag picks the ThemeDialogFullScreen style; the content view is stored
        // and only attached when ContentDialog.onCreate runs.
        if (isFullScreen) {
            contentDialog = new ContentDialog(requireContext(), R.style.ThemeDialogFullScreen);
        } else {
            contentDialog = new ContentDialog(requireContext());
        }

        contentDialog.setViewContent(contentView);
        return contentDialog;
    }

    protected void setTitle(TextView tvTitle) {
        if (tvTitle != null) {
            String title = getTitle();
            // An empty or missing title hides the TextView instead of showing blank text; a null
            // view is ignored.
            if (!BundleUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    protected void setMessage(TextView tvMessage) {
        if (tvMessage != null) {
            // The resource id goes straight to setText, which resolves it, so this path needs no
            // attached context, unlike getMessage.
            if (!BundleUtils.isEmpty(dialogMessageStr)) {
                tvMessage.setText(dialogMessageStr);
            } else if (dialogMessageInt != -1) {
                tvMessage.setText(dialogMessageInt);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    protected void setPositiveButton(TextView tvPositive) {
        if (tvPositive != null) {
            // The button is shown and wired only when a label resource was set; clicks go to
            // onPositiveBtnPressed, which subclasses may override.
            if (positiveBtnRes != -1) {
                tvPositive.setOnClickListener(v -> onPositiveBtnPressed());

                tvPositive.setText(positiveBtnRes);
                tvPositive.setVisibility(View.VISIBLE);
            } else {
                tvPositive.setVisibility(View.GONE);
            }
        }
    }

    protected void setNegativeButton(TextView tvNegative) {
        if (tvNegative != null) {
            if (negativeBtnRes != -1) {
                tvNegative.setOnClickListener(v -> onNegativeBtnPressed());

                tvNegative.setText(negativeBtnRes);
                tvNegative.setVisibility(View.VISIBLE);
            } else {
                tvNegative.setVisibility(View.GONE);
            }
        }
    }

    /**
     ***********************************************************************************************
     * DialogBuilder
     ***********************************************************************************************
     */

    public static abstract class DialogBuilder {

        /**
         * Every setter writes into this single Bundle, which showDialog hands to the created
         * dialog as its arguments.
         */
        protected Bundle arguments = new Bundle();

        public DialogBuilder setHasTransparentBackground(boolean hasTransparentBackground) {
            arguments.putBoolean(KEY_HAS_TRANSPARENT_BACKGROUND, hasTransparentBackground);
            return this;
        }

        public DialogBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            arguments.putBoolean(KEY_DISMISS_DIALOG_ON_TOUCH_OUTSIDE, dismissOnTouchOutside);
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            arguments.putBoolean(KEY_CANCELABLE, cancelable);
            return this;
        }

        public DialogBuilder setMessageRes(int resId) {
            arguments.putInt(KEY_DIALOG_MESSAGE_INT, resId);
            return this;
        }

        public DialogBuilder setPositiveButtonRes(int resId) {
            arguments.putInt(KEY_POSITIVE_BUTTON_RES, resId);
            return this;
        }

        public DialogBuilder setNegativeButtonRes(int resId) {
            arguments.putInt(KEY_NEGATIVE_BUTTON_RES, resId);
            return this;
        }

        public DialogBuilder setFullScreen(boolean isFullScreen) {
            arguments.putBoolean(KEY_FULL_SCREEN, isFullScreen);
            return this;
        }

        public DialogBuilder setLockOrientation(boolean isLock) {
            arguments.putBoolean(KEY_LOCK_ORIENTATION, isLock);
            return this;
        }

        public DialogBuilder setRequestCode(int requestCode) {
            arguments.putInt(KEY_REQUEST_CODE, requestCode);
            return this;
        }

        public DialogBuilder setTag(String tag) {
            arguments.putString(KEY_TAG, tag);
            return this;
        }

        /**
         * Extra string values travel with the arguments and come back to the receiver inside the
         * result bundle.
         */
        public DialogBuilder putArgument(String key, String argument) {
            arguments.putString(key, argument);
            return this;
        }

        protected String ensureTag() {
            String tag = arguments.getString(KEY_TAG, null);
            if (BundleUtils.isEmpty(tag)) {
                // With no tag set, the current time in milliseconds becomes the tag, e.g. 12345
                // gives "12345"; storing it makes later calls on this builder return the same tag.
                tag = String.valueOf(System.currentTimeMillis());
                setTag(tag);
            }
            return tag;
        }

        protected abstract DialogFragment createDialog();

        public void show(FragmentActivity activity) {
            show(activity, null);
        }

        public void show(FragmentActivity activity, Fragment targetFragment) {
            // At least one host is required; the fragment is preferred as the lifecycle owner and
            // as the source of the FragmentManager.
            if (activity == null && targetFragment == null) {
                throw new IllegalArgumentException("BaseDialog you must pass either activity or fragment" +
                        " valid instance");
            }

            final LifecycleOwner lifecycleOwner = targetFragment != null ? targetFragment : activity;
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            // postValue defers to the main thread, and the observer fires only once the owner is
            // at least STARTED, so showDialog runs when the host is active and never if the owner
            // is destroyed first.
            liveData.observe(lifecycleOwner, ready -> showDialog(targetFragment, activity, ready));
            liveData.postValue(true);
        }

        private void showDialog(@Nullable Fragment targetFragment, @Nullable FragmentActivity activity,
                                @Nullable Boolean isReady) {
            // The tag is fixed before the duplicate lookup, so a second show on the same builder
            // finds the first dialog by that tag and returns.
            final String tag = ensureTag();

            // Get the FragmentManager
            FragmentManager fragmentManager;
            if (targetFragment != null) {
                fragmentManager = targetFragment.getFragmentManager();
            } else {
                fragmentManager = activity.getSupportFragmentManager();
            }

            // Without a fragment manager the dialog cannot be shown.
            if (fragmentManager == null) {
                return;
            }

            // Make sure only one instance of the dialog is created.
            DialogFragment cached = (DialogFragment) fragmentManager.findFragmentByTag(tag);
            if (cached != null) {
                return;
            }

            final DialogFragment dialog = createDialog();
            dialog.setArguments(arguments);

            if (targetFragment != null) {
                // The target request code is -1 here; the real request code travels in the
                // arguments and setResult reads it from the requestCode field.
                dialog.setTargetFragment(targetFragment, -1);
            }

            dialog.show(fragmentManager, tag);
        }
    }

    /**
     ***********************************************************************************************
     * Native Dialog wrapper
     ***********************************************************************************************
     */
    private class ContentDialog extends Dialog {

        /**
         * Must be set through setViewContent before the dialog is created, since onCreate passes
         * it to setContentView.
         */
        private View contentView;

        ContentDialog(@NonNull Context context) {
            super(context);
        }

        ContentDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Window features must be requested before content is added, so this call has to
            // precede setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(contentView);

            Window window = getWindow();
            if (window == null) {
                return;
            }

            if (hasTransparentBackground) {
                ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
                // The transparent drawable is inset by 100 pixels on every side of the window.
                InsetDrawable inset = new InsetDrawable(color, 100);
                window.setBackgroundDrawable(inset);
            }

            if (isFullScreen) {
                // Full-screen mode hides the status bar and stretches the window to both parent
                // dimensions.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                //Get the width of the screen
                Point screenSize = ScreenUtils.getScreenSize(WoowApplication.getInstance());
                int width = screenSize.x;

                //Change the attributes of the dialog's window
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // Width is the screen's x value minus 2 pixels, e.g. a 1080-pixel-wide screen
                // gives 1078, centred horizontally.
                params.width = (int) (width - 2f);
                window.setAttributes(params);
            }
        }

        /**
         * Called by getDialog right after construction, before the dialog is shown.
         */
        public void setViewContent(View view) {
            contentView = view;
        }
    }
}
