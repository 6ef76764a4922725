/*
 * Shows a list of offerwall provider rows plus two action buttons. A row is visible only when its
 * provider's status entry exists in the OfferWallState model, and each row badges its completion
 * count. onFinishInflate binds every row's title, description and logo and routes taps to an
 * OfferWallListener. Model updates arrive through onUpdate and are posted to the main thread by a
 * runnable that holds the layout weakly. It refreshes the rows only while the hosting Activity is
 * alive; otherwise it reports any accumulated debug log as a crash. The model and listener must be
 * set before refreshes or taps, because they are used without null checks.
 */
package com.velvevel.talk.views.offerwall;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.offerwall.OfferWallState;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OfferWallsLayout extends BaseLayout implements View.OnClickListener, UpdateListener<OfferWallState> {

    /**
     * Receives the two button actions plus one callback per provider row; onClick maps each row id
     * to its callback.
     */
    public interface OfferWallListener {
        void onPrimaryAction();
        void onSecondaryAction();

        void onFyberClick();
        void onTapjoyClick();
        void onOfferToroClick();
        void onAdGateClick();
        void onTorvitoClick();
        void onPeanutLabsClick();
        void onPrivoNorClick();
    }

    /**
     * Read by every has* check and by refreshAllViews, none of which check it for null; it must be
     * set before any refresh runs.
     */
    private OfferWallState offerWallsModel;

    private ViewGroup fyberLayout;
    private ViewGroup tapjoyLayout;
    private ViewGroup offerToroLayout;
    private ViewGroup adGateLayout;
    private ViewGroup torvitoLayout;
    private ViewGroup peanutLabsLayout;
    private ViewGroup privoNorLayout;

    private Button primaryButton;
    private Button secondaryButton;

    /**
     * Description TextView of each row. setBadgeCount replaces its text and finds the row's
     * counter through this view's parent.
     */
    private TextView fyberLabel;
    private TextView tapjoyLabel;
    private TextView offerToroLabel;
    private TextView adGateLabel;
    private TextView torvitoLabel;
    private TextView peanutLabsLabel;
    private TextView privoNorLabel;

    private String debugLog; // timestamped entries, reported when an update runs after the Activity is gone

    /**
     * Stays null until setViewListener is called; the click handlers call it without a check.
     */
    private OfferWallListener viewListener;

    public OfferWallsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wired as method references in onFinishInflate, so the buttons bypass the id switch in
     * onClick.
     */
    private void onPrimaryClick(View view) {
        viewListener.onPrimaryAction();
    }

    private void onSecondaryClick(View view) {
        viewListener.onSecondaryAction();
    }

    /**
     * Hidden rows use GONE rather than INVISIBLE so they take no space in the list.
     */
    private void updateFyberVisibility() {
        fyberLayout.setVisibility((hasFyber()) ? View.VISIBLE : View.GONE);
    }

    private void updateTapjoyVisibility() {
        tapjoyLayout.setVisibility((hasTapjoy()) ? View.VISIBLE : View.GONE);
    }

    private void updateOfferToroVisibility() {
        offerToroLayout.setVisibility((hasOfferToro()) ? View.VISIBLE : View.GONE);
    }

    private void updateAdGateVisibility() {
        adGateLayout.setVisibility((hasAdGate()) ? View.VISIBLE : View.GONE);
    }

    private void updateTorvitoVisibility() {
        torvitoLayout.setVisibility((hasTorvito()) ? View.VISIBLE : View.GONE);
    }

    private void updatePeanutLabsVisibility() {
        peanutLabsLayout.setVisibility((hasPeanutLabs()) ? View.VISIBLE : View.GONE);
    }

    private void updatePrivoNorVisibility() {
        privoNorLayout.setVisibility((hasPrivoNor()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpdate() {
        // Notifications may come from any thread. The view work is posted to the main looper
        // through a runnable that keeps only a weak reference, so a pending update does not keep a
        // discarded layout and its context alive.
        new Handler(Looper.getMainLooper()).post(new WeakViewUpdater(new WeakReference<>(this)));
    }

    /**
     * A provider counts as available only when status, then instant offers status, then the
     * provider entry are all non-null. A null anywhere in that chain returns false instead of
     * throwing, but offerWallsModel itself must be non-null.
     */
    public boolean hasAdGate() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getAdGate()!=null;
    }

    public boolean hasPrivoNor() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getPrivoNor()!=null;
    }

    public OfferWallState getOfferWallsModel() {
        return offerWallsModel;
    }

    public OfferWallListener getViewListener() {
        return viewListener;
    }

    public boolean hasTorvito() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getTorvito()!=null;
    }

    public boolean hasFyber() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getFyber()!=null;
    }

    public boolean hasTapjoy() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getTapjoy()!=null;
    }

    public boolean hasOfferToro() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getOfferToro()!=null;
    }

    public boolean hasPeanutLabs() {
        return offerWallsModel.getStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus()!=null &&
                offerWallsModel.getStatus().getInstantOffersOfferwallStatus().getPeanutLabs()!=null;
    }

    @Override
    public void onClick(View v) {
        // Only the seven row ids are handled; any other view registered here is ignored.
        switch (v.getId()) {
            case R.id.tapjoyLayout:
                viewListener.onTapjoyClick();
                break;
            case R.id.adGateLayout:
                viewListener.onAdGateClick();
                break;
            case R.id.fyberLayout:
                viewListener.onFyberClick();
                break;
            case R.id.offerToroLayout:
                viewListener.onOfferToroClick();
                break;
            case R.id.torvitoLayout:
                viewListener.onTorvitoClick();
                break;
            case R.id.peanutLabsLayout:
                viewListener.onPeanutLabsClick();
                break;
            case R.id.privoNorLayout:
                viewListener.onPrivoNorClick();
                break;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each findViewById here assumes the id exists in the inflated XML. A missing id makes the
        // next call on the result throw a NullPointerException.
        primaryButton = findViewById(R.id.primaryActionButton);
        primaryButton.setOnClickListener(this::onPrimaryClick);
        primaryButton.setText(getContext().getString(R.string.show_offerwall_continue));

        secondaryButton = findViewById(R.id.secondaryActionButton);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        secondaryButton.setText(R.string.show_offerwall_later);

        fyberLayout = findViewById(R.id.fyberLayout);
        tapjoyLayout = findViewById(R.id.tapjoyLayout);
        offerToroLayout = findViewById(R.id.offerToroLayout);
        adGateLayout = findViewById(R.id.adGateLayout);

        // Initialize Fyber view
        fyberLayout.setOnClickListener(this);
        // Every row contains the same child ids (titleText, descriptionText, icon). The lookups
        // are scoped to the row's ViewGroup because a layout-wide search would return the first
        // row's child.
        TextView fyberTitleTextView = fyberLayout.findViewById(R.id.titleText);
        fyberTitleTextView.setText(R.string.fyber_offer_tittle);

        fyberLabel = fyberLayout.findViewById(R.id.descriptionText);
        // The description starts as the times-per-day text; setBadgeCount swaps it for the
        // completed-offers text once that row's count is positive.
        fyberLabel.setText(R.string.times_per_day);

        ImageView fyberLogo = fyberLayout.findViewById(R.id.icon);
        Drawable drawable = VectorDrawableCompat.create(getResources(),R.drawable.fyber_logo,null);
        fyberLogo.setImageDrawable(drawable);

        // Initialize Tapjoy view
        tapjoyLayout.setOnClickListener(this);
        TextView tapjoyTittleTextView = tapjoyLayout.findViewById(R.id.titleText);
        tapjoyTittleTextView.setText(R.string.tapjoy_offer_tittle);
        tapjoyLabel = tapjoyLayout.findViewById(R.id.descriptionText);
        tapjoyLabel.setText(R.string.times_per_day);

        ImageView tapjoyLogo = tapjoyLayout.findViewById(R.id.icon);
        Drawable drawable1 = VectorDrawableCompat.create(getResources(),R.drawable.tapjoy_logo,null);
        tapjoyLogo.setImageDrawable(drawable1);

        // Initialize AdGate view
        adGateLayout.setOnClickListener(this);
        TextView adGateTittleTextView = adGateLayout.findViewById(R.id.titleText);
        adGateTittleTextView.setText(R.string.adgate_offer_tittle);

        adGateLabel = adGateLayout.findViewById(R.id.descriptionText);
        adGateLabel.setText(R.string.times_per_day);

        ImageView adGateLogo = adGateLayout.findViewById(R.id.icon);
        Drawable drawable3 = VectorDrawableCompat.create(getResources(),R.drawable.adgate_logo,null);
        adGateLogo.setImageDrawable(drawable3);

        // Initialize Offertoro view
        offerToroLayout.setOnClickListener(this);
        TextView offerToroTittleTextView = offerToroLayout.findViewById(R.id.titleText);
        offerToroTittleTextView.setText(R.string.offertoro_offer_tittle);

        offerToroLabel = offerToroLayout.findViewById(R.id.descriptionText);
        offerToroLabel.setText(R.string.times_per_day);

        ImageView offertoroLogo = offerToroLayout.findViewById(R.id.icon);
        Drawable drawable4 = VectorDrawableCompat.create(getResources(),R.drawable.offertoro_logo,null);
        offertoroLogo.setImageDrawable(drawable4);

        // Initialize Torvito view
        torvitoLayout = findViewById(R.id.torvitoLayout);
        torvitoLayout.setOnClickListener(this);

        TextView torvitoTittleTextView = torvitoLayout.findViewById(R.id.titleText);
        torvitoTittleTextView.setText(R.string.torvito_offer_tittle);

        torvitoLabel = torvitoLayout.findViewById(R.id.descriptionText);
        torvitoLabel.setText(R.string.times_per_day);

        ImageView torvitoLogo = torvitoLayout.findViewById(R.id.icon);
        Drawable drawable2 = VectorDrawableCompat.create(getResources(),R.drawable.torvito_logo,null);
        torvitoLogo.setImageDrawable(drawable2);

        //Initialize PeanutLabs view
        peanutLabsLayout = findViewById(R.id.peanutLabsLayout);
        peanutLabsLayout.setOnClickListener(this);

        TextView peanutLabsTextView = peanutLabsLayout.findViewById(R.id.titleText);
        peanutLabsTextView.setText(R.string.peanutlabs_offer_tittle);

        peanutLabsLabel = peanutLabsLayout.findViewById(R.id.descriptionText);
        peanutLabsLabel.setText(R.string.times_per_day);

        ImageView peanutLabsLogo = peanutLabsLayout.findViewById(R.id.icon);
        peanutLabsLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.peanutlabs_logo));

        //Initialize Privonor view
        privoNorLayout = findViewById(R.id.privoNorLayout);
        privoNorLayout.setOnClickListener(this);

        TextView privoNorTextView = privoNorLayout.findViewById(R.id.titleText);
        privoNorTextView.setText(R.string.privonor_offer_tittle);

        privoNorLabel = privoNorLayout.findViewById(R.id.descriptionText);
        privoNorLabel.setText(R.string.times_per_day);

        ImageView privoNorLogo = privoNorLayout.findViewById(R.id.icon);
        privoNorLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.privonor_logo));

        // If the model was set before inflation finished, the first refresh happens here.
        // Otherwise the rows keep their XML visibility until onUpdate runs.
        if(offerWallsModel!=null)
            refreshAllViews();
    }

    /**
     * Only stores the reference; the rows change on the next refreshAllViews, whether it comes
     * from onFinishInflate or from onUpdate.
     */
    public void setOfferWallsModel(OfferWallState offerWallsModel) {
        this.offerWallsModel = offerWallsModel;
    }

    public void setViewListener(OfferWallListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * A count of zero or less leaves both the label and the counter untouched, so a badge already
     * shown stays as it was. The counter is found via the label's parent, so the description and
     * offerCompletionCount views must be siblings.
     */
    void setBadgeCount(TextView label, int count) {
        if (count > 0) {
            label.setText(R.string.completed_offers);

            TextView counter = ((ViewGroup) label.getParent()).findViewById(R.id.offerCompletionCount);
            counter.setText(UiUtils.formatNumberString(String.valueOf(count)));
        }
    }

    /**
     * The first entry gets the "OWLayout - " prefix and later entries are joined with ";;". Two
     * calls give "OWLayout - <ts> - a;;<ts> - b". WeakViewUpdater reports the log only when
     * earlier calls have already left entries here.
     */
    public void appendLog(String string) {
        debugLog = TextUtils.isEmpty(debugLog)
                ? "OWLayout - " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ").format(new Date()) + " - " + string
                : debugLog + ";;" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ").format(new Date()) + " - " + string;
    }

    /**
     * Sets every row's visibility first, then its badge. Both the model and its getCompletions()
     * result must be non-null.
     */
    public void refreshAllViews() {
        // Fyber
        updateFyberVisibility();
        // Tapjoy
        updateTapjoyVisibility();
        // OfferToro
        updateOfferToroVisibility();
        // AdGate
        updateAdGateVisibility();
        // Torvito
        updateTorvitoVisibility();
        // PeanutLabs
        updatePeanutLabsVisibility();
        // PrivoNor
        updatePrivoNorVisibility();

        setBadgeCount(fyberLabel, offerWallsModel.getCompletions().getFyber());
        // The Tapjoy row shows the IronSource and Tapjoy completions added together; 2 and 3 give
        // a badge of 5.
        setBadgeCount(tapjoyLabel, offerWallsModel.getCompletions().getIronSource() + offerWallsModel.getCompletions().getTapjoy());
        setBadgeCount(offerToroLabel, offerWallsModel.getCompletions().getOfferToro());
        setBadgeCount(adGateLabel, offerWallsModel.getCompletions().getAdGate());
        setBadgeCount(torvitoLabel, offerWallsModel.getCompletions().getTorvito());
        setBadgeCount(peanutLabsLabel, offerWallsModel.getCompletions().getPeanutLabs());
        setBadgeCount(privoNorLabel, offerWallsModel.getCompletions().getPrivoNor());
    }

    /**
     * Static, so it holds no implicit reference to the layout, only the WeakReference passed in.
     */
    private static class WeakViewUpdater implements Runnable {
        private WeakReference<OfferWallsLayout> layoutRef;

        public WeakViewUpdater(WeakReference<OfferWallsLayout> layoutRef) {
            this.layoutRef = layoutRef;
        }

        @Override
        public void run() {
            // The layout may have been collected between the post and this run; in that case the
            // update is dropped.
            if(layoutRef != null && layoutRef.get() != null) {
                OfferWallsLayout layout = layoutRef.get();

                Context context = layout.getContext();
                // Only a layout whose context is itself an Activity is refreshed; any other
                // context type skips both the refresh and the crash report.
                if(context instanceof Activity) {
                    Activity activity = (Activity)context;

                    // The views are not touched once the Activity is finishing or destroyed. A
                    // non-empty log gets one last entry and is dispatched with a RuntimeException.
                    // It is then cleared, so a later late update does not report the same entries
                    // again.
                    if(activity.isDestroyed() || activity.isFinishing()) {
                        if (!TextUtils.isEmpty(layout.debugLog)) {
                            layout.appendLog("UpdateViewRunnable executed after Activity destroyed");
                            com.torlarex.pojolib.crashreporter.CrashDispatcher.dispatchCrash(WoowApplication.getInstance().getCrashListener(), new RuntimeException("OfferWallsActivityDestroyed"), layout.debugLog);
                            layout.debugLog = null;
                        }
                        return;
                    }

                    layout.refreshAllViews();
                }
            }
        }
    }
}
