/*
 * Lists phone address book contacts in a sticky-header list, grouped and indexed by the uppercased
 * first letter of each name. The constructor and setContacts sort the given list in place by that
 * letter, and buildSections then records the first position of each letter. getPositionForSection
 * and getSectionForPosition read that map, so the list and the map have to be rebuilt together.
 * getView binds the name, avatar, favorite checkbox and an optional subtitle chosen by showTags
 * and showNotes, and sends row taps to the picker listener or to the plain click listener.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torlarex.avatarslib.widgets.avatarimageload.PhoneNameAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.velvevel.talk.views.TellAFriendPhoneContactPickerLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

public class PhoneContactAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private ArrayList<AddressBookContact> contacts;
    /**
     * Section letters in Collator order, matching the start positions kept in sectionIndex; empty
     * until buildSections runs.
     */
    private String sections[] = new String[]{};
    /**
     * Maps each uppercased first letter to the first position that holds it.
     */
    private HashMap<String, Integer> sectionIndex;
    private LayoutInflater inflater;
    private boolean showTags, showNotes, showCheckBoxes;
    private Context context;
    private TellAFriendPhoneContactPickerLayout.TellAFriendListener listener;
    private OnClickListener clickListener;


    public PhoneContactAdapter(final Context context, ArrayList<AddressBookContact> contacts, TellAFriendPhoneContactPickerLayout.TellAFriendListener listener, OnClickListener clickListener,
                               boolean showCheckBoxes, boolean showTags, boolean showNotes) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
        this.showCheckBoxes = showCheckBoxes;
        this.showTags = showTags;
        this.showNotes = showNotes;
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;

        // sort by first letter of the name
        Collections.sort(contacts, new Comparator<AddressBookContact>() {
            Collator collator = Collator.getInstance();

            @Override
            public int compare(AddressBookContact lhs, AddressBookContact rhs) {
                // Only the first letter is compared, and Collections.sort is stable, so names
                // sharing a letter keep their incoming order. Collator orders letters by locale
                // rules rather than by char code.
                return collator.compare(lhs.getNameToShow().substring(0, 1).toUpperCase(), rhs.getNameToShow().substring(0, 1).toUpperCase());
            }
        });

        buildSections();
    }

    private Context getContext() {
        return context;
    }

    private void buildSections() {

        sectionIndex = new HashMap<>();
        // Walking backwards lets earlier positions overwrite later ones, so each letter ends up
        // mapped to its first position. For Anna, Alex, Bob the loop stores B→2, then A→1, then
        // A→0. Empty names are skipped and start no section.
        for (int k = contacts.size() - 1; k >= 0; k--) {
            String name = contacts.get(k).getNameToShow();
            if (name.length() > 0) {
                sectionIndex.put(name.substring(0, 1).toUpperCase(), k);
            }
        }
        Set<String> sectionSet = sectionIndex.keySet();
        ArrayList<String> sectionList = new ArrayList<>(sectionSet);
        sections = new String[sectionList.size()];
        // Sorting the keys gives the section array, which is A, B for that example.
        Collections.sort(sectionList, new Comparator<String>() {
            Collator collator = Collator.getInstance();

            @Override
            public int compare(String s, String t1) {
                return collator.compare(s, t1);
            }
        });
        sectionList.toArray(sections);

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (getHeaderId(position) == -1) {
            return new View(parent.getContext());
        }
        SectionHolder holder;
        if (convertView == null) {
            holder = new SectionHolder();
            convertView = this.inflater.inflate(2131559046, parent, false);
            holder.letterView = (TextView) convertView.findViewById(R.id.fragment_contact_spinner_section);
            // Holders live under resource-keyed tags because getView puts the contact itself into
            // the plain tag.
            convertView.setTag(R.string.phone_contact_row_header_holder, holder);
        } else {
            holder = (SectionHolder) convertView.getTag(R.string.phone_contact_row_header_holder);
        }

        // Same letter that getHeaderId uses, turned into a one-character string for display.
        String sectionText = ((AddressBookContact) this.getItem(position)).getNameToShow().toUpperCase().subSequence(0, 1).charAt(0) + "";
        holder.letterView.setText(sectionText);
        return convertView;
    }

    /**
     * Sorts the passed list itself, not a copy, using the same first-letter comparison. It then
     * rebuilds the sections before notifying, so the index never points into an unsorted list.
     */
    public void setContacts(ArrayList<AddressBookContact> contacts) {
        this.contacts = contacts;
        // sort by first letter of the name
        Collections.sort(contacts, new Comparator<AddressBookContact>() {
            Collator collator = Collator.getInstance();

            @Override
            public int compare(AddressBookContact lhs, AddressBookContact rhs) {
                return collator.compare(lhs.getNameToShow().substring(0, 1).toUpperCase(), rhs.getNameToShow().substring(0, 1).toUpperCase());
            }
        });
        buildSections();
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the uppercased first letter, so rows starting
        // with b or B share id 66 and one header.
        return ((AddressBookContact) this.getItem(position)).getNameToShow().toUpperCase().subSequence(0, 1).charAt(0);
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Out-of-range sections are clamped. A section past the end gives the last section's start, or
     * 0 when there are no sections, and a negative section gives 0. With A→0 and B→2, section 5
     * returns 2.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section > this.sections.length - 1) {
            return this.sections.length == 0 ? 0 : sectionIndex.get(sections[this.sections.length - 1]);
        } else if (section < 0) {
            return 0;
        } else {
            return sectionIndex.get(sections[section]);
        }
    }

    /**
     * Returns the section before the first one that starts after the position. With A→0 and B→2,
     * position 1 passes A, stops at B and returns 0; position 3 matches nothing and returns the
     * last index, 1.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < this.sections.length; i++) {
            if (position < sectionIndex.get(sections[i])) {
                return i - 1;
            }
        }
        return sections.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
        if (convertView == null) {
            holder = new ContactHolder();
            convertView = this.inflater.inflate(2131559045, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.row_contact_info_picker_name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.row_contact_info_picker_phone);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.row_contact_info_picker_avatar);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.row_contact_info_picker_selected);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.row_contact_info_picker_root_container);
            convertView.setTag(R.string.phone_contact_row_holder, holder);
        } else {
            holder = (ContactHolder) convertView.getTag(R.string.phone_contact_row_holder);
        }

        final AddressBookContact contact = (AddressBookContact) this.getItem(position);
        // The plain tag carries the bound contact; the holder stays under its keyed tag, so this
        // does not overwrite it.
        convertView.setTag(contact);
        holder.nameView.setText(contact.getNameToShow());
        String trimmedFullname = contact.getNameToShow().trim();
        PhoneNameAvatar avatarModel = new PhoneNameAvatar.PhoneNameAvatarBuilder().setName(trimmedFullname).build();
        holder.avatarView.applyAvatarModel(avatarModel);
        // The checkbox only mirrors the favorite flag; taps are handled by the row container
        // instead.
        holder.checkBox.setClickable(false);
        holder.checkBox.setChecked(contact.isFavorite());
        holder.checkBox.setVisibility(showCheckBoxes ? View.VISIBLE : View.GONE);

        if (listener != null) {
            holder.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onContactSelected(contact);
                }
            });
        }

        // Cleared first so a recycled row never keeps the previous contact's subtitle.
        holder.subtitleView.setText("");
        if (showTags && contact.getPhones() != null && contact.getPhones().size() > 0) {
            //show first username
            holder.subtitleView.setText(((AccountIdentity) contact.getPhones().get(0)).getUsername());
        }

        // Runs after the tag branch, so with both flags on, the first number from getGroups
        // replaces the username.
        if (showNotes && contact.getGroups() != null && contact.getGroups().size() > 0) {
            //show first phone
            holder.subtitleView.setText(((PhoneContact) contact.getGroups().get(0)).getFormattedNumber());
        }

        // Shown only when some text was set and at least one of the two flags is on.
        holder.subtitleView.setVisibility(!TextUtils.isEmpty(holder.subtitleView.getText()) && (showTags || showNotes) ? View.VISIBLE : View.GONE);

        // When checkboxes are hidden, this replaces the picker listener set above, since a view
        // keeps only one click listener.
        if (!showCheckBoxes && clickListener != null) {
            holder.container.setOnClickListener(clickListener);
        }

        return convertView;
    }

    class ContactHolder {
        TextView nameView, subtitleView;
        AvatarImageView avatarView;
        CheckBox checkBox;
        RelativeLayout container;
    }

    class SectionHolder {
        TextView letterView;
    }
}
