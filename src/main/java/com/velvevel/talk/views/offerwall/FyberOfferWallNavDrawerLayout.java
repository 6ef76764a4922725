/*
 * Shows offer-wall offers in a drawer layout, switching between the offer list, an empty-state
 * layout and an inactive-state image and message depending on the model, and adds a toolbar drawer
 * toggle whose icon can carry a help badge. onFinishInflate looks up the child views and sets up
 * the offer list. setDrawerToggle must then be called with the host activity before updateViews or
 * setDrawerEnabled, because both use drawerToggle. updateViews creates each adapter on its first
 * call and afterwards reuses the offer adapter.
 */
package com.velvevel.talk.views.offerwall;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.offerwall.OfferWallItem;
import com.velvevel.talk.views.adapters.FyberOfferWallAdapter;
import com.velvevel.talk.views.adapters.FyberWallOfferWallNavDrawerAdapter;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;
import com.torlarex.storagelib.AppStorage;

public class FyberOfferWallNavDrawerLayout extends BaseOfferView<OfferWallItem, FyberOfferWallNavDrawerLayout.OfferWallListener> {

    /**
     * This class calls onHelpClick itself and passes the same listener to both adapters.
     */
    public interface OfferWallListener extends BaseOfferView.ViewListener {
        void onPrivacyClick();
        void onGuidelinesClick();
        void onHelpClick();
        void onOfferClick(FyberOfferWallOffer offer);

        void onCloseClick();

        void onStatusClick();

        void onListCloseClick();
    }

    /**
     * The preference key is read with a default of true, so a missing entry still shows the help
     * badge. Nothing in this class writes it.
     */
    public static final String HELP_MENU_BADGE_KEY = "show_fyber_help_menu_badge";

    private FyberOfferWallAdapter offerWallAdapter;
    private FyberWallOfferWallNavDrawerAdapter navDrawerAdapter;

    private ImageView offerWallImage;
    private TextView offerWallMessage;
    private ImageView helpIcon;
    private BadgeDrawable helpBadge;
    private LinearLayout offerWallEmptyLayout;
    private RecyclerView offerWallList;

    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;

    /**
     * This flag is set when the badge drawable is installed. onDrawerClosed then runs
     * setupDrawerToggleState again, so the icon follows the stored flag.
     */
    private boolean helpBadgePending = false;


    public FyberOfferWallNavDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts the base container, so the view with id offerwallLayout must be a RelativeLayout or a
     * ClassCastException is thrown.
     */
    private RelativeLayout getContentLayout() {
        return (RelativeLayout) mainContentContainer;
    }

    private RecyclerView getNavDrawerItemsList() {
        return (RecyclerView) drawerItemsContainer;
    }

    @Override
    protected ViewGroup getMainContentContainer() {
        return findViewById(R.id.offerwallLayout);
    }

    @Override
    protected ViewGroup getDrawerItemsContainer() {
        return findViewById(R.id.offerWallLeftItems);
    }

    @Override
    public void updateViews() {
        // The drawer list adapter is built on the first call only. Later calls leave the drawer
        // list as it is.
        if(navDrawerAdapter == null) {
            RecyclerView items = getNavDrawerItemsList();
            navDrawerAdapter = new FyberWallOfferWallNavDrawerAdapter(getContext(), viewListener);
            items.setHasFixedSize(true);
            // The recycled pool holds up to 30 views of type 0, so rows can be reused without
            // inflating new ones.
            items.getRecycledViewPool().setMaxRecycledViews(0, 30);
            items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            items.setAdapter(navDrawerAdapter);
        }

        // The drawer is locked closed and its toggle icon hidden until offer wall data exists.
        setDrawerEnabled(AppContainer.getInstance().getOfferWallData() != null);

        if(model.getOffers() != null && !model.getOffers().isEmpty()) {
            offerWallEmptyLayout.setVisibility(View.GONE);
        }

        // With no offers, the model's active flag picks the view. An active model shows only the
        // empty layout, and an inactive one shows the image and message. Either way the list is
        // hidden.
        if (model.getOffers() == null || model.getOffers().isEmpty()) {

            offerWallImage.setVisibility(model.isActive() ? View.GONE : View.VISIBLE);
            offerWallMessage.setVisibility(model.isActive() ? View.GONE : View.VISIBLE);
            offerWallEmptyLayout.setVisibility(model.isActive() ? View.VISIBLE : View.GONE);
            offerWallList.setVisibility(View.GONE);
        } else {
            offerWallImage.setVisibility(View.GONE);
            offerWallMessage.setVisibility(View.GONE);
            offerWallEmptyLayout.setVisibility(View.GONE);
            offerWallList.setVisibility(View.VISIBLE);

            // The first update with offers creates the adapter from that list. Later updates pass
            // the new list to updateOffers on the same adapter.
            if(offerWallAdapter == null) {
                offerWallAdapter = new FyberOfferWallAdapter(getContext(), model.getOffers(), viewListener);
                offerWallList.setAdapter(offerWallAdapter);
            }
            else {
                offerWallAdapter.updateOffers(model.getOffers());
            }

        }
    }


