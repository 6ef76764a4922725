package com.velvevel.talk.views.adapters;

import android.content.Context;

import com.velvevel.talk.pojos.views.ContactListModel;

/**
 * The contact picker's search results: the model's contacts whose name matches the model's
 * filter, taken when the adapter is made (the picker makes a new one for every refresh).
 */
public class SearchResultAdapter extends ContactAdapter {

    public SearchResultAdapter(Context context, ContactListModel model) {
        super(context, filterItems(model.getContacts(), model.getFilter()));
    }
}
