/*
 * Supplies a ViewPager with five fixed introduction pages, each a PageFragment built from an
 * index, a description string, a drawable and a title string read through the stored context.
 * FragmentPagerAdapter calls getCount to bound the positions to 0 through 4. It calls getItem to
 * build the fragment for a position the first time that page is needed, and keeps the created
 * fragments in the given manager.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

public class ChatPagerAdapter extends androidx.legacy.app.FragmentPagerAdapter {

    FragmentManager fragmentManager;
    Context context;

    public ChatPagerAdapter(FragmentManager fragmentManager, Context context) {

        super(fragmentManager);

        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override

    public int getCount() {
        // Must equal the number of cases in getItem; a larger count makes the pager ask for a
        // position that yields null.
        return 5;
    }

    @Override

    public Fragment getItem(int position) {

        // Follows the "android:switcher:<pager id>:<position>" form that FragmentPagerAdapter uses
        // to tag attached fragments; position 2 gives "android:switcher:" + the pager id + ":2".
        String tag = "android:switcher:" + R.id.layout_vp_chat_pager + ":" + position;
        fragmentManager.findFragmentByTag(tag);

        switch (position) {

            case 0: {
                // Each case passes its own position as the first argument, so the page index and
                // the pager position stay equal.
                return PageFragment.newInstance(0, context.getResources().getString(R.string.chat_page_fragment_smart_search_description), R.drawable.ic_search_chat, context.getResources().getString(R.string.chat_page_fragment_smart_search_title));
            }
            case 1:
            {
                return PageFragment.newInstance(1, context.getResources().getString(R.string.chat_page_fragment_voice_conversation_description), R.drawable.ic_voice_message_chat, context.getResources().getString(R.string.chat_page_fragment_voice_conversation_title));
            }
            case 2:
            {
                return PageFragment.newInstance(2, context.getResources().getString(R.string.chat_page_fragment_add_video_description), R.drawable.ic_video_message_chat, context.getResources().getString(R.string.chat_page_fragment_add_video_title));
            }
            case 3:
            {
                return PageFragment.newInstance(3, context.getResources().getString(R.string.chat_page_fragment_new_conference_description), R.drawable.ic_new_conference_chat, context.getResources().getString(R.string.chat_page_fragment_new_conference_title));
            }
            case 4:
            {
                return PageFragment.newInstance(4, context.getResources().getString(R.string.chat_page_fragment_shared_canvas_description), R.drawable.ic_shared_canvas_chat, context.getResources().getString(R.string.chat_page_fragment_shared_canvas_title));
            }
        }

        // Reached only for positions outside 0 to 4.
        return null;
    }
}