    /**
     * Returns true only when it closed an open left drawer, so the caller can treat the event as
     * handled.
     */
    public boolean closeDrawerIfOpen() {
        if(isDrawerOpen(Gravity.LEFT)) {
            closeDrawer(Gravity.LEFT);
            return true;
        }

        return false;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The toolbar id comes from another package's R class. If no inflated view matches it,
        // toolbar is null and setDrawerToggle fails.
        toolbar = (Toolbar) findViewById(com.ironsource.adqualitysdk.sdk.R.id.toolbar);

        offerWallEmptyLayout = (LinearLayout)findViewById(R.id.offerWallEmptyLayout);
        offerWallImage = (ImageView) findViewById(R.id.offerImage);
        helpIcon = (ImageView) findViewById(R.id.offerWallHelpIcon);
        offerWallMessage = (TextView)findViewById(R.id.offerWallLabel);

        offerWallList = (RecyclerView) findViewById(R.id.offerList);

        // The layout manager is set here, but the adapter is only attached in updateViews once
        // there are offers.
        offerWallList.setHasFixedSize(true);
        offerWallList.getRecycledViewPool().setMaxRecycledViews(0, 30);

        LinearLayoutManager layoutMgr = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        offerWallList.setLayoutManager(layoutMgr);

        helpIcon.setOnClickListener(view -> onHelpClicked(view));
    }

    private void onHelpClicked(View v) {
        if (viewListener != null) {
            viewListener.onHelpClick();
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED closes the drawer and keeps swipe gestures from opening it.
     */
    public void setDrawerEnabled(boolean enabled) {
        int lockMode = enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        setDrawerLockMode(lockMode);
        drawerToggle.setDrawerIndicatorEnabled(enabled);
    }

    public void setDrawerToggle(Activity activity) {

        // Only ImageButton children already in the toolbar when this runs are centred vertically.
        for(int i = 0; i < toolbar.getChildCount(); i++)  {
            if(toolbar.getChildAt(i) instanceof ImageButton) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }

        drawerToggle = createDrawerToggle(activity);
        setupDrawerToggleState(activity);
    }

    private ActionBarDrawerToggle createDrawerToggle(Activity activity) {
        // The app_name string serves as both the open and the close description of the drawer.
        return new ActionBarDrawerToggle(activity, FyberOfferWallNavDrawerLayout.this, toolbar, com.tapr.R.string.app_name, com.tapr.R.string.app_name) {

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.d("FYBER_OFFERWALL_LAYOUT", "onDrawerOpened");
                toolbar.dismissPopupMenus();
                // The tracked event name depends on whether the offerwall manager reports a daily
                // offer.
                String ieEventName = AppContainer.getInstance().getOfferwallManager().hasDailyOffer()
                        ? "A_IE_DailyOffer_Yes_FyberMenu_Open"
                        : "A_IE_DailyOffer_No_FyberMenu_Open";
                AppContainer.getInstance().getOfflineManager().trackEvent(ieEventName, null);
            }

            @Override
            public void onDrawerClosed(View view) {
                // Re-evaluate the help badge state once the drawer is closed
                if(helpBadgePending) {
                    setupDrawerToggleState(activity);
                }
                Log.d("FYBER_OFFERWALL_LAYOUT", "onDrawerClosed");
            }
        };
    }

    /**
     * If the flag is true or missing, a BadgeDrawable replaces the toggle's arrow and is tinted
     * white. If it is false, a fresh toggle replaces the current one, which brings back its
     * default drawable.
     */
    private void setupDrawerToggleState(Activity activity) {
        if(AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean(HELP_MENU_BADGE_KEY, true)) {
            helpBadgePending = true;
            helpBadge = new BadgeDrawable(activity);
            drawerToggle.setDrawerArrowDrawable(helpBadge);
            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(com.torvito.sdk.R.color.white));
        } else {
            drawerToggle = createDrawerToggle(activity);
        }

        // In both branches the indicator is enabled, the toggle is registered as a drawer
        // listener, and syncState matches the icon to the drawer's current open or closed state.
        drawerToggle.setDrawerIndicatorEnabled(true);
        addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }
}
