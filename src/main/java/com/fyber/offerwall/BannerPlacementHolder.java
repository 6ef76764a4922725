/*
 * Binds one banner placement row. It shows the item's banner view in the row's placeholder and
 * sets the expanded or collapsed views and the show or hide buttons from the item's state.
 * onAttach subscribes to the item as an Observer and wires both buttons, and every change
 * notification rebinds the whole row. onUnbind empties the container and unsubscribes, so a
 * released row stops reacting to the item. The show and hide clicks first clear the container and
 * then hand off to the item.
 */
package com.fyber.offerwall;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.sdk.R;

import java.util.Observable;
import java.util.Observer;

public final class BannerPlacementHolder extends PlacementHolder<BannerPlacementItem> {

    /**
     * Held in a field so deleteObserver receives the same object that addObserver registered. A
     * fresh method reference would be a different object and would not be removed.
     */
    public final Observer observer = this::onPlacementChanged;

    public FrameLayout bannerContainer;

    public BannerPlacementHolder(final BannerPlacementItem item) {
        super(item);
    }

    @Override
    public final void onUnbind() {
        final ViewGroup container = bannerContainer;
        if (container != null) {
            container.removeAllViews();
        }
        bannerContainer = null;
        item.deleteObserver(observer);
    }

    @Override
    public final void onAttach() {
        item.addObserver(observer);
        showButton.setOnClickListener(this::onShowClicked);
        hideButton.setOnClickListener(this::onHideClicked);
    }

    @Override
    public final void bindPlacement(final BannerPlacementItem item) {
        // Without a row view there is nothing to look up or show, so the call does nothing.
        if (rootView == null) {
            return;
        }

        bannerContainer = rootView.findViewById(R.id.banner_placeholder);

        if (item.collapsed) {
            expandedView.setVisibility(View.INVISIBLE);
            collapsedView.setVisibility(View.VISIBLE);
        } else {
            expandedView.setVisibility(View.VISIBLE);
            collapsedView.setVisibility(View.INVISIBLE);
        }

        final BannerWrapper banner = item.banner;
        if (banner != null) {
            final ViewGroup bannerContainer = this.bannerContainer;
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();

                final View realBannerView = banner.getRealBannerView();

                // A view can have only one parent, and addView throws if it already has one. The
                // banner is therefore detached from any earlier container, such as another row,
                // before it is added here.
                final ViewParent realBannerViewParent = realBannerView.getParent();
                if (realBannerViewParent != null) {
                    ((ViewGroup) realBannerViewParent).removeView(realBannerView);
                }

                // Sized to the ad's own width and height and centered in the placeholder.
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        banner.getAdWidth(), banner.getAdHeight());
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                bannerContainer.addView(realBannerView, lp);
            }

            // While a banner exists only hide is offered; without one only show is offered.
            if (hideButton != null) {
                setVisible(hideButton, true);
                setVisible(showButton, false);
            }
        } else {
            if (hideButton != null) {
                setVisible(hideButton, false);
                setVisible(showButton, true);
            }
        }
    }

    private void onShowClicked(final View view) {
        final ViewGroup bannerContainer = this.bannerContainer;
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        item.showIn(rootView.findViewById(R.id.banner_placeholder));
    }

    private void onHideClicked(final View view) {
        final ViewGroup bannerContainer = this.bannerContainer;
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        item.requestState(true);
    }

    @SuppressWarnings("PMD.FormalParameter")
    private void onPlacementChanged(final Observable placement, final Object data) {
        bindPlacement((BannerPlacementItem) placement);
    }
}
