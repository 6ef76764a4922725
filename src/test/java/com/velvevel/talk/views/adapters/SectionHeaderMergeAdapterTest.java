package com.velvevel.talk.views.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvevel.talk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The history list's merged sections (HistoryFragLayout) over the merge adapter. */
@RunWith(RobolectricTestRunner.class)
public class SectionHeaderMergeAdapterTest {

    @Test
    public void positionsMapToTheirSections() {
        Context context = RuntimeEnvironment.getApplication();
        SectionHeaderMergeAdapter merged = new SectionHeaderMergeAdapter(context,
                R.layout.friend_request_section_separator_view, R.id.history_contact_item_name);
        BlockedUserAdapter first = new BlockedUserAdapter(context, merged, new ArrayList<>(Arrays.asList("a", "b")));
        BlockedUserAdapter second = new BlockedUserAdapter(context, merged, new ArrayList<>(Arrays.asList("c", "d", "e")));
        merged.addAdapter(first, R.string.friend_request_status_private_chat, SectionHeaderMergeAdapter.SectionType.PRIVATE_CHATS);
        merged.addAdapter(second, R.string.history_fragment_birthday_alerts_header, SectionHeaderMergeAdapter.SectionType.BIRTHDAYS);

        assertEquals(5, merged.getCount());
        assertEquals("d", merged.getItem(3));
        assertSame(second, merged.getAdapter(2));
        assertEquals(2, merged.getAdapterOffset(second));
        assertEquals(R.string.friend_request_status_private_chat, merged.getHeaderId(1));
        assertEquals(SectionHeaderMergeAdapter.SectionType.BIRTHDAYS, merged.getSectionType(4));

        View header = merged.getHeaderView(3, null, new FrameLayout(context));
        assertEquals(context.getString(R.string.history_fragment_birthday_alerts_header),
                ((TextView) header.findViewById(R.id.history_contact_item_name)).getText().toString());

        // a piece that shrinks moves the positions of the pieces after it
        first.getUsers().remove("a");
        first.notifyDataSetChanged();
        assertEquals(1, merged.getAdapterOffset(second));
        assertEquals("c", merged.getItem(1));
        assertEquals(SectionHeaderMergeAdapter.SectionType.BIRTHDAYS, merged.getSectionType(1));
    }
}
