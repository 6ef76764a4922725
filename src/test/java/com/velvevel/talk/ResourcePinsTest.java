package com.velvevel.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvevel.talk.databinding.ContactItemBinding;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.views.adapters.ContactAdapter;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The app's manifest and resource APK keep the table numbers that code uses in place of R names. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    @Test
    public void rawNumbersAndNamesReachTheSameResources() {
        Context context = RuntimeEnvironment.getApplication();

        // contact_item (0x7f0d000a) and its view ids as the view binding inflates them
        ContactItemBinding binding = ContactItemBinding.inflate(LayoutInflater.from(context), null, false);
        assertSame(binding.nameText, binding.getRoot().findViewById(R.id.contactName));

        // the same layout by name, views by name, as the contact list inflates it
        AddressBookContact contact = new AddressBookContact();
        contact.setId("42");
        contact.setDetails(new ArrayList<>());
        View row = new ContactAdapter(context, new ArrayList<ChatEntity>(Collections.singletonList(contact)))
                .getView(0, null, new FrameLayout(context));
        assertEquals(binding.getRoot().getClass(), row.getClass());
        assertEquals(AvatarImageView.class, row.findViewById(R.id.avatar).getClass());
        assertSame(row.findViewById(R.id.contactName), row.findViewById(2131362533));
        assertEquals(View.GONE, row.findViewById(R.id.badge).getVisibility());

        // a string by its table number (LoginActivity's invalid-number toast)
        String text = context.getString(2132018486);
        assertEquals(context.getString(R.string.contactdetails_phone_number_invalid), text);
        assertFalse(text.isEmpty());
        assertEquals(R.string.contactdetails_phone_number_invalid, 2132018486);
    }
}
