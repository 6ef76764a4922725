package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts that can be shared into a chat. The chat's own contact (the target) is not offered.
 */
public class ShareContactAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ContactEntry> contacts;
    private List<ContactEntry> shown;

    public ShareContactAdapter(Context context, List<ContactEntry> contacts) {
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts != null ? contacts : new ArrayList<ContactEntry>();
        this.shown = this.contacts;
    }

    public void setTargetJid(String targetJid) {
        shown = new ArrayList<>();
        for (ContactEntry contact : contacts) {
            if (targetJid == null || !targetJid.equals(contact.getId())) shown.add(contact);
        }
        notifyDataSetChanged();
    }

    public ContactEntry getContact(int position) {
        return shown.get(position);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.contact_name, parent, false);
        ContactEntry contact = shown.get(position);
        ((AvatarImageView) convertView.findViewById(R.id.avatar)).applyAvatarModel(
                new TextAvatar.TextAvatarBuilder().setText(contact.getId()).build());
        ((TextView) convertView.findViewById(R.id.name)).setText(contact.getNameToShow());
        return convertView;
    }
}
