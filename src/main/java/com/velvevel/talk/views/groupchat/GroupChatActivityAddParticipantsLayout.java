/*
 * Drives the screen that picks contacts, either for a new group chat or to add to an existing one,
 * reading its state from a GroupChatEditor. onFinishInflate runs initViews, which restyles the
 * SearchView, wires the search, back and start handlers, and prepares two lists: a vertical one of
 * selectable contacts and a horizontal strip of selected ones. Each model update goes through
 * updateAdapters, which creates both adapters on the first pass and refreshes them after that, and
 * then calls updateHeader to recompute the texts, strip visibility and button label.
 * notifySelectionChanged offers item-level notifications for a single toggle. Whether the model
 * has a creator conversation decides between add mode and create mode throughout.
 */
package com.velvevel.talk.views.groupchat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.groupchat.GroupChatEditor;
import com.velvevel.talk.pojos.interfaces.ItemHolder;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.GroupChatContactsSelectableListAdapter;
import com.velvevel.talk.views.adapters.GroupChatContactsSelectedListAdapter;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GroupChatActivityAddParticipantsLayout extends BaseLayout implements UpdateListener<GroupChatEditor> {
    private GroupChatEditor model;
    private TextView subtitleTextView;
    private WoowTextViewRegular titleTextView;
    private ImageView backButton;
    private ImageView searchIcon;
    private RelativeLayout searchBackground;
    private SearchView searchView;
    private Button startGroupChatButton;
    private TopBarLayout topBarLayout;
    private RecyclerView selectedRecyclerView;
    private GroupChatContactsSelectedListAdapter selectedAdapter;
    private LinearLayoutManager selectedLayoutManager;
    private View separatorView;
    private RecyclerView contactsRecyclerView;
    private GroupChatContactsSelectableListAdapter contactsAdapter;
    /**
     * This listener is handed to both adapters when they are created, so it must be set before the
     * first update.
     */
    private ParticipantsListener viewListener;
    private Context context;
    /** Selection size at the last header update; a new pick clears the search query. */
    private int lastSelectedCount;

    public GroupChatActivityAddParticipantsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        startGroupChatButton = findViewById(R.id.buttonStartGroupChatGroupChatActivityAddParticipantsLayout);
        startGroupChatButton.setOnClickListener(v -> {
            // The copy is a new list, so the listener receives a list that later structural
            // changes to the model's list do not alter.
            List<Participant> allContacts = new ArrayList<>(model.getAllMembers());
            // When a conversation exists and multi-select is off, the button adds members. In
            // every other case it creates a group, including multi-select with a creator.
            Conversation groupChat = model.getCreator();
            // In add mode the existing participants count toward the total; in create mode the
            // creator is null and only the selection counts.
            int total = allContacts.size() + (groupChat != null ? groupChat.getParticipantCount() : 0);

            // At least one contact must be selected, and the combined size may be at most 499. For
            // example, 490 participants plus 10 selected gives 500, which is refused.
            if (allContacts.isEmpty())
                Toast.makeText(context, getContext().getString(R.string.group_chat_title_must_select_participants), Toast.LENGTH_SHORT).show();
            else if (total > 499)
                Toast.makeText(context, String.format(getContext().getString(R.string.group_chat_plural_cannot_exceeded), 500), Toast.LENGTH_SHORT).show();
            else if (groupChat != null && !model.isMultiSelect()) viewListener.onAddMembers(allContacts);
            else viewListener.onCreateGroup(allContacts);
        });

        searchBackground = (RelativeLayout) findViewById(R.id.dummySearchBackground);
        backButton = (ImageView) findViewById(R.id.backButtonDummySearchView);
        subtitleTextView = (TextView) findViewById(R.id.searchViewDummyTextView);
        titleTextView = findViewById(R.id.dummyMembersSelectedTextView);
        searchIcon = findViewById(R.id.dummySearchViewIcon);
        // The static icon is hidden and the real SearchView is shown in its place.
        searchIcon.setVisibility(GONE);

        searchView = (SearchView) findViewById(R.id.dummySearchView);
        searchView.setVisibility(VISIBLE);

        // These ids belong to the framework's SearchView layout, so they are resolved by name at
        // runtime.
        int searchIconId = searchView.getContext().getResources().getIdentifier("android:id/search_button", null, null);
        ImageView searchButtonImage = (ImageView) searchView.findViewById(searchIconId);
        searchButtonImage.setImageResource(R.drawable.ic_search_dark_gray);
        searchButtonImage.setBackground(getResources().getDrawable(R.drawable.transparent));

        int plateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View plate = searchView.findViewById(plateId);
        // When the plate is not found, its default background stays.
        if (plate != null) plate.setBackgroundColor(Color.TRANSPARENT);

        int hintId = getResources().getIdentifier("android:id/search_src_text", null, null);
        // This text field is the target of the reflective setHint call below.
        View hint = searchView.findViewById(hintId);

        // the search text field class is hidden, so its hint is set through reflection
        try {
            Class<?> searchAutoCompleteClass = Class.forName("android.widget.SearchView$SearchAutoComplete");
            Method setHintMethod = searchAutoCompleteClass.getMethod("setHint", CharSequence.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            ssb.append(getResources().getString(R.string.search_participants_hint));

            // If the class, method, access or call fails, the exception is printed and the field
            // keeps its default hint.
            setHintMethod.invoke(hint, ssb);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        }

        topBarLayout = (TopBarLayout) findViewById(R.id.topBarLayoutGroupChatActivityAddParticipant);

        // Expanding the search turns the top bar white and hides both header texts.
        searchView.setOnSearchClickListener(v -> {
            topBarLayout.setBackgroundColor(getResources().getColor(R.color.White));
            subtitleTextView.setVisibility(GONE);
            titleTextView.setVisibility(GONE);
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke filters the contacts adapter, and returning false leaves
                // SearchView's default handling in place.
                contactsAdapter.getFilter().filter(s);
                return false;
            }
        });

        // Returning true consumes the close event, so this listener collapses the view itself. The
        // subtitle comes back only in create mode.
        searchView.setOnCloseListener(() -> {
            topBarLayout.setBackgroundColor(getResources().getColor(R.color.ToastBackgroundColor));
            if (model.getCreator() != null) subtitleTextView.setVisibility(GONE);
            else subtitleTextView.setVisibility(VISIBLE);

            titleTextView.setVisibility(VISIBLE);
            searchView.onActionViewCollapsed();
            return true;
        });

        // The back area also serves as the search exit. With search open it collapses it the same
        // way the close listener does; otherwise it hides the keyboard and calls
        // onBackButtonPressed.
        searchBackground.setOnClickListener(v -> {
            if (!searchView.isIconified()) {
                topBarLayout.setBackgroundColor(getResources().getColor(R.color.ToastBackgroundColor));
                if (model.getCreator() != null) subtitleTextView.setVisibility(GONE);
                else subtitleTextView.setVisibility(VISIBLE);

                titleTextView.setVisibility(VISIBLE);
                searchView.onActionViewCollapsed();
            } else {
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                viewListener.onBackButtonPressed();
            }
        });

        contactsRecyclerView = (RecyclerView) findViewById(R.id.contactsRecyclerViewGroupChatActivityAddParticipants);
        contactsRecyclerView.setHasFixedSize(true);
        // Keeps up to 30 recycled views of type 0 for the contacts list, and the strip below keeps
        // 15.
        contactsRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false);
        contactsRecyclerView.setLayoutManager(linearLayoutManager);

        selectedRecyclerView = (RecyclerView) findViewById(R.id.contactsSelectedRecyclerViewGroupChatActivityAddParticipants);
        selectedRecyclerView.setHasFixedSize(true);
        selectedRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 15);
        selectedLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        selectedRecyclerView.setLayoutManager(selectedLayoutManager);
        separatorView = findViewById(R.id.dummySelectededParticipantsSeparationView);
    }

    /**
     * With picks, create mode shows a count subtitle (only while search is collapsed) and add mode
     * hides the subtitle. With no picks, create mode with search collapsed shows a prompt in the
     * subtitle, and with search open it hides both texts.
     */
    private void updateHeader() {
        final int selectedParticipantsCount = model.getAllMembers().size();

        if (selectedParticipantsCount > 0) {
            if (model.getCreator() == null) {
                titleTextView.setText(context.getString(R.string.select_participants));
                // The format gets the count as a string and 499 as the cap, so 3 picks passes "3"
                // and 499.
                subtitleTextView.setText(String.format(context.getString(R.string.participants_added), String.valueOf(selectedParticipantsCount), 499));
                if (searchView.isIconified()) subtitleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setText(context.getString(R.string.member_selected_plural));
                subtitleTextView.setVisibility(GONE);
            }
            // Visibility is only set when it differs from the current value.
            if (selectedRecyclerView.getVisibility() != VISIBLE) selectedRecyclerView.setVisibility(VISIBLE);
            if (separatorView.getVisibility() != View.VISIBLE) separatorView.setVisibility(View.VISIBLE);
        } else {
            if (model.getCreator() != null) {
                subtitleTextView.setVisibility(GONE);
                titleTextView.setText(context.getString(R.string.member_selected_plural));
            } else if (searchView.isIconified()) {
                subtitleTextView.setVisibility(VISIBLE);
                subtitleTextView.setText(context.getString(R.string.member_selected_plural));
                titleTextView.setText(context.getString(R.string.select_participants));
            } else {
                titleTextView.setVisibility(GONE);
                subtitleTextView.setVisibility(GONE);
            }
            if (selectedRecyclerView.getVisibility() != GONE) selectedRecyclerView.setVisibility(GONE);
            if (separatorView.getVisibility() != GONE) separatorView.setVisibility(GONE);
        }

        // When the selection grew since the last header update and a query is typed, the query is
        // reset. For example, going from 2 to 3 picks clears it, while removals keep it.
        if (selectedParticipantsCount > lastSelectedCount && !TextUtils.isEmpty(searchView.getQuery())) searchView.setQuery("", true);
        lastSelectedCount = selectedParticipantsCount;

        // The button label changes only in add mode without multi-select; otherwise the layout's
        // own text stays.
        if (model.getCreator() != null && !model.isMultiSelect())
            startGroupChatButton.setText(context.getString(R.string.add_to_group_chat));
    }

    @Override
    public void onUpdate() {
        updateAdapters();
    }

    public TopBarLayout getTopBarLayout() {
        return topBarLayout;
    }

    /**
     * Returns -1 for a null or id-less contact. Once the contacts adapter exists, its indexOf
     * answers; before that, the model's selection items are scanned with equals.
     */
    public int indexOfSearchResult(Participant contact) {
        if (contact == null || TextUtils.isEmpty(contact.getId()))
            return -1;
        if (contactsAdapter != null) return contactsAdapter.indexOf(contact);

        List<ItemHolder<Participant>> displayedContacts = model.getSelectionItems();
        if (displayedContacts == null || displayedContacts.isEmpty())
            return -1;

        for (int i = 0; i < displayedContacts.size(); i++) {
            Participant displayed = displayedContacts.get(i).getItem();
            if (displayed != null && displayed.equals(contact)) return i;
        }

        return -1;
    }

    /**
     * Returns the contact's index in the selection, or the list size when it is absent, which is
     * the append position; for example, 4 selected and an unknown contact gives 4. A null contact
     * or list gives -1.
     */
    public int indexOfSelected(Participant contact) {
        if (contact == null) return -1;

        List<Participant> selectedContacts = model.getAllMembers();
        if (selectedContacts == null) return -1;

        for (int i = 0; i < selectedContacts.size(); i++) {
            Participant selected = selectedContacts.get(i);
            if (selected != null && selected.equals(contact)) return i;
        }

        return selectedContacts.size();
    }

    /**
     * The first call builds both adapters from the model's lists. Later calls refresh the
     * contacts, replace the selected list and scroll the strip to its last item.
     */
    public void updateAdapters() {
        if (contactsAdapter == null) {
            contactsAdapter = new GroupChatContactsSelectableListAdapter(context, model.getSelectionItems(), new ArrayList<>(), viewListener);
            contactsAdapter.setSelectable(true);
            contactsRecyclerView.setAdapter(contactsAdapter);
        } else contactsAdapter.refresh();

        if (selectedAdapter == null) {
            // Only the selected-strip adapter receives the creator conversation.
            selectedAdapter = new GroupChatContactsSelectedListAdapter(context, viewListener, model.getAllMembers(), model.getCreator());
            selectedAdapter.setSelectable(true);
            selectedRecyclerView.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.setSelectedContacts(model.getAllMembers());
            selectedAdapter.reload();
            selectedLayoutManager.scrollToPosition(selectedAdapter.getItemCount() - 1);
        }

        updateHeader();
    }

    /**
     * Needs updateAdapters to have run, since both adapters are used directly. An adapterPos of -1
     * means the contact has no row in the contacts list, so only the strip is notified.
     */
    public void notifySelectionChanged(boolean add, int adapterPos, int selectedPos) {
        if (adapterPos != -1) contactsAdapter.notifyItemChanged(adapterPos);
        if (add) selectedAdapter.notifyItemInserted(selectedPos);
        else selectedAdapter.notifyItemRemoved(selectedPos);
        // The strip only scrolls when it has items.
        if (selectedAdapter.getItemCount() > 0)
            selectedRecyclerView.smoothScrollToPosition(selectedAdapter.getItemCount() - 1);
        updateHeader();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so setup runs here.
        initViews();
    }

    /**
     * Only stores and subscribes; the adapters are first built on the next onUpdate or an explicit
     * updateAdapters call.
     */
    public void setModel(GroupChatEditor model) {
        this.model = model;
        model.addListener(this);
    }

    public void setViewListener(ParticipantsListener listener) {
        this.viewListener = listener;
    }

    /**
     * Listener of the participant lists (GroupParticipantsAdapter, SelectedParticipantsAdapter).
     */
    public interface ParticipantsListener {
        void onParticipantToggled(Participant participant, boolean checked);

        /**
         * Receives the copied selection when the start button is pressed in create mode.
         */
        void onCreateGroup(List<Participant> participants);

        void onParticipantRemoved(Participant participant);

        /**
         * Receives the copied selection when adding to an existing conversation without
         * multi-select.
         */
        void onAddMembers(List<Participant> participants);

        void onBackButtonPressed();
    }
}
