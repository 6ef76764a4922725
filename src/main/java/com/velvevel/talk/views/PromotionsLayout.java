/*
 * Shows a scrolling list of promotions with date rows, a load-more header and a clickable footer,
 * and keeps the reading position steady when older pages are prepended. onFinishInflate wires up
 * the list, header, footer and overlay. setModel and setViewListener must then hand over the model
 * and listener, because the adapter receives both and addPromotions calls the model for every
 * promotion. Batches arrive through addPromotions, which posts to the main thread, builds rows and
 * either jumps to the bottom or restores the saved anchor row. The scroll listener, the load-more
 * click and addPromotions share the flags initialFetch, readyToLoad, userScrolling and atBottom to
 * decide when a position is restored.
 */
package com.velvevel.talk.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.PromotionDateTracker;
import com.velvevel.talk.pojos.webservice.UserLogItem;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.PromotionAdapter;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.util.ArrayList;
import java.util.Date;

public class PromotionsLayout extends BaseLayout implements View.OnClickListener, UpdateListener<PromotionDateTracker> {
    private PromotionsListener viewListener;
    private PromotionAdapter adapter;
    private PromotionDateTracker mainModel;
    /**
     * True when the last rows are on screen; the scroll listener sets it and scrollToBottom forces
     * it true, and it gates every automatic jump to the end.
     */
    private boolean atBottom;
    private boolean hasPendingLoad;
    /**
     * True until the first batch has been handled, and set again by a load-more click; while it is
     * set, scroll positions are not recorded and onUpdate skips refreshing.
     */
    private boolean initialFetch = true;
    /**
     * False from a load-more click until the next batch arrives in addPromotions; a scroll in that
     * window counts as the user scrolling.
     */
    private boolean readyToLoad = true;
    private ListView listView;
    /**
     * Adapter position of the row to keep in view and its top offset in pixels, both restored with
     * setSelectionFromTop after rows are prepended.
     */
    private int anchorPosition;
    private int anchorTop;
    private ViewGroup headerView;
    private ViewGroup headerContent;
    /**
     * Set when the user scrolls while a requested page is pending and cleared when scrolling goes
     * idle; while it is set, addPromotions leaves the position alone.
     */
    private boolean userScrolling;
    private RelativeLayout footerView;
    private RelativeLayout overlayView;
    private RelativeLayout loadMoreView;
    private boolean pendingScrollRestore = false;
    /**
     * Display size read once in loadScreenSize; its difference shifts the anchor offset when a
     * pending restore is applied.
     */
    private int screenWidth;
    private int screenHeight;

    private Context context;

    public ListView getListView() { return listView; }

    public CustomBannerAdView getBannerAdView() {
        return null;
    }


    public interface PromotionsListener {
        void onDismissRequested();
        void onRetryRequested();
        void onFooterClicked();
        void onPreviousPageRequested();
        void onEndReached();
    }

    public PromotionsLayout( Context context, AttributeSet attrs ) {
        super( context, attrs );

        this.context = context;
    }

    public PromotionsListener getViewListener() {
        return viewListener;
    }

    @Override
    public void onClick( View view ) {

        switch( view.getId() ) {

        }

    }

