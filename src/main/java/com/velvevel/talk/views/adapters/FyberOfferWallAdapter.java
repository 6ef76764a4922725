/*
 * Shows offer-wall offers in a RecyclerView, with a daily-offer row or a regular row per item, and
 * passes row taps to the listener. New lists come in through updateOffers, which computes a
 * DiffUtil diff in DiffTask and applies it in onPostExecute on the main thread before replacing
 * offerList. pendingUpdates lets only one diff run at a time. Lists that arrive while a diff runs
 * are collapsed to the newest one, which is then diffed against the list just applied.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.adapters.diffutil.FyberOfferWallDiffUtil;
import com.velvevel.talk.views.offerwall.FyberOfferWallNavDrawerLayout;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class FyberOfferWallAdapter extends RecyclerView.Adapter<BaseFyberOfferViewHolder> {

    private Context context;

    private LayoutInflater layoutInflater;
    private ArrayList<FyberOfferWallOffer> offerList;
    private FyberOfferWallNavDrawerLayout.OfferWallListener viewListener;

    /**
     * Lists waiting to be applied, newest on top; the list whose diff is running stays here until
     * applyDiffResult removes it, so a size above one means a diff is already running.
     */
    private Deque<List<FyberOfferWallOffer>> pendingUpdates = new ArrayDeque<>();

    private static final int VIEW_HOLDER_TYPE_DAILY_OFFER = 0;
    /**
     * Only the distinctness of the two type values matters; any type other than the daily one
     * falls to the regular row.
     */
    private static final int VIEW_HOLDER_TYPE_OFFER = 2;

    public FyberOfferWallAdapter(Context context, List<FyberOfferWallOffer> list,
                                 FyberOfferWallNavDrawerLayout.OfferWallListener listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        viewListener = listener;

        if(list != null){
            offerList = new ArrayList<>(list);
        } else{
            offerList = new ArrayList<>();
        }
    }

    public void updateOffers(final List<FyberOfferWallOffer> newOfferList){
        pendingUpdates.push(newOfferList);
        // For example, if lists B and C arrive while A's diff runs, the deque is [C, B, A] and
        // both only wait.
        if (pendingUpdates.size() > 1) {
            return;
        }
        updateOffersInternal(newOfferList);
    }

    @Override
    public int getItemViewType(int position) {

        FyberOfferWallOffer offerWallItem = offerList.get(position);

        int viewType = VIEW_HOLDER_TYPE_OFFER;

        // Daily offers get their own view type, so recycled holders are never reused across the
        // two row layouts.
        if(offerWallItem.isDailyOffer()){
            viewType = VIEW_HOLDER_TYPE_DAILY_OFFER;
        }

        return viewType;
    }

    @Override
    public BaseFyberOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType){
            case VIEW_HOLDER_TYPE_DAILY_OFFER:{
                View view = layoutInflater.inflate(R.layout.row_fyber_offerwall_daily_offer_with_divider_list_item, parent, false);
                return new FyberDaillyOfferViewHolder(view);
            }
            default : {
                View view = layoutInflater.inflate(R.layout.row_fyber_offerwall_list_item, parent, false);
                return new FyberOfferViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseFyberOfferViewHolder holder, final int pos) {
        final FyberOfferWallOffer offer = offerList.get(pos);

        // The lambda captures the offer bound to this row, so a tap reports the offer the row last
        // showed.
        holder.itemView.setOnClickListener(v -> {
            if(viewListener != null){
                viewListener.onOfferClick(offer);
            }
        });

        holder.onBind(context, offer);

        //Binding types icons
        holder.getFxlTypeHolder().removeAllViews();
        // The container is emptied first because a recycled holder still holds icons from its
        // previous offer, which would otherwise pile up.
        ViewUtils.bindOfferTypeIcons(context, offer.getTypes(), holder.getFxlTypeHolder());

    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    private void updateOffersInternal(List<FyberOfferWallOffer> newOfferList) {

        ArrayList<FyberOfferWallOffer> newList = new ArrayList<>();

        // A null update becomes an empty list, so the diff removes every row.
        if(newOfferList != null){
            // A non-null list is used as it is, not copied, and later copied into offerList.
            newList = (ArrayList)newOfferList;
        }

        DiffTask diffTask = new DiffTask(offerList, newList);
        new TaskExecutor<Void, Void, DiffUtil.DiffResult>(diffTask).execute();
    }

    private class DiffTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {

        ArrayList<FyberOfferWallOffer> oldOffers;
        ArrayList<FyberOfferWallOffer> newOffers;

        public DiffTask(ArrayList<FyberOfferWallOffer> oldList, ArrayList<FyberOfferWallOffer> newList){
            if(oldList != null){
                // Copying gives the background diff a snapshot that main-thread changes to
                // offerList cannot alter while it runs.
                oldOffers = new ArrayList<>(oldList);
            }
            newOffers = newList;
        }

        @Override
        protected DiffUtil.DiffResult doInBackground(Void... params) {
            return computeDiff(params);
        }

        @Override
        protected void onPostExecute(DiffUtil.DiffResult diffResult) {
            // onPostExecute runs on the main thread, where adapter notifications must be sent.
            publishResult(diffResult);
        }

        protected DiffUtil.DiffResult computeDiff(Void... params) {
            if(newOffers == null){
                return null;
            }

            // FyberOfferWallDiffUtil decides which old and new offers are the same item and
            // whether their contents match.
            return DiffUtil.calculateDiff(new FyberOfferWallDiffUtil(oldOffers, newOffers));
        }

        protected void publishResult(final DiffUtil.DiffResult result) {

            applyDiffResult(newOffers, result);
        }
    }

    /**
     * Runs on the main thread, called from onPostExecute of the diff task.
     * Applies the result and starts the diff of the latest pending list, if any.
     */
    private void applyDiffResult(List<FyberOfferWallOffer> list, DiffUtil.DiffResult result){
        // Removes the list just diffed, which matches by equals, so the deque's size again counts
        // only waiting lists.
        pendingUpdates.remove(list);
        dispatchUpdates(list, result);
        if (pendingUpdates.size() > 0) {
            // pop takes the newest waiting list; clearing drops older ones, for example [C, B]
            // leaves C, and B is never shown.
            List<FyberOfferWallOffer> latest = pendingUpdates.pop();
            pendingUpdates.clear();
            // The list being diffed goes back on the deque so updateOffers sees a diff in
            // progress.
            pendingUpdates.push(latest);
            updateOffersInternal(latest);
        }
    }

    private void dispatchUpdates(List<FyberOfferWallOffer> newList, DiffUtil.DiffResult result) {
        // The diff was built from the old snapshot and newList, so newList's items become
        // offerList right after the change notifications go out.
        result.dispatchUpdatesTo(this);
        offerList.clear();
        offerList.addAll(newList);
    }
}
