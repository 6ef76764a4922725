/*
 * Shop tab that lists shops, swaps in a second result list while the search query is non-empty,
 * and shows a shop's discounts in an overlay. Text typed into the search view reaches the view
 * model's query after 1000 ms, or at once when cleared. queryObserver then loads either
 * getRecentShops or getShops, and both results are submitted to the same adapter. The query and
 * error observers are attached in onTabShown and removed in onTabHidden or onPause, which
 * setMenuVisibility and onResume drive. Tapping an item's info loads getShopDetail and delays a
 * loading dialog by 300 ms. Opening a shop first waits for getFilterMatch to report true.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ContactsScreenBinding;
import com.velvevel.talk.databinding.RelativeTextPairBinding;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.entity.shop.ShopDiscount;
import com.velvevel.talk.new_arch.business.entity.shop.ShopFormatter;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.business.entity.shop.ShopSection;
import com.velvevel.talk.new_arch.business.viewmodel.ShopViewModel;
import com.velvevel.talk.new_arch.view.adapter.ShopAdapter;
import com.velvevel.talk.new_arch.view.ui.viewlisteners.ShopItemListener;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.LoadingDialog;
import com.torlarex.pojolib.enums.ResourceStatus;
import com.torlarex.pojolib.livedata.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class NewArchTabFragment extends BaseShopFragment implements ShopItemListener {

    /**
     * Created in onCreate on the main thread, so it posts there; holds the delayed dialog,
     * overlay-tap and list-display callbacks and is emptied on pause and tab hide.
     */
    private Handler handler;

    /**
     * Holds only the debounced query update, so clearing it cancels a pending search without
     * touching the dialog callbacks.
     */
    private Handler searchHandler;

    private ContactsScreenBinding binding;
    private ShopViewModel viewModel;

    private ShopAdapter adapter;

    /**
     * LiveData from getShops; the reference outlives clearShopSearch so hasSuccessfulShops can
     * still read its last value.
     */
    private LiveData<Resource<List<ShopItem>>> shopSearchResults;
    /**
     * Each *Requested flag makes its load method return early until the matching clear method
     * resets it.
     */
    private boolean shopsRequested;
    private boolean featuredRequested;
    private LiveData<Resource<List<ShopItem>>> featuredResults;
    /**
     * Keeps adapterDataObserver registered at most once; the observer unregisters itself on the
     * first adapter change.
     */
    private boolean adapterObserverRegistered;
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    private LiveData<Resource<ShopSection>> shopDetailsResult;
    private boolean detailsRequested;
    private Observer<String> queryObserver;
    /**
     * True once a non-empty query has been seen; decides what argument loadShops gets when the
     * query is emptied.
     */
    private boolean searchActive;
    private LoadingDialog progressDialog;
    private Runnable showProgressRunnable;
    /**
     * True while hideSearchProgress's enter animation runs, so a second call during it is ignored;
     * hideOverlay clears it.
     */
    private boolean menuAnimating;
    /**
     * Stops onTabShown from re-attaching observers while the tab is already shown; cleared by
     * onTabHidden and onPause.
     */
    private boolean tabActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        searchHandler = new Handler();

        // Built once so handler.removeCallbacks can cancel this exact runnable before it fires.
        showProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // Dismiss and kill existing one
                if (progressDialog != null) {
                    UiUtils.dismissDialogSafely(getActivity(), progressDialog);
                    progressDialog = null;
                }

                progressDialog = LoadingDialog.showLoading(getActivity(),
                        getResources().getString(R.string.string_new_arch_tab_fragment_07bf),
                        getResources().getString(R.string.string_new_arch_tab_fragment_07c0),
                        true);
                progressDialog.setCancelable(true);
                // Cancelling the dialog detaches the details observer and resets detailsRequested,
                // so the result of that request is no longer rendered.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        clearDetails();
                    }
                });
            }
        };

        queryObserver = new Observer<String>() {
            @Override
            public void onChanged(String query) {
                // A non-empty query switches to search results; a later non-empty query returns
                // early inside loadFeatured while featuredRequested is still true.
                if (!TextUtils.isEmpty(query)) {
                    searchActive = true;
                    loadFeatured();
                    return;
                }

                // hasShops is false only when a search is being left while the last shop list was
                // SUCCESS; e.g. searchActive true with a SUCCESS value gives loadShops(false),
                // while a first show with searchActive false gives loadShops(true).
                boolean hasShops = !(searchActive && hasSuccessfulShops());
                loadShops(hasShops);
                searchActive = false;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContactsScreenBinding.inflate(inflater, container, false);

        // The footer's root becomes the content layout that BaseShopFragment shows and hides by
        // connectivity.
        RelativeLayout contentLayout = binding.includedFooter.getRoot();
        setContentLayout(contentLayout);

        binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
            private void afterClick() {
                clearDetails();
                hideOverlay(true);
            }

            @Override
            public void onClick(View view) {
                // Posted, so the details observer is cleared and the overlay hidden after the
                // click dispatch returns.
                handler.post(() -> afterClick());
            }
        });

        setupSearchView(binding.searchView);

        // Without an item animator, submitted lists replace the rows without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every callback scrolls to the top and unregisters, so it reacts only to the first change
        // after registerAdapterObserver.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                onAdapterChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                onAdapterChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                onAdapterChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                onAdapterChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                onAdapterChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                onAdapterChanged();
            }
        };

        // Starts with a null list; results arrive through submitList in the result callbacks.
        adapter = new ShopAdapter(getActivity(), null, this);
        binding.recyclerView.setAdapter(adapter);

        // Scoped to this fragment, so the same ShopViewModel instance serves every view created
        // for it.
        viewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still end in super.onOptionsItemSelected, whose result is what the menu
        // receives.
        switch (item.getItemId()) {
            case R.id.action_shopping_history:
                openHistoryFromMenu();
                break;
            case R.id.action_support:
                openSupportFromMenu();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // visible comes from a superclass; the tab is shown again only when it is set, and onPause
        // has already cleared tabActive so the show is not skipped.
        if(visible) onTabShown();
    }

    @Override
    public void onPause() {
        // Mirrors onTabHidden, but leaves the details and open-shop observers in place. tabActive is
        // cleared so the next show is not skipped.
        viewModel.reset();
        removeErrorObserver();
        handler.removeCallbacksAndMessages(null);
        UiUtils.dismissDialogSafely(getActivity(), progressDialog);
        hideOverlay(false);
        resetSearch();
        tabActive = false;
        // super.onPause runs last; BaseShopFragment's onPause then drops its reconnect callbacks.
        super.onPause();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility stands for tab selection here: becoming visible shows the tab, otherwise
        // it is torn down. Both paths return early while viewModel is still null before
        // onCreateView.
        if (menuVisible) {
            onTabShown();
        } else {
            onTabHidden();
        }
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onConfirm() {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_Shop_VisitShop");
        AppNavigation.openShop(getActivity(), false);
    }

    /**
     * Same tracking and navigation as openHistoryFromMenu except that "from" is footer.
     */
    @Override
    public void onDismiss() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from","footer");
        AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_Shop_History", map);
        AppNavigation.openHistory(getActivity(), false);
    }

    /**
     * Same tracking and navigation as openSupportFromMenu except that "from" is footer.
     */
    @Override
    public void onCancel() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from","footer");
        AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_Shop_Support", map);
        AppNavigation.openShopOnline(getActivity(), false);
    }

    @Override
    public void onListEmpty() {
    }

    /**
     * The item's subtitle is tracked as shopId and its thumbnail URL is opened, subject to the
     * check in openShopOrWarn.
     */
    @Override
    public void onItemPurchased(ShopItem item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from","item");
        map.put("shopId", item.getSubtitle());
        AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_Shop_ShopClicked", map);
        openShopOrWarn(item.getThumbnailUrl());
    }

    @Override
    public void onItemSelected(ShopItem item) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_Shop_InfoClicked");
        // Offline, the details request is skipped; checkConnection is left to report it.
        if(!UiUtils.checkConnection(getContext()))
            return;
        loadShopInfo(item.getSubtitle());
    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onFragmentShown() {

    }

    @Override
    public void onActivityIntent(Intent intent) {

    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only to close a visible overlay; otherwise the host handles it.
        if(binding.emptyLayout.getVisibility() != View.VISIBLE)
            return false;
        hideOverlay(true);
        return true;
    }

    public void showShopDetails(ShopSection item) {
        // A SUCCESS resource without data reaches here as null and shows the error toast instead
        // of navigating.
        if (item == null) {
            UiUtils.showToast(getActivity(), R.string.string_new_arch_tab_fragment_0794, Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("from","details");
        map.put("shopId", item.getTitle());
        AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_Shop_ShopClicked", map);
        openShopOrWarn(item.getSubtitle());
    }

    public void openHistoryFromMenu() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from","more");
        AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_Shop_History", map);
        AppNavigation.openHistory(getActivity(), false);
    }

    public void openSupportFromMenu() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from","more");
        AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_Shop_Support", map);
        AppNavigation.openShopOnline(getActivity(), false);
    }
    private void showProgressDelayed() {
        // The dialog appears only if loading still lasts after 300 ms; removing first makes
        // repeated LOADING emissions restart the delay rather than queue several dialogs.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        handler.removeCallbacks(showProgressRunnable);
        handler.postDelayed(showProgressRunnable, 300);
    }

    /**
     * Closes the dialog and brings the details overlay in with its 150 ms animation.
     */
    private void dismissProgressAndShowList() {
        UiUtils.dismissDialogSafely(getActivity(), progressDialog);
        hideSearchProgress(true);
    }

    private void onErrorToast(Boolean error) {
        // Once the toast is shown, the error is reset in the view model.
        if (error) {
            UiUtils.showToast(getActivity(), R.string.string_new_arch_tab_fragment_0794, Toast.LENGTH_SHORT);
            viewModel.resetProfileError();
        }
    }

    private void observeErrors() {
        // Bound to the view lifecycle owner, so it goes with the view; removeErrorObserver
        // detaches it earlier on pause and tab hide.
        viewModel.getProfileError().observe(getViewLifecycleOwner(), this::onErrorToast);
    }

    private void observeQuery() {
        viewModel.getQuery().observe(getViewLifecycleOwner(), queryObserver);
    }

    private void removeErrorObserver() {
        viewModel.getProfileError().removeObservers(getViewLifecycleOwner());
    }

    /**
     * Each clear method detaches every observer of its LiveData for the view owner and resets the
     * matching flag so the next load can run.
     */
    private void clearFeatured() {
        if (featuredResults != null) {
            featuredResults.removeObservers(getViewLifecycleOwner());
        }
        featuredRequested = false;
    }

    private void clearShopSearch() {
        if (shopSearchResults != null) {
            shopSearchResults.removeObservers(getViewLifecycleOwner());
        }
        shopsRequested = false;
    }

    private void clearDetails() {
        if (shopDetailsResult != null) {
            shopDetailsResult.removeObservers(getViewLifecycleOwner());
        }
        detailsRequested = false;
    }

    private void clearResults() {
        clearShopSearch();
        clearFeatured();
    }

    private void removeSearchObserver() {
        // Observers here were attached with getViewLifecycleOwner(), so they are removed with the
        // same owner.
        viewModel.getFilterMatch().removeObservers(getViewLifecycleOwner());
    }

    private void removeQueryObserver() {
        viewModel.getQuery().removeObservers(getViewLifecycleOwner());
    }

    private void unregisterAdapterObserver() {
        // A second call after unregistering returns without touching the adapter.
        if (!adapterObserverRegistered) {
            return;
        }
        adapter.unregisterAdapterDataObserver(adapterDataObserver);
        adapterObserverRegistered = false;
    }

    /**
     * Makes emptyLayout visible: at once when animate is false or it is already visible, otherwise
     * through a 150 ms animation. It stays INVISIBLE until the animation ends, and any call made
     * while menuAnimating is true does nothing.
     */
    private void hideSearchProgress(boolean animate) {
        if (menuAnimating)
            return;

        if (!animate || binding.emptyLayout.getVisibility() == View.VISIBLE) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        menuAnimating = true;
        binding.emptyLayout.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_new_arch_tab_fragment_001e);
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                menuAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.emptyLayout.startAnimation(animation);
    }

    /**
     * Before a new load, every result and detail observer is detached and both texts are hidden;
     * re-arming adapterDataObserver makes the next list scroll to the top.
     */
    private void resetResults() {
        clearResults();
        clearDetails();
        binding.subtitleText.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        registerAdapterObserver();
    }

    /**
     * queryObserver is detached before the text is cleared, so an empty query pushed by the text
     * watcher does not trigger a load here. When onTabShown re-attaches it, LiveData delivers the
     * current query. Focus moves to the divider so the search field loses it.
     */
    private void resetSearch() {
        searchHandler.removeCallbacksAndMessages(null);
        removeQueryObserver();
        clearFeatured();
        binding.searchView.setQuery("", false);
        binding.searchView.setIconified(true);
        binding.divider.requestFocus();
        searchActive = false;
    }

    private void hideOverlay(final boolean animate) {
        // Cleared first, so a hideSearchProgress animation cut short here cannot block the next
        // call.
        menuAnimating = false;

        if(!animate) {
            binding.emptyLayout.setVisibility(View.GONE);
            return;
        }

        // Animated path: the overlay stays visible for the 150 ms animation and becomes GONE in
        // its end listener.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_new_arch_tab_fragment_0022);
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.emptyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.emptyLayout.startAnimation(animation);
    }

    private void loadShopInfo(String shopId) {

        if(detailsRequested)
            return;
        detailsRequested = true;
        UiUtils.hideKeyboard(getActivity());
        binding.divider.requestFocus();
        // Detaches the observer left from a previous shop before the new LiveData is observed.
        clearDetails();
        shopDetailsResult = viewModel.getShopDetail();
        // The request starts before observing; LiveData still hands its latest value to the
        // observer when it attaches.
        viewModel.updateStatus(shopId);
        shopDetailsResult.observe(getViewLifecycleOwner(), this::onShopDetailsResult);
    }

    private void onShopDetailsResult(Resource<ShopSection> resource) {
        switch (resource.getStatus()) {
            case LOADING:
                showProgressDelayed();
                break;

            case SUCCESS:
                binding.listContainer.removeAllViews();
                // Missing data, a section that is not expanded, or no items count as failure: the
                // pending dialog is cancelled and the error toast shown, and the overlay stays
                // closed.
                if (resource.getData() == null || !resource.getData().isExpanded() ||
                        resource.getData().getItems() == null || resource.getData().getItems().isEmpty()) {
                    handler.removeCallbacks(showProgressRunnable);
                    UiUtils.dismissDialogSafely(getActivity(), progressDialog);
                    UiUtils.showToast(getActivity(), R.string.string_new_arch_tab_fragment_0794, Toast.LENGTH_SHORT);
                    break;
                }
                // At most five discounts are listed; e.g. eight items give rows 0 to 4.
                int count = Math.min(resource.getData().getItems().size(), 5);
                for (int i = 0; i < count; i++) {
                    ShopDiscount item = resource.getData().getItems().get(i);

                    // attachToRoot is true, so each row is added to listContainer, which was
                    // emptied above.
                    RelativeTextPairBinding itemBinding =
                            RelativeTextPairBinding.inflate(getLayoutInflater(), binding.listContainer, true);
                    itemBinding.subtitle.setText(ShopFormatter.formatDiscountText(item, getContext()));
                    itemBinding.title.setText("\u2022 " + item.getLabel());
                }
                // The badge click uses this resource's data, so it opens the shop from the latest
                // SUCCESS result.
                binding.badgeText.setOnClickListener(view -> onShopDetailsClicked(resource, view));
                handler.removeCallbacks(showProgressRunnable);
                // The dialog callback is cancelled, then the overlay is revealed in a posted step
                // after this callback returns.
                handler.post(() -> dismissProgressAndShowList());
                break;

            case ERROR:
                handler.removeCallbacks(showProgressRunnable);
                UiUtils.dismissDialogSafely(getActivity(), progressDialog);
                UiUtils.showToast(getActivity(), R.string.string_new_arch_tab_fragment_0794, Toast.LENGTH_SHORT);
                break;
        }
    }

    private void onShopDetailsClicked(Resource<ShopSection> resource, View view) {
        showShopDetails(resource.getData());
    }

    /**
     * Offline, nothing happens. Otherwise a one-shot observer skips null values; the first true or
     * false detaches it and clears the filter match, then true opens url and false shows the error
     * toast.
     */
    private void openShopOrWarn(String url) {
        if(!UiUtils.checkConnection(getContext()))
            return;
        LiveData<Boolean> status = viewModel.getFilterMatch();
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if(success == null) {
                    return;
                }
                status.removeObserver(this);
                viewModel.clearFilterMatch();
                if(success) {
                    NavigationUtils.openUrl(getActivity(), url);
                } else {
                    UiUtils.showToast(getActivity(), R.string.string_new_arch_tab_fragment_0794, Toast.LENGTH_SHORT);
                }
            }
        };
        status.observe(getViewLifecycleOwner(), observer);
        viewModel.checkAccountMatch(url);
    }

    private void onTabShown() {
        // Returns early while viewModel is null or the tab is already active, so setMenuVisibility
        // and onResume together attach observers once per show.
        if(viewModel == null)
            return;

        if(tabActive)
            return;
        tabActive = true;
        visible = true;
        AppContainer.getInstance().getOfflineManager().trackEvent("A_Shop_TabClicked");
        if(getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The search is reset before observeQuery, so the re-attached observer sees the cleared
        // query state.
        resetSearch();
        viewModel.stopLoading();
        observeQuery();
        observeErrors();
    }

    /**
     * Full teardown: unlike onPause, it also detaches the result, detail and filter-match
     * observers, and resetSearch at the end detaches queryObserver.
     */
    private void onTabHidden() {
        if(viewModel == null)
            return;

        visible = false;
        tabActive = false;

        if(getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        viewModel.reset();
        clearResults();
        clearDetails();
        removeErrorObserver();
        removeSearchObserver();
        handler.removeCallbacksAndMessages(null);
        UiUtils.dismissDialogSafely(getActivity(), progressDialog);
        hideOverlay(false);
        resetSearch();
    }

    private void registerAdapterObserver() {
        if (adapterObserverRegistered) {
            return;
        }
        adapterObserverRegistered = true;
        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    private void onAdapterChanged() {
        // Runs for the first adapter change after registration, bringing the new list to the top.
        binding.recyclerView.scrollToPosition(0);
        unregisterAdapterObserver();
    }

    private void loadFeatured() {
        if (featuredRequested) {
            return;
        }
        featuredRequested = true;
        // resetResults detaches the shop list observer first, so only the search results write to
        // the shared adapter.
        resetResults();
        featuredResults = viewModel.getRecentShops();
        viewModel.sendReport();
        featuredResults.observe(getViewLifecycleOwner(), this::onFeaturedResult);
    }

    private void loadShops(boolean fetchIfNeeded) {
        if (shopsRequested) {
            return;
        }
        shopsRequested = true;
        resetResults();
        shopSearchResults = viewModel.getShops();
        // fetchIfNeeded comes from queryObserver's hasShops value.
        viewModel.setFavorite(fetchIfNeeded);
        shopSearchResults.observe(getViewLifecycleOwner(), this::onShopsResult);
    }

    /**
     * True only when a shop list was fetched and its last value is SUCCESS.
     */
    private boolean hasSuccessfulShops() {
        return shopSearchResults != null && shopSearchResults.getValue() != null
                && shopSearchResults.getValue().getStatus() == ResourceStatus.SUCCESS;
    }

    private void onFeaturedResult(Resource<List<ShopItem>> resource) {
        // The header shows only while loading. An empty SUCCESS shows the no-results hint
        // formatted with the current query, and ERROR shows the error text.
        switch (resource.getStatus()) {
            case SUCCESS:
                if (resource.getData() == null || resource.getData().isEmpty()) {
                    binding.includedHeader.getRoot().setVisibility(View.GONE);
                    binding.hintText.setText(String.format(getResources().getString(R.string.shop_search_no_results),
                            viewModel.getQuery().getValue()));
                    binding.hintText.setVisibility(View.VISIBLE);
                } else {
                    binding.includedHeader.getRoot().setVisibility(View.GONE);
                    binding.hintText.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                binding.includedHeader.getRoot().setVisibility(View.GONE);
                binding.hintText.setText(getResources().getString(R.string.string_new_arch_tab_fragment_0794));
                binding.hintText.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                binding.includedHeader.getRoot().setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.GONE);
                break;
        }

        // Whatever list the resource carries, null included, is submitted in every state.
        adapter.submitList(resource.getData());
    }

    private void onShopsResult(Resource<List<ShopItem>> resource) {
        switch (resource.getStatus()) {
            // ERROR is treated like SUCCESS: the subtitle appears only when no list came with it.
            case SUCCESS:
            case ERROR:
                binding.includedHeader.getRoot().setVisibility(View.GONE);
                if (resource.getData() == null || resource.getData().isEmpty()) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                }
                break;
            case LOADING:
                // A LOADING resource that already carries data leaves the header and subtitle as
                // they were while that data is submitted.
                if (resource.getData() == null) {
                    binding.includedHeader.getRoot().setVisibility(View.VISIBLE);
                    binding.subtitleText.setVisibility(View.GONE);
                }
                break;
        }

        adapter.submitList(resource.getData());
    }

    private void setupSearchView(SearchView searchView) {
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.shop_search_hint));
        // Platform SearchView parts are found by their android: ids; colour 0 is fully
        // transparent, hiding the plate's background.
        View plate = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null));
        if(plate != null)plate.setBackgroundColor(0);

        View closeButton = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
        if(closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.hideKeyboard(getActivity());
                    binding.divider.requestFocus();
                    // Emptying the text passes through the text watcher, which sets the empty
                    // query at once without the debounce.
                    searchView.setQuery("", true);
                }
            });
        }

        ImageView searchIcon = (ImageView)searchView.findViewById(getResources().getIdentifier("android:id/search_mag_icon", null, null));
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchView.requestFocus();
                // requireNonNull throws if the fragment is detached when the icon is tapped.
                UiUtils.showSoftKeyboard(Objects.requireNonNull(getActivity()), binding.searchView);
            }
        });

        EditText searchEditText = (EditText) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text equal to the current query is ignored; this also ends the extra callback
                // caused by the replace below.
                if (editable.toString().equals(viewModel.getQuery().getValue()))
                    return;

                // Offline, a non-empty edit is put back to the current query; e.g. with query
                // "ab", typing "abc" offline restores "ab".
                if (!TextUtils.isEmpty(editable) && !UiUtils.checkConnection(getActivity())) {
                    editable.replace(0, editable.length(), viewModel.getQuery().getValue());
                    binding.divider.requestFocus();
                    return;
                }

                // Each edit cancels the pending search, so only text left unchanged for 1000 ms
                // reaches the view model, while an empty field is applied at once.
                searchHandler.removeCallbacksAndMessages(null);
                if (TextUtils.isEmpty(editable)) {
                    viewModel.setQuery(editable.toString());
                    return;
                }

                // applySearch reads the Editable when it runs, so it sends the text as it is at
                // that moment.
                searchHandler.postDelayed(() -> applySearch(editable), 1000);
            }

            private void applySearch(Editable editable) {
                viewModel.setQuery(editable.toString());
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Shop_SearchStarted");
                }
            }
        });
    }
}