    /**
     * Looks up the panel inside the included footer layout and forwards its clicks to the
     * listener, doing nothing when no listener is set.
     */
    private void setupFooterClick() {

        View cvInflate = findViewById( R.id.promotions_footer_inflate );
        footerView = (RelativeLayout) cvInflate.findViewById( R.id.msg_footer_install_whatsapp_panel );

        footerView.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {

                if( getViewListener() != null ) {
                    getViewListener().onFooterClicked();
                }

            }
        } );

    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Records the last visible row and its top as the new anchor, posted to the next frame so the
     * children match the scroll; nothing is recorded while initialFetch is set. Example: a last
     * row with top 900 and height 200 in a list whose bottom is 1000 gives 1100 > 1000, so
     * atBottom is cleared. With no children getChildAt returns null, and the swallowed
     * NullPointerException leaves the old anchor.
     */
    private void updateScrollPosition() {
        if( initialFetch )
        {
        } else
        {
            listView.post( new Runnable() {
                @Override
                public void run() {
                    try {
                        anchorPosition = listView.getLastVisiblePosition();
                        anchorTop = listView.getChildAt( listView.getChildCount() - 1 ).getTop();
                        if( atBottom && anchorTop + listView.getChildAt( listView.getChildCount() - 1 ).getHeight() > listView.getBottom() )
                            atBottom = false;
                    } catch( NullPointerException e ) {}
                }
            } );
        }
    }

    private void bringOverlayToFront() {
        overlayView = (RelativeLayout) findViewById( R.id.promotions_messages_footer_block_panel );
        overlayView.bringToFront();
    }

    private void setupListView() {
        listView = (ListView) findViewById( R.id.promotions_messages_listview );

        listView.setFooterDividersEnabled( false );

        listView.setOnScrollListener( new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( AbsListView view, int scrollState ) {
                if( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ) {//Finished scrolling
                    // Idle lists use normal transcript mode, so new rows pull the list to the end
                    // only if the last row already shows; it is disabled while scrolling so
                    // incoming rows do not move the list under the finger.
                    listView.setTranscriptMode( ListView.TRANSCRIPT_MODE_NORMAL );
                    updateScrollPosition();
                    userScrolling = false;
                } else {
                    listView.setTranscriptMode( ListView.TRANSCRIPT_MODE_DISABLED );
                }
            }

            @Override
            public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
                // The extra 1 gives one row of slack: first 10, visible 5 and total 16 give 16 >=
                // 16, so the list counts as at the bottom.
                if( firstVisibleItem + 1 + visibleItemCount >= totalItemCount ) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }

                // A scroll while a requested page has not arrived yet is taken as the user's own,
                // which stops addPromotions from moving the list.
                if( initialFetch && !readyToLoad )
                {
                    userScrolling = true;
                }

                // During the first fetch without user input, a zero-distance smooth scroll halts
                // any fling; otherwise the anchor is updated.
                if( initialFetch && !userScrolling ) {
                    listView.smoothScrollBy( 0, 0 );
                } else {
                    updateScrollPosition();
                }
            }
        } );

        // The loading-more content is nested in the header container, and the header is added as
        // non-selectable, so adapter rows begin after one header position.
        headerContent = (ViewGroup) View.inflate( context, R.layout.view_loading_more, null );
        headerView = (RelativeLayout) View.inflate( context, R.layout.view_messages_header, null );
        headerView.addView( headerContent );

        listView.addHeaderView( headerView, null, false );

        adapter = new PromotionAdapter( context );
        listView.setAdapter( adapter );

        loadMoreView = (RelativeLayout) headerView.findViewById( R.id.load_more_click_panel );
        loadMoreView.setVisibility( View.GONE );
        loadMoreView.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Taps are ignored while a fetch is in progress, so repeated taps do not request
                // several pages.
                if( initialFetch ) {
                    return;
                }

                listView.post( new Runnable() {
                    @Override
                    public void run() {
                        // The flags are set before the request so addPromotions treats the reply
                        // as a prepend to anchor. If the anchored child cannot be read, the anchor
                        // falls back to the adapter count with an offset one pixel above the list
                        // height.
                        initialFetch = true;
                        readyToLoad = false;
                        try
                        {
                            anchorPosition = listView.getLastVisiblePosition();
                            anchorTop = listView.getChildAt( anchorPosition ).getTop();
                        } catch( NullPointerException e )
                        {
                            anchorPosition = adapter.getCount();
                            if( anchorPosition > 0 )
                                anchorTop = listView.getHeight() - 1;
                        }

                        // Called without a null check, so setViewListener must have run before any
                        // load-more tap.
                        viewListener.onPreviousPageRequested();
                    }
                } );
            }
        } );

        hasPendingLoad = false;
    }

    /**
     * Reads the default display size; on failure both fields stay 0 and only a debug message is
     * logged.
     */
    private void loadScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
        Display display = wm.getDefaultDisplay();
        try
        {
            Point size = new Point();
            display.getSize( size );
            screenWidth = size.x;
            screenHeight = size.y;
        } catch( Exception e )
        {
            AppLogger.debug( "PromotionsLayout", "could not load screen size " + e );
        }
    }

    public void addPromotions( final ArrayList<UserLogPromotion> promotions, final boolean prepend, final boolean scrollToEnd, final boolean keepPosition ) {
        // An empty batch while the web service is not logged in just ends the initial fetch;
        // everything else runs on the main thread because it touches the adapter and list.
        if( promotions.isEmpty() && !AppContainer.getInstance().getUserCache().isWsLoggedIn() ) {
            initialFetch = false;
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {

            @Override
            public void run() {
                // An empty batch while logged in returns here and leaves initialFetch unchanged.
                if( promotions.size() == 0 ) {
                    return;
                }

                ArrayList<UserLogItem> promotionLogItems = new ArrayList<UserLogItem>();

                    // Each promotion becomes one row, followed in the batch by a date row when
                    // mainModel.claimDay returns a date, so mainModel must be set before any batch
                    // arrives.
                    for (UserLogPromotion promotion : promotions)
                    {
                        promotionLogItems.add( new UserLogItem(promotion));

                        Date dateToInsert = mainModel.claimDay(promotion);

                        if( dateToInsert != null )
                        {
                            promotionLogItems.add( new UserLogItem(context,dateToInsert ) );
                        }
                    }


                adapter.addItems(promotionLogItems, keepPosition );

                // The promotions manager is told which promotions the adapter now shows.
                AppContainer.getInstance().getPromotionsManager().updateDisplayedPromotions( adapter.getDisplayedPromotions() );

                // Prepended rows push the anchored row down: an anchor at 3 plus 5 new rows
                // becomes 8.
                if( prepend && initialFetch ) {
                    anchorPosition += promotionLogItems.size();
                }

                // The restore waits for a pre-draw pass: returning false cancels that frame while
                // the last visible row is neither the anchor nor one of the final four rows. Once
                // one matches, the listener removes itself and ends the initial fetch.
                if( prepend && !scrollToEnd && initialFetch && promotionLogItems.size() > 0 && !userScrolling )
                {
                    listView.getViewTreeObserver().addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if( listView.getLastVisiblePosition() != anchorPosition && !pendingScrollRestore && !userScrolling && listView.getLastVisiblePosition() != listView.getCount() - 1 && listView.getLastVisiblePosition() != listView.getCount() - 2 && listView.getLastVisiblePosition() != listView.getCount() - 3 && listView.getLastVisiblePosition() != listView.getCount() - 4 ) {
                                return false;
                            }

                            listView.getViewTreeObserver().removeOnPreDrawListener( this );

                            if( pendingScrollRestore && !userScrolling )
                            {
                                // When a restore is pending the offset shifts by screenHeight
                                // minus screenWidth: a 1080 by 1920 display gives 840, subtracted
                                // in landscape and added in portrait.
                                int diff = screenHeight - screenWidth;
                                if( isLandscape() ) {
                                    listView.setSelectionFromTop( anchorPosition, anchorTop - diff );
                                } else if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
                                    listView.setSelectionFromTop( anchorPosition, anchorTop + diff );
                                }
                            }

                            initialFetch = false;
                            pendingScrollRestore = false;

                            if( userScrolling ) {
                                return true;
                            }

                            return false;
                        }
                    } );
                } else if( initialFetch )
                {
                    // Without a prepend restore the initial fetch ends at once.
                    initialFetch = false;
                }

                readyToLoad = true;

                adapter.notifyDataSetChanged();

                // A prepend keeps the anchor row at its saved offset unless the user is scrolling
                // or the caller asked for the end.
                if( prepend && !scrollToEnd && !userScrolling ) {
                    listView.setSelectionFromTop( anchorPosition, anchorTop );
                }

                // The load-more header stays visible while the manager holds more promotions than
                // the adapter shows.
                if( AppContainer.getInstance().getPromotionsManager().getPromotions().size() > adapter.getPromotionCount() ) {
                    loadMoreView.setVisibility( View.VISIBLE );
                } else {
                    loadMoreView.setVisibility( View.GONE );
                }

                // Appended batches always jump to the bottom.
                if( !prepend ) {
                    scrollToBottom();
                }

                if( scrollToEnd )
                {
                    // With one header and 20 rows the final position is 20; if that row is
                    // visible, the unread count is reset to 0.
                    if( listView.getLastVisiblePosition() == adapter.getCount() + listView.getHeaderViewsCount() - 1 )
                    {
                        AppContainer.getInstance().getPromotionsManager().setUnreadCount( 0 );
                    }
                }

            }});



    }

    public PromotionDateTracker getMainModel() {
        return mainModel;
    }

    /**
     * Portrait also fires the onScrollReady hook; both branches scroll only when atBottom is set.
     */
    public void onConfigurationChanged() {
        if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
            scrollToBottomAndNotify();
        } else {
            scrollToBottomIfAtBottom();
        }
    }

    @SuppressLint( "NewApi" )
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d( "PromotionsLayout", "inflating" );

        // Screen size is read first and the list set up before the onLayoutReady hook; the overlay
        // comes to the front last so it draws over the list.
        loadScreenSize();
        setupListView();

        onLayoutReady();

        setupFooterClick();

        bringOverlayToFront();
    }


    public void refreshAdapter() {

        adapter.notifyDataSetChanged();

    }

    /**
     * Without forceNotify the list is not told about the cleared data until the next notify.
     */
    public void clearAdapter( boolean forceNotify ) {
        adapter.clear();

        if( forceNotify ) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Jumps to the last list position, header included, after 100 ms, and again after 600 ms
     * unless a scroll in between cleared atBottom. Exceptions are only logged.
     */
    public void scrollToBottom() {
        listView.postDelayed( new Runnable() {
            @Override
            public void run() {
                try {
                    listView.setSelection( listView.getAdapter().getCount() - 1 );
                } catch( Exception e ) {
                    AppLogger.verbose( "PromotionsLayout", "scrollToBottom raised exception " + e );
                }
            }
        }, 100 );

        listView.postDelayed( new Runnable() {
            @Override
            public void run() {
                if( atBottom ) {
                    try {
                        listView.setSelection( listView.getAdapter().getCount() - 1 );
                    } catch( Exception e ) {
                        AppLogger.verbose( "PromotionsLayout", "scrollToBottom raised exception " + e );
                    }
                }
            }
        }, 600 );

        // after scrolling to the bottom the list is treated as being at the bottom
        atBottom = true;
    }


    /**
     * The model is handed the same adapter the list shows.
     */
    public void setModel( PromotionDateTracker model ) {
        mainModel = model;
        mainModel.setAdapter( adapter );
    }

    /**
     * The listener is also passed on to the adapter.
     */
    public void setViewListener( PromotionsListener listener ) {
        viewListener = listener;
        adapter.setViewListener( viewListener );
    }


    public void onScrollReady() { }

    public void onLayoutReady() { }

    public void scrollToBottomIfAtBottom()
    {
        if( atBottom )
            scrollToBottom();
    }

    public void scrollToBottomAndNotify() {
        if( atBottom )
            scrollToBottom();

        onScrollReady();
    }

    /**
     * Model changes refresh the list on the main thread, except during the initial fetch, when
     * addPromotions does the refresh.
     */
    @Override
    public void onUpdate() {
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {

            @Override
            public void run() {
                if( !initialFetch ) {
                    adapter.notifyDataSetChanged();
                }

            }});
    }
}
