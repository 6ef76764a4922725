/*
 * Lists blocked users in a ListView and lets each row's action ask the listener to unblock that
 * user, while a separate bottom button reports onActionClicked. The adapter is created on the
 * first onUpdate, which requires both a model set through setSimpleRosterListModel and a finished
 * inflation. Row actions reach this class's onClick because it is passed to the adapter as the
 * click listener. A text view is shown instead when the model holds no items.
 */
package com.velvevel.talk.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.ItemListViewModel;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.adapters.UserListAdapter;

public class BlockedContactsSettingsLayout extends BaseLayout implements View.OnClickListener, UpdateListener<ItemListViewModel> {

    // PROPERTIES
    private ItemListViewModel model;
    protected ListView listView;

    private UserListAdapter adapter;

    private Button actionButton;

    private BlockedContactsListener listener;

    private TextView emptyView;

    public interface BlockedContactsListener {

        void onActionClicked();

        void onUnblockContact(String contactName);
    }

    // CONSTRUCTOR
    public BlockedContactsSettingsLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    // PRIVATE METHODS
    private void updateList() {

        if(this.adapter == null) {
            // Created on the first update with this layout as the click handler for row buttons.
            // Later updates reuse the same adapter and only swap its data.
            this.adapter = new UserListAdapter(this.getContext(), this.model.getItems(), this);
            this.listView.setAdapter(this.adapter);

        }

        else
            this.adapter.setUsers(this.model.getItems());

        // The empty view is toggled, and notifyDataSetChanged called, only inside this branch, so
        // both depend on TextView_empty having been found.
        if(emptyView != null) {

            if(this.model.getItems().size() == 0)
                this.emptyView.setVisibility(VISIBLE);

            else
                this.emptyView.setVisibility(GONE);

            this.adapter.notifyDataSetChanged();
        }
    }

    // OVERRIDDEN METHODS
    @Override
    public void onUpdate() {

        this.updateList();
    }

    // GETTERS AND SETTERS
    public ItemListViewModel getSimpleRosterListModel() { return this.model; }

    public BlockedContactsListener getViewListener() { return this.listener; }

    public void setSimpleRosterListModel(ItemListViewModel model) { this.model = model; }

    public void setViewListener(BlockedContactsListener listener) { this.listener = listener; }

    // OVERRIDDEN METHODS TOO
    @Override
    public void onClick(View view) {

        switch(view.getId()) {

            // R.id.actionButton is the id of a button inside a row, not the bottom Button_action.
            // The view's tag is expected to be a UserTag set by the adapter, and its user id is
            // what gets passed as the contact to unblock.
            case R.id.actionButton: {

                UserListAdapter.UserTag tag = (UserListAdapter.UserTag) view.getTag();
                this.listener.onUnblockContact(tag.getUserId());

                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        this.listView = (ListView) this.findViewById(R.id.ListView_users);

        // ACTION BUTTON
        actionButton = (Button) this.findViewById(R.id.Button_action);
        // The bottom button uses its own listener instead of this class's onClick, so the two
        // click sources never share a switch.
        actionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.onActionClicked();
            }
        });

        actionButton.setText(this.getResources().getString(R.string.view_unblock_contacts_unblock_manager_button_title));

        this.emptyView = (TextView) this.findViewById(R.id.TextView_empty);
        // When a model was set before inflation, the empty view's visibility is set here even
        // though the list itself is not filled until onUpdate.
        if(this.model != null) {

            if(this.model.getItems().size() == 0)
                this.emptyView.setVisibility(VISIBLE);

            else
                this.emptyView.setVisibility(GONE);

        }

    }

}
