/*
 * Builds a two-level tabbed picker for emoticons and stickers in a chat screen. initTabs creates
 * the outer emoticons/stickers tabs and restores the last one from preferences. It builds each
 * inner tab host only when its manager reports loaded data; otherwise ensureEmojiLoaded and
 * ensureStickersLoaded build it later, and flags make sure each host is built at most once. Both
 * inner hosts start with a hidden dummy tab at index 0, paired with a toggle button that shows a
 * separate full grid, so the real tabs start at index 1 and their tags equal their indices.
 * Selected tab indices are saved in the clearable preferences store and restored on the next
 * build. animateEmojiTab and animateStickerTab step one tab at a time with slide animations, which
 * initTabs must load first.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.StickerManager;
import com.velvevel.talk.managers.EmoticonsManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.adapters.ChatImageAdapter;
import com.velvevel.talk.views.adapters.EmojiGridAdapter;
import com.velvevel.talk.views.customwidgets.SwipeScrollView;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;
import com.velvevel.talk.views.customwidgets.SpacerFrameLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class EmojiStickersLayout extends FrameLayout implements View.OnClickListener
{
    /**
     * Passed to every EmojiGridAdapter when it is created, so set it before the emoji tabs are
     * built.
     */
    private WoowEditTextRegular editText;
    private TabHost stickersTabHost;
    private TabHost emojiTabHost;
    /**
     * Index of the last selected emoji tab, with 0 for the dummy tab. Only the emoji tab listener
     * writes it.
     */
    private int selectedEmojiTab;
    /**
     * Every sticker adapter that should receive mainViewListener: one per shown category, then the
     * all-stickers adapter. It stays null until setupStickerTabs runs, and setMainViewListener
     * checks for that.
     */
    private ArrayList<ChatImageAdapter> stickerAdapters;
    /**
     * Static, so the value computed by the latest initTabs call is shared by all instances.
     * setupStickerTabs reads it to decide whether the seasonal category gets a tab.
     */
    private static boolean seasonal = false;
    private ChatLayout.ChatListener mainViewListener;
    private Context context;
    /**
     * Set at the start of each setup method so ensureStickersLoaded and ensureEmojiLoaded build
     * each tab host at most once.
     */
    private boolean stickersLoaded = false;
    private boolean emojisLoaded = false;
    private ToggleButton emojiToggle;

    /**
     * Loaded by loadAnimations from initTabs. They stay null until then, and the animate methods
     * depend on them.
     */
    private Animation exitNextAnimation, enterNextAnimation, enterPrevAnimation, exitPrevAnimation;

    public EmojiStickersLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
    }

    /**
     * Returns the left and right padding in pixels for each sticker tab indicator. It is sized so
     * that the whole slots that fit, plus half a slot, fill the screen width.
     */
    private int calculateColumns()
    {
        // get screen width
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();

        // get tab width
        Drawable tabDraw = getResources().getDrawable(R.drawable.stickers_tab_bg);
        int tabWidth = tabDraw.getIntrinsicWidth();

        // Example: width 1080, tab 100 and dimen_10 of 10 give 1080/120 = 9 whole slots. Then 9 -
        // 0.5 = 8.5, and 1080/8.5 ≈ 127.06. Subtracting 100 gives ≈ 27.06, which is truncated to
        // 27 and halved to 13.
        return (int) (width / (width / (tabWidth + 2 * (int) getResources().getDimension(R.dimen.dimen_10)) - 0.5)
                - tabWidth) / 2;

    }

    /**
     * Inflates an emoji tab indicator and sets its icon. With a null parent the view stays
     * unattached until TabHost adds it.
     */
    private static View createEmojiTabView(Context context, Drawable icon)
    {
        LayoutInflater mInflater = LayoutInflater.from(context);

        View view = mInflater.inflate(R.layout.emoji_tab, null);
        ImageView tab = (ImageView) view.findViewById(R.id.tabImage);
        tab.setImageDrawable(icon);

        return view;
    }

    /**
     * Same as createEmojiTabView, but inflates the sticker tab layout, whose side padding
     * addStickerTab widens afterwards.
     */
    private static View createStickerTabView(Context context, Drawable icon)
    {
        LayoutInflater mInflater = LayoutInflater.from(context);

        View view = mInflater.inflate(R.layout.stickers_tab, null);
        ImageView tab = (ImageView) view.findViewById(R.id.tabImage);
        tab.setImageDrawable(icon);

        return view;
    }

    /**
     * The prev animations go with moving to a lower tab index and the next animations with a
     * higher one, as used by both animate methods.
     */
    private void loadAnimations()
    {
        enterPrevAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_prev_view);
        exitNextAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_next_view);
        enterNextAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_next_view);
        exitPrevAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_prev_view);
    }

    /**
     * Builds the emoji tab host: fills seven grids from EmoticonsManager maps, adds a dummy tab
     * and six icon tabs, and wires the toggle that shows the server emoticon grid. It then
     * restores the saved tab and installs swipe handling. It marks emojis as loaded first so it
     * runs only once.
     */
    private void setupEmojiTabs()
    {
        emojisLoaded = true;
        final GridView people = (GridView) findViewById(R.id.peopleEmoticons);
        final GridView home = (GridView) findViewById(R.id.homeEmoticons);
        final GridView animals = (GridView) findViewById(R.id.animalEmoticons);
        final GridView numbers = (GridView) findViewById(R.id.numberEmoticons);
        final GridView meals = (GridView) findViewById(R.id.mealEmoticons);
        final GridView places = (GridView) findViewById(R.id.placesEmoticons);
        GridView others = (GridView) findViewById(R.id.othersEmoticons);

        Drawable emoticon = ContextCompat.getDrawable(context, R.drawable.emotion_24);
        // Column width comes from the intrinsic width of the emotion_24 drawable, falling back to
        // 88 pixels when that drawable cannot be loaded.
        int emWidth = emoticon != null? emoticon.getIntrinsicWidth(): 88;

        people.setColumnWidth(emWidth);
        home.setColumnWidth(emWidth);
        animals.setColumnWidth(emWidth);
        numbers.setColumnWidth(emWidth);
        meals.setColumnWidth(emWidth);
        places.setColumnWidth(emWidth);
        others.setColumnWidth(emWidth);

        EmoticonsManager emoticonsManager = AppContainer.getInstance().getEmoticonsManager();
        emoticonsManager.loadServerEmoticons();
        // Each grid lists the keys of one manager map, in that map's iteration order. The people
        // grid gets the server emoticons fetched just above.
        LinkedList<String> smileys = new LinkedList<String>(emoticonsManager.getServerEmoticons().keySet());
        people.setAdapter(new EmojiGridAdapter(context, smileys, editText));
        LinkedList<String> objects = new LinkedList<String>(emoticonsManager.getPrimaryEmoticons().keySet());
        home.setAdapter(new EmojiGridAdapter(getContext(), objects, editText));
        LinkedList<String> nature = new LinkedList<String>(emoticonsManager.getEmoticonsKeys().keySet());
        animals.setAdapter(new EmojiGridAdapter(getContext(), nature, editText));
        LinkedList<String> places_i = new LinkedList<String>(emoticonsManager.getEmoticonsSymbols().keySet());
        numbers.setAdapter(new EmojiGridAdapter(getContext(), places_i, editText));
        LinkedList<String> meals_i = new LinkedList<String>(emoticonsManager.getEmoticonsNames().keySet());
        meals.setAdapter(new EmojiGridAdapter(getContext(), meals_i, editText));
        LinkedList<String> symbols = new LinkedList<String>(emoticonsManager.getEmoticonsAliases().keySet());
        places.setAdapter(new EmojiGridAdapter(getContext(), symbols, editText));
        LinkedList<String> others_i = new LinkedList<String>(emoticonsManager.getEmoticonsExtra().keySet());
        others.setAdapter(new EmojiGridAdapter(getContext(), others_i, editText));

        emojiTabHost = (TabHost) findViewById(R.id.emoji_tab_host);
        emojiTabHost.setup();
        emojiTabHost.getTabWidget().setStripEnabled(true);

        // The dummy tab at index 0 has a hidden indicator, so it shows no tab. It shifts the real
        // tabs to indices 1 to 6, which match their tags.
        View dummy = new SpacerFrameLayout(getContext());
        emojiTabHost.addTab(emojiTabHost.newTabSpec("dummy")
                .setIndicator(dummy)
                .setContent(R.id.dummyTab));
        dummy.setVisibility(View.GONE);

        // Icons and contents are paired by position, not by name: tab 1 shows homeEmoticons, and
        // so on up to tab 6 with othersEmoticons. The people grid is never a tab's content.
        View tab1 = createEmojiTabView(emojiTabHost.getContext(), context.getResources().getDrawable(R.drawable.smiley_emoticon));
        emojiTabHost.addTab(emojiTabHost.newTabSpec("1")
                .setIndicator(tab1)
                .setContent(R.id.homeEmoticons));

        View tab2 = createEmojiTabView(emojiTabHost.getContext(), context.getResources().getDrawable(R.drawable.objects_emoticon));
        emojiTabHost.addTab(emojiTabHost.newTabSpec("2")
                .setIndicator(tab2)
                .setContent(R.id.animalEmoticons));

        View tab3 = createEmojiTabView(emojiTabHost.getContext(), context.getResources().getDrawable(R.drawable.people_emoticon));
        emojiTabHost.addTab(emojiTabHost.newTabSpec("3")
                .setIndicator(tab3)
                .setContent(R.id.numberEmoticons));

        View tab4 = createEmojiTabView(emojiTabHost.getContext(), context.getResources().getDrawable(R.drawable.symbols_emoticon));
        emojiTabHost.addTab(emojiTabHost.newTabSpec("4")
                .setIndicator(tab4)
                .setContent(R.id.mealEmoticons));

        View tab5 = createEmojiTabView(emojiTabHost.getContext(), context.getResources().getDrawable(R.drawable.nature_emoticon));
        emojiTabHost.addTab(emojiTabHost.newTabSpec("5")
                .setIndicator(tab5)
                .setContent(R.id.placesEmoticons));

        View tab6 = createEmojiTabView(emojiTabHost.getContext(), context.getResources().getDrawable(R.drawable.places_object));
        emojiTabHost.addTab(emojiTabHost.newTabSpec("6")
                .setIndicator(tab6)
                .setContent(R.id.othersEmoticons));

        // Checking the toggle shows the people grid, disables the toggle so it cannot be unchecked
        // directly, and moves to the dummy tab. Only a switch to a real tab unchecks it, which
        // hides the grid and enables the toggle again.
        emojiToggle = (ToggleButton) findViewById(R.id.toggleEmoji);
        emojiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    people.setVisibility(View.VISIBLE);
                    emojiToggle.setEnabled(false);
                    if(emojiTabHost.getCurrentTab() != 0)
                    {
                        emojiTabHost.setCurrentTab(0);
                    }
                }
                else
                {
                    people.setVisibility(View.GONE);
                    emojiToggle.setEnabled(true);
                }
            }
        });

        emojiTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                // Maps the tab tag to its index and saves it as last_emoji_tab. Unless the change
                // only unchecks the toggle, it then reloads the server emoticons and rebuilds the
                // people grid adapter.
                int lObjectId;

                // Selecting the dummy tab also shows the people grid and disables the toggle, even
                // when the toggle is not yet checked.
                if(tabId.equals("dummy"))
                {
                    people.setVisibility(View.VISIBLE);
                    emojiToggle.setEnabled(false);
                    lObjectId = 0;
                }
                else
                {
                    lObjectId = Integer.parseInt(tabId);
                }

                AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setInt("last_emoji_tab", lObjectId);
                selectedEmojiTab = lObjectId;

                if(emojiToggle.isChecked())
                {
                    if(!tabId.equals("dummy"))
                    {
                        emojiToggle.setChecked(false);
                    }
                    else
                    {
                        emoticonsManager.loadServerEmoticons();
                        LinkedList<String> smileys = new LinkedList<String>(emoticonsManager.getServerEmoticons().keySet());
                        people.setAdapter(new EmojiGridAdapter(getContext(), smileys, editText));
                    }
                }
                else
                {
                    emoticonsManager.loadServerEmoticons();
                    LinkedList<String> smileys = new LinkedList<String>(emoticonsManager.getServerEmoticons().keySet());
                    people.setAdapter(new EmojiGridAdapter(getContext(), smileys, editText));
                }
            }
        });

        // The listener is registered before this call, so restoring a tab other than 0 fires it,
        // which saves the index and reloads as above. The default of 1 selects the first real tab.
        int last_emoji_tab = AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readInt("last_emoji_tab", 1);

        emojiTabHost.setCurrentTab(last_emoji_tab);

        // TabHost is already on tab 0 after the first addTab, so restoring 0 changes nothing and
        // fires no listener. Checking the toggle here shows the people grid instead.
        if(last_emoji_tab == 0)
        {
            emojiToggle.setChecked(true);
        }

        int[] position = new int[7];

        for(int i=0; i<7; i++)
        {
            position[i] = 0;
        }

        // Hands this layout to the scroll view and stops parents from intercepting its touches.
        final SwipeScrollView scrollEmoji = (SwipeScrollView) findViewById(R.id.scrollEmoji);
        scrollEmoji.requestDisallowInterceptTouchEvent(true);
        scrollEmoji.setLayout(this);
        scrollEmoji.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener. On
                // ACTION_UP the lift position goes to trackSwipe. Every event except DOWN is then
                // passed to the view's own onTouchEvent.
                int action = event.getAction();
                switch(action)
                {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollEmoji.trackSwipe(event.getX(), event.getY());
                        break;
                }

                return v.onTouchEvent(event);
            }
        });
    }

    /**
     * Fills gridView with the stickers of manager category categoryIndex and registers its adapter.
     * Then adds a tab tagged tabIndex+1 whose icon is named from category and whose content is the view
     * catId.
     */
    private View addStickerTab(GridView gridView, long category, int tabIndex, int categoryIndex, int colWidth, int catId)
    {
        StickerManager stickerManager = AppContainer.getInstance().getStickerManager();

        ChatImageAdapter chatImageAdapter = new ChatImageAdapter(getContext(), stickerManager.getCategoryStickers(categoryIndex));
        gridView.setAdapter(chatImageAdapter);
        // The column width is fixed at dimen_70. The colWidth argument only pads the tab
        // indicator.
        gridView.setColumnWidth((int) getResources().getDimension(R.dimen.dimen_70));
        // Registered so that initTabs, ensureStickersLoaded and setMainViewListener can attach the
        // item listener to it.
        stickerAdapters.add(chatImageAdapter);

        // The icon is looked up by name from the category id, so a drawable named this way must
        // exist for each shown category.
        int resourceId = getResources().getIdentifier("stickers_tab_category_"+category, "drawable", context.getPackageName());
        View view = createStickerTabView(stickersTabHost.getContext(), context.getResources().getDrawable(resourceId));
        // The tag is tabIndex+1 because the dummy tab occupies index 0.
        stickersTabHost.addTab(stickersTabHost.newTabSpec((String.valueOf(tabIndex+1)))
                .setIndicator(view)
                .setContent(catId));
        // Padding both sides by colWidth spaces the indicators as computed by calculateColumns.
        view.setPadding(colWidth, view.getPaddingTop(), colWidth, view.getPaddingBottom());

        return view;
    }

    /**
     * Builds the sticker tab host: a hidden dummy tab at index 0, one tab per category (skipping
     * the seasonal pack out of season), and a toggle-driven grid of all stickers. It also adds
     * swipe handling that scrolls the tab strip. It reads seasonal, so initTabs must have run
     * first.
     */
    private void setupStickerTabs()
    {
        stickersLoaded = true;
        final StickerManager stickerManager = AppContainer.getInstance().getStickerManager();

        stickerAdapters = new ArrayList<>();

        // Out of season exactly one category is expected to be skipped, so the arrays hold one
        // slot less. Example: a CATEGORY_COUNT of 8 would give 7 slots and tab indices 1 to 7.
        int size = seasonal? StickerManager.CATEGORY_COUNT: StickerManager.CATEGORY_COUNT-1;
        final GridView[] gridView = new GridView[size];
        final View[] tabs = new View[size];

        stickersTabHost = (TabHost) findViewById(R.id.tabhost);
        stickersTabHost.setup();
        stickersTabHost.getTabWidget().setStripEnabled(true);

        View dummy = new SpacerFrameLayout(getContext());

        stickersTabHost.addTab(stickersTabHost.newTabSpec("dummy")
                .setIndicator(dummy)
                .setContent(R.id.dummyTab));
        dummy.setVisibility(View.GONE);

        int colWidth = calculateColumns();

        // j counts the tabs actually added and i counts categories. After a skip the tab tags stay
        // contiguous, while the grid view id still comes from the category index i.
        int j=0;
        for (int i = 0; i<StickerManager.CATEGORY_COUNT; i++)
        {
            String category_name = "stickers_" + i + "_category";

            int catId = getResources().getIdentifier(category_name, "id", context.getPackageName());
            // Reads the first sticker of each category, so every category must hold at least one
            // sticker.
            String thumbURL = stickerManager.getCategoryStickers(i).get(0).getThumbUrl();
            long category = stickerManager.getCategoryStickers(i).get(0).getCategoryId();

            // Out of season, the category whose first thumbnail URL equals the pack_christmas_1
            // string is skipped: it gets no grid lookup, no adapter and no tab.
            if (!seasonal) //is not in the season!
            {
                if(thumbURL.equals(getResources().getString(R.string.pack_christmas_1)))
                {
                    continue;
                }
            }

            gridView[j] = (GridView) findViewById(catId);
            tabs[j] = addStickerTab(gridView[j], category, j, i, colWidth, catId);
            j++;
        }

        // ALL::

        int category_name = R.id.stickers_all;

        // The all-stickers grid is not the content of any tab; only the toggle shows it. Its
        // adapter is added last to stickerAdapters.
        final GridView gvAllStickers = (GridView) findViewById(category_name);
        // Loads the stickers from the database before getAllStickers is read.
        stickerManager.loadStickersFromDb();
        final ChatImageAdapter allStickers = new ChatImageAdapter(getContext(), stickerManager.getAllStickers());
        gvAllStickers.setAdapter(allStickers);
        stickerAdapters.add(allStickers);

        final HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.scrollStickers);

        final ToggleButton toggleButton = (ToggleButton) findViewById(R.id.toggleStickers);
        // Same toggle pattern as for emojis: checking shows the grid, disables the toggle and
        // selects the dummy tab. A later switch to a real tab unchecks it.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    gvAllStickers.setVisibility(View.VISIBLE);
                    toggleButton.setEnabled(false);
                    stickersTabHost.setCurrentTab(0);
                }
                else
                {
                    gvAllStickers.setVisibility(View.GONE);
                    toggleButton.setEnabled(true);
                }
            }
        });

        // Both toggles get the tab padding so they line up with the indicators. The emoji toggle
        // is padded only if the emoji tabs were built before this method.
        toggleButton.setPadding(colWidth, toggleButton.getPaddingTop(), colWidth, toggleButton.getPaddingBottom());
        if(emojiToggle != null)
        {
            emojiToggle.setPadding(colWidth, emojiToggle.getPaddingTop(), colWidth, emojiToggle.getPaddingBottom());
        }

        stickersTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                int lObjectId;

                // While the toggle is checked, a real tab unchecks it. The dummy tab instead
                // rebuilds the all-stickers adapter from the database, attaches the item listener
                // to it directly and removes the old adapter from stickerAdapters.
                if(toggleButton.isChecked())
                {
                    if(!tabId.equals("dummy"))
                    {
                        toggleButton.setChecked(false);
                    }
                    else
                    {
                        stickerManager.loadStickersFromDb();
                        ChatImageAdapter allStickers = new ChatImageAdapter(getContext(), stickerManager.getAllStickers());
                        allStickers.setOnItemActionListener(mainViewListener);
                        stickerAdapters.remove(gvAllStickers.getAdapter());
                        gvAllStickers.setAdapter(allStickers);
                    }
                }
                if(tabId.equals("dummy"))
                {

                    lObjectId = 0;
                }
                else
                {
                    lObjectId = Integer.parseInt(tabId);
                }

                // The tag parses to the tab index because the dummy tab holds index 0.
                AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setInt("last_stickers_tab", lObjectId);

            }
        });

        int last_sticker_tab = AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readInt("last_stickers_tab", 1);
        // There are size + 1 tabs, so size is the highest valid index. Example: a stored 8 with
        // size 7 becomes 7, the last category tab, as happens when the season ends and one tab is
        // dropped.
        if(last_sticker_tab > size)
        {
            last_sticker_tab = size;
        }

        stickersTabHost.setCurrentTab(last_sticker_tab);

        // As with emojis, restoring 0 fires no tab change, so the toggle is checked here to show
        // the all-stickers grid.
        if(last_sticker_tab == 0)
        {
            toggleButton.setChecked(true);
        }

        SwipeScrollView scrollStickers = (SwipeScrollView) findViewById(R.id.scrollStickers1);
        scrollStickers.requestDisallowInterceptTouchEvent(true);
        scrollStickers.setLayout(this);
        // Type 1 is set only on this scroll view; the emoji scroll view keeps its default type.
        scrollStickers.setType(1);
        scrollStickers.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch(action)
                {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollStickers.trackSwipe(event.getX(), event.getY());
                        // After the swipe, the strip is scrolled so the current tab sits about
                        // three tab widths from the left edge, using the first tab's width for
                        // every tab. Example: tab 5 with 120-pixel tabs scrolls to 240.
                        int scrollTo = (stickersTabHost.getCurrentTab()-3)*(tabs[0].getWidth());
                        scroller.scrollTo(scrollTo, 0);
                        break;
                    // Events other than down, move and up are passed straight to the view. For
                    // move and up, the pass-through happens after the switch.
                    default:
                        return v.onTouchEvent(event);
                }
                return v.onTouchEvent(event);
            }
        });
    }

    /**
     * Sets up the outer emoticons and stickers tabs, restores the last chosen one and loads the
     * animations. It then builds each inner host whose data is already loaded; the others wait for
     * ensureEmojiLoaded or ensureStickersLoaded.
     */
    public void initTabs()
    {
        Date date = new Date();
        DateFormat formatter = new SimpleDateFormat("MM-dd", Locale.US);
        String today = formatter.format(date);

        // Compares MM-dd strings, which sort like dates within a year. The season runs from 11-01
        // through 12-31 and from 01-01 through 01-15. Example: 06-10 is below 11-01 and above
        // 01-15, so it is not seasonal, while 12-20 and 01-15 are seasonal.
        if(today.compareTo("11-01") < 0 && today.compareTo("01-15") > 0) //not in the season!
        {
            seasonal = false;
        }
        else
        {
            seasonal = true;
        }

        TabHost tabHost = (TabHost) findViewById(R.id.outerTabHost);
        tabHost.setup();

        tabHost.getTabWidget().setStripEnabled(true);

        View smileys = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView text = (TextView) smileys.findViewById(R.id.tabText);
        text.setText(context.getString(R.string.emoticons));

        tabHost.addTab(tabHost.newTabSpec("emoticons")
                .setIndicator(smileys)
                .setContent(R.id.emojiTab));

        View stickers = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView stickersText = (TextView) stickers.findViewById(R.id.tabText);
        stickersText.setText(context.getString(R.string.stickers));

        tabHost.addTab(tabHost.newTabSpec("stickers")
                .setIndicator(stickers)
                .setContent(R.id.stickersTab));

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            public void onTabChanged(String tabId)
            {
                // The tag is stored as given. The restore below treats any value other than
                // emoticons as the stickers tab.
                AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setString("pref_last_tab_emoji_or_stickers", "" + tabId);
            }
        });

        // The listener is registered before the restore, so selecting tab 1 writes the same tag
        // again. Tab 0 is already current and fires nothing.
        String lastTab = AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readString("pref_last_tab_emoji_or_stickers", "emoticons");

        if (lastTab.equals("emoticons")) {
            tabHost.setCurrentTab(0);
        }
        else {
            tabHost.setCurrentTab(1);
        }

        // The animations load before any tab host is built and before either animate method can
        // use them.
        loadAnimations();

        if(AppContainer.getInstance().getEmoticonsManager().isLoaded())
        {
            setupEmojiTabs();
        }

        if(AppContainer.getInstance().getStickerManager().isLoaded())
        {
            // mainViewListener is still null here if setMainViewListener has not been called yet.
            // setMainViewListener applies it later to these same adapters.
            setupStickerTabs();
            for(int i=0; i<stickerAdapters.size(); i++)
            {
                stickerAdapters.get(i).setOnItemActionListener(mainViewListener);
            }
        }
    }

    /**
     * Builds the emoji tabs on first call. Unlike initTabs, it does not check whether the emoticon
     * manager is loaded.
     */
    public void ensureEmojiLoaded()
    {
        if(!emojisLoaded)
        {
            setupEmojiTabs();
        }
    }

    /**
     * Works like ensureEmojiLoaded, and also attaches the current mainViewListener to every
     * sticker adapter just created.
     */
    public void ensureStickersLoaded()
    {
        if(!stickersLoaded)
        {
            setupStickerTabs();
            for(int i=0; i<stickerAdapters.size(); i++)
            {
                stickerAdapters.get(i).setOnItemActionListener(mainViewListener);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // No view id is handled, so every click reaches default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    /**
     * forward moves to the lower neighbour and back moves to the higher one, each with an exit and
     * then an enter animation. forward stops at tab 1 so the dummy tab is never reached, and back
     * stops at the last tab. setupEmojiTabs and initTabs must have run first.
     */
    public void animateEmojiTab(boolean forward)
    {
        View view = emojiTabHost.getCurrentView();
        if(forward)
        {
            if(emojiTabHost.getCurrentTab() != 1) //exclude dummy tab
            {
                view.startAnimation(exitPrevAnimation);
                emojiTabHost.setCurrentTab(emojiTabHost.getCurrentTab()-1);
                emojiTabHost.getCurrentView().startAnimation(enterPrevAnimation);
            }
        }
        else
        {
            if(emojiTabHost.getCurrentTab() != emojiTabHost.getTabWidget().getTabCount() - 1)
            {
                emojiTabHost.getCurrentView().startAnimation(exitNextAnimation);
                emojiTabHost.setCurrentTab(emojiTabHost.getCurrentTab()+1);
                emojiTabHost.getCurrentView().startAnimation(enterNextAnimation);
            }
        }
    }

    /**
     * Steps through the sticker host the same way as animateEmojiTab, and does nothing while the
     * sticker tabs are not built.
     */
    public void animateStickerTab(boolean forward)
    {
        if(null != stickersTabHost)
        {

            View view = stickersTabHost.getCurrentView();
            if(forward)
            {
                if(stickersTabHost.getCurrentTab() != 1) //exclude dummy tab
                {
                    view.startAnimation(exitPrevAnimation);
                    stickersTabHost.setCurrentTab(stickersTabHost.getCurrentTab()-1);
                    stickersTabHost.getCurrentView().startAnimation(enterPrevAnimation);
                }
            }
            else
            {
                if(stickersTabHost.getCurrentTab() != stickersTabHost.getTabWidget().getTabCount() - 1)
                {
                    stickersTabHost.getCurrentView().startAnimation(exitNextAnimation);
                    stickersTabHost.setCurrentTab(stickersTabHost.getCurrentTab()+1);
                    stickersTabHost.getCurrentView().startAnimation(enterNextAnimation);
                }
            }
        }
    }

    /**
     * The field is passed to emoji adapters when they are created, so setting it after
     * setupEmojiTabs does not reach the grids built there.
     */
    public void setEditText(WoowEditTextRegular editText)
    {
        this.editText = editText;
    }

    /**
     * Stores the listener for adapters built later and applies it now to every sticker adapter
     * already built.
     */
    public void setMainViewListener(ChatLayout.ChatListener mainViewListener)
    {
        this.mainViewListener = mainViewListener;
        if(null != stickerAdapters)
        {
            for (int i = 0; i < stickerAdapters.size(); i++)
            {
                stickerAdapters.get(i).setOnItemActionListener(mainViewListener);
            }
        }
    }
}
