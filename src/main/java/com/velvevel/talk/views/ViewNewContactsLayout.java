/*
 * List of contacts backed by an AvatarListAdapter over an EntryListViewModel. The list and close
 * button are wired on inflation. Tapping a row hands its ChatEntity to the NewContactsListener,
 * and the close button calls the listener's onCloseClicked.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.views.EntryListViewModel;
import com.velvevel.talk.views.adapters.AvatarListAdapter;

public class ViewNewContactsLayout extends BaseLayout implements AdapterView.OnItemClickListener {

    public interface NewContactsListener {
        void onContactSelected(ChatEntity chatEntity);
        void onCloseClicked();
    }

    private EntryListViewModel model;

    private NewContactsListener viewListener;

    private ListView listView;
    private AvatarListAdapter adapter;

    private Button closeButton;

    public ViewNewContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is created once, for the first model set after inflation; a later model is
     * stored, but the list keeps showing the first one.
     */
    private void updateAdapter() {
        if (model != null && adapter == null) {
            adapter = new AvatarListAdapter(getContext(), model);

            listView.setAdapter(adapter);
        }
    }

    public NewContactsListener getViewListener() {
        return viewListener;
    }

    public EntryListViewModel getViewNewContactsModel() {
        return model;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        listView = findViewById(R.id.view_new_conversation_items);
        listView.setOnItemClickListener(this);

        closeButton = findViewById(R.id.button_dialog_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setViewListener to have been called before the button is tapped.
                getViewListener().onCloseClicked();
            }
        });

        closeButton.setText(getResources().getString(R.string.dialog_view_chat_close));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's adapter item is cast to ChatEntity, and without a listener the tap is ignored.
        ChatEntity contact = (ChatEntity) listView.getAdapter().getItem(position);

        if (getViewListener() != null) {
            viewListener.onContactSelected(contact);
        }
    }

    public void setViewListener(NewContactsListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Must be called after inflation, since updateAdapter sets the adapter on the list found in
     * onFinishInflate.
     */
    public void setViewNewContactsModel(EntryListViewModel model) {
        this.model = model;

        updateAdapter();
    }
}
