package com.velvevel.talk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.google.android.flexbox.FlexboxLayout;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferType;
import com.velvevel.talk.R;
import com.velvevel.talk.views.WoowAlertDialog;

import java.util.List;

/**
 * View helpers: the ones of UiUtils (inherited) plus sizes, connection checks that show their own
 * alert, and view drawing.
 */
public class ViewUtils extends UiUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // Connection checks. Each takes the optional flag of checkConnection: a single true checks the
    // connection only, anything else also checks the login; a failure shows an alert.

    public static boolean isNetworkAvailable(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkNetwork(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean isConnected(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean dialogAllRequiredPermissionsGranted(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkRequirements(Activity activity, boolean... args) {
        return checkConnection(activity, args);
    }

    public static boolean isActionAllowed(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkPrivateConnection(Activity activity) {
        return checkPrivateChatConnection(activity);
    }

    public static boolean checkInternetConnection(Context context) {
        return checkConnectionWithToast(context, true);
    }

    public static void showError(Activity activity) {
        if (!isActivityAlive(activity)) {
            return;
        }
        new WoowAlertDialog.Builder(activity, WoowAlertDialog.AlertType.ALERT_OK,
                activity.getString(R.string.unhandled_error)).build().show();
    }

    // The loading dialog shown by showAlertDialog is closed when its screen pauses or a permission
    // answer arrives.

    public static void hideProgress() {
        dismissAlertDialog();
    }

    public static void dismissPermissionDialog() {
        dismissAlertDialog();
    }

    public static void onPermissionResult() {
        resetPermissionRequestState();
    }

    public static void onScreenPaused() {
        dismissAlertDialog();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static Activity getActivityOf(View view) {
        return findActivity(view);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void setBackgroundResource(View view, int resId) {
        setBackgroundKeepPadding(view, resId);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeLayoutListener(view, listener);
    }

    public static Bitmap loadFlag(Context context, String countryIso) {
        return getFlagBitmap(context, countryIso);
    }

    public static void bindOfferTypeIcons(Context context, List<OfferWallOfferType> types, FlexboxLayout holder) {
        addOfferTags(context, types, holder);
    }

    public static SpannableString tintText(Context context, SpannedString text) {
        return applyWowSymbolFont(context, text);
    }

    public static int getFeatherResId(String feather) {
        return getLevelIconRes(feather);
    }

    public static int getNetworkIconRes(String networkName) {
        return getLevelBadgeRes(networkName);
    }

    public static String formatNumber(String number) {
        return formatNumberString(number);
    }

    /**
     * The amount of a text; text that is no number is returned as it is.
     */
    public static String formatAmount(String amount) {
        try {
            return formatAmount(Float.parseFloat(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    /**
     * The amount with the integer and first decimals in bigStyle, the last decimals in smallStyle
     * and the separating space in separatorStyle.
     */
    public static Spannable formatAmount(Context context, float amount, int bigStyle, int smallStyle, int separatorStyle) {
        return formatDoubleSpannable(context, (double) amount, bigStyle, smallStyle, separatorStyle);
    }

    /**
     * Shows the search field (and hides the search button) or the other way round; closing the
     * search clears the field.
     */
    public static void toggleSearchViews(boolean searching, EditText searchEdit, View searchButton, View searchEditLayout) {
        searchEditLayout.setVisibility(searching ? View.VISIBLE : View.GONE);
        searchButton.setVisibility(searching ? View.GONE : View.VISIBLE);
        if (searching) {
            searchEdit.requestFocus();
        } else {
            searchEdit.setText("");
            searchEdit.clearFocus();
        }
    }

    /**
     * The view as it is drawn now, as a drawable.
     */
    public static Drawable viewToDrawable(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }
}
