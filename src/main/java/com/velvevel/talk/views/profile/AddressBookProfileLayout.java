/*
 * A profile layout variant with two tappable option rows, contacts and address, each of which
 * forwards a tap to the AddressBookProfileViewListener. This variant hides none of the inherited
 * buttons.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velvevel.talk.R;

public class AddressBookProfileLayout extends ProfileLayout<AddressBookProfileLayout.AddressBookProfileViewListener> {

    private LinearLayout contactsOption;
    private LinearLayout addressOption;

    private AddressBookProfileViewListener listener;

    public AddressBookProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Setting a click listener on a LinearLayout makes that row clickable. The listener is
        // fetched when the tap happens, so it must be set before the first tap.
        contactsOption = (LinearLayout) findViewById(R.id.contactsOption);
        contactsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onAddressClick();
            }
        });

        addressOption = (LinearLayout) findViewById(R.id.addressOption);
        addressOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onContactsClick();
            }
        });

    }

    @Override
    public AddressBookProfileViewListener getViewListener() {
        return listener;
    }

    @Override
    public void setViewListener(AddressBookProfileViewListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the two option callbacks to the base profile callbacks.
     */
    public interface AddressBookProfileViewListener extends ProfileLayout.ProfileListener {
        void onContactsClick();
        void onAddressClick();
    }
}
