/*
 * Resolves data binding objects for this module's layouts. A static table maps each layout id to a
 * case index from 1 to 32. getDataBinder uses that index to pick a binding class after checking
 * the root view's tag, and getLayoutId does the reverse lookup from a tag string through the
 * parallel layoutNames array. collectDependencies returns the mappers of other modules, so layouts
 * outside this table can be resolved by them. The table, the switch cases and layoutNames share
 * one numbering, so adding or removing a layout means changing all three together.
 */
package com.velvevel.talk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.databinding.ChatItemBindingImpl;
import com.velvevel.talk.databinding.ChatListBindingImpl;
import com.velvevel.talk.databinding.ChatListHeaderBindingImpl;
import com.velvevel.talk.databinding.ChatOverlayBinding;
import com.velvevel.talk.databinding.ChatRecyclerBindingImpl;
import com.velvevel.talk.databinding.ChatRowBinding;
import com.velvevel.talk.databinding.ChatRowCompactBinding;
import com.velvevel.talk.databinding.ChatRowWideBinding;
import com.velvevel.talk.databinding.ChatRowWideCompactBinding;
import com.velvevel.talk.databinding.CallFeedbackLayoutBinding;
import com.velvevel.talk.databinding.AfterCallDetailsBinding;
import com.velvevel.talk.databinding.ConstraintImageTextBinding;
import com.velvevel.talk.databinding.ConstraintImageTextBinding2;
import com.velvevel.talk.databinding.ConstraintImageTextBindingImpl;
import com.velvevel.talk.databinding.ConstraintTwoTextBinding;
import com.velvevel.talk.databinding.EmptyStateCompactBinding;
import com.velvevel.talk.databinding.FragmentContainerBindingImpl;
import com.velvevel.talk.databinding.FragmentContainerOnlyBinding;
import com.velvevel.talk.databinding.FragmentTopBarContentBinding;
import com.velvevel.talk.databinding.IncomingMessageBinding;
import com.velvevel.talk.databinding.ItemCompactBindingImpl;
import com.velvevel.talk.databinding.ItemCompactHeaderBindingImpl;
import com.velvevel.talk.databinding.ItemHeaderBindingImpl;
import com.velvevel.talk.databinding.ItemThumbnailBindingImpl;
import com.velvevel.talk.databinding.ListItemBinding;
import com.velvevel.talk.databinding.MediaItemBindingImpl;
import com.velvevel.talk.databinding.MessageItemBindingImpl;
import com.velvevel.talk.databinding.OutgoingMessageBinding;
import com.velvevel.talk.databinding.ProgressTextBindingImpl;
import com.velvevel.talk.databinding.RecyclerConstraintBinding;
import com.velvevel.talk.databinding.ImageTitleSubtitleItemBinding;
import com.velvevel.talk.databinding.ImageTitleSubtitleLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds 32 entries, so the initial capacity matches. A missing key reads back as 0, which the
     * lookups below treat as a layout that does not belong to this module.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(32);

    static {
        // Maps layout resource ids to the binding case index used in getDataBinder
        layoutIdMap.put(2131558466, 1);
        // Case indices are dense from 1 to 32 and rise with the keys, so each index minus one
        // addresses layoutNames directly.
        layoutIdMap.put(2131558517, 2);
        layoutIdMap.put(2131558604, 3);
        layoutIdMap.put(2131558605, 4);
        layoutIdMap.put(2131558606, 5);
        layoutIdMap.put(2131558607, 6);
        layoutIdMap.put(2131558608, 7);
        layoutIdMap.put(2131558609, 8);
        layoutIdMap.put(2131558610, 9);
        layoutIdMap.put(2131558611, 10);
        layoutIdMap.put(2131558612, 11);
        layoutIdMap.put(2131558613, 12);
        layoutIdMap.put(2131558617, 13);
        layoutIdMap.put(2131558618, 14);
        layoutIdMap.put(2131558619, 15);
        layoutIdMap.put(2131558620, 16);
        layoutIdMap.put(2131558621, 17);
        layoutIdMap.put(2131558622, 18);
        layoutIdMap.put(2131558623, 19);
        layoutIdMap.put(2131558624, 20);
        layoutIdMap.put(2131558625, 21);
        layoutIdMap.put(2131558626, 22);
        layoutIdMap.put(2131558741, 23);
        layoutIdMap.put(2131558742, 24);
        layoutIdMap.put(2131558743, 25);
        layoutIdMap.put(2131558744, 26);
        layoutIdMap.put(2131558747, 27);
        layoutIdMap.put(2131558767, 28);
        layoutIdMap.put(2131558768, 29);
        layoutIdMap.put(2131558771, 30);
        layoutIdMap.put(2131558777, 31);
        // Index 32 is the highest, so layoutNames must hold at least 32 names for getLayoutId to
        // stay in bounds.
        layoutIdMap.put(2131558801, 32);
    }

    /**
     * Lists the mappers of the data binding base adapters library and of the tournaments and UI
     * components modules, creating new instances on every call. The data binding runtime merges
     * these, so a layout missing from layoutIdMap can still be resolved by the module that owns
     * it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevel.talk.tournaments.DataBinderMapperImpl());
        result.add(new com.velvevel.uicomponents.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a single root view. Unknown layout ids fall through to null. Known ones need a
     * non-null tag, and that tag must equal "layout/<name>_0" for the matching case, or an
     * IllegalArgumentException is thrown that names both the layout and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that is not in the table gives 0, which skips straight to the null return at
        // the end.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once and compared with equals in each case, so a tag that is not a
            // String never matches and leads to the throw.
            final Object tag = view.getTag();
            // Every layout known here has its tag checked, so a view inflated without a tag fails
            // at once with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one fixed string and returns a new binding built on
            // the same component and view. The pairing of layout and binding class is set only
            // here, so the class name and the layout name need not match.
            switch(localizedLayoutId) {
                case  1: {
                    // Example: a view whose layout id maps to case 1 must carry the tag
                    // "layout/activity_after_call_feedback_0", and that tag yields a
                    // FragmentContainerOnlyBinding.
                    if("layout/activity_after_call_feedback_0".equals(tag)) {
                        return new FragmentContainerOnlyBinding(bindingComponent, view);
                    }
                    // Any other tag throws, including the tag of another layout in this module,
                    // rather than falling through to a later case.
                    throw new IllegalArgumentException("The tag for activity_after_call_feedback is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_new_notifications_settings_0".equals(tag)) {
                        return new FragmentTopBarContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_notifications_settings is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/chat_bottom_reply_contact_layout_0".equals(tag)) {
                        return new ItemThumbnailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_contact_layout is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/chat_bottom_reply_file_layout_0".equals(tag)) {
                        return new ItemCompactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_file_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/chat_bottom_reply_gif_layout_0".equals(tag)) {
                        return new ChatItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_gif_layout is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/chat_bottom_reply_image_layout_0".equals(tag)) {
                        return new ChatRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_image_layout is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/chat_bottom_reply_location_layout_0".equals(tag)) {
                        return new ChatRowWideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_location_layout is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/chat_bottom_reply_message_layout_0".equals(tag)) {
                        return new ConstraintImageTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_message_layout is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/chat_bottom_reply_sticker_layout_0".equals(tag)) {
                        return new OutgoingMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_sticker_layout is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/chat_bottom_reply_tournament_layout_0".equals(tag)) {
                        return new IncomingMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_tournament_layout is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/chat_bottom_reply_video_layout_0".equals(tag)) {
                        return new ConstraintImageTextBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_video_layout is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/chat_bottom_reply_voice_layout_0".equals(tag)) {
                        return new ConstraintImageTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_bottom_reply_voice_layout is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/chat_reply_contact_share_layout_0".equals(tag)) {
                        return new ImageTitleSubtitleLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_contact_share_layout is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/chat_reply_file_layout_0".equals(tag)) {
                        return new ImageTitleSubtitleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_file_layout is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/chat_reply_gif_layout_0".equals(tag)) {
                        return new MediaItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_gif_layout is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/chat_reply_image_layout_0".equals(tag)) {
                        return new ItemHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_image_layout is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/chat_reply_location_layout_0".equals(tag)) {
                        return new ItemCompactHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_location_layout is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/chat_reply_message_layout_0".equals(tag)) {
                        return new MessageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_message_layout is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/chat_reply_sticker_layout_0".equals(tag)) {
                        return new ChatRowCompactBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_sticker_layout is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/chat_reply_tournament_layout_0".equals(tag)) {
                        return new ChatRowWideCompactBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_tournament_layout is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/chat_reply_video_layout_0".equals(tag)) {
                        return new ConstraintTwoTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_video_layout is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/chat_reply_voice_layout_0".equals(tag)) {
                        return new ChatOverlayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_reply_voice_layout is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/fragment_call_feedback_0".equals(tag)) {
                        return new CallFeedbackLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call_feedback is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/fragment_call_interstitial_0".equals(tag)) {
                        return new ProgressTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call_interstitial is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/fragment_call_rating_0".equals(tag)) {
                        return new AfterCallDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call_rating is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/fragment_competitions_settings_0".equals(tag)) {
                        return new RecyclerConstraintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_competitions_settings is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/fragment_earnings_settings_0".equals(tag)) {
                        return new ChatListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_earnings_settings is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/fragment_main_notifications_settings_0".equals(tag)) {
                        return new ChatRecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_notifications_settings is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/fragment_notifications_settings_0".equals(tag)) {
                        return new ChatListHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/fragment_play_games_0".equals(tag)) {
                        return new FragmentContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_play_games is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/fragment_tournaments_settings_0".equals(tag)) {
                        return new ListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tournaments_settings is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/item_settings_notifications_header_0".equals(tag)) {
                        return new EmptyStateCompactBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_notifications_header is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids outside the table, because every case from 1 to 32 either returns
        // or throws.
        return null;
    }

    /**
     * Handles a layout inflated as several root views. A null or empty array yields null at once.
     * For a known layout id, the first view must carry a tag or a RuntimeException is thrown, and
     * every other path returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same rule as the single-view lookup, where 0 means unknown, so ids outside the
        // table skip the tag check entirely.
        if(layoutIdMap.get(layoutId) > 0) {
            // Only the first view's tag is inspected; the remaining views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Layout names in case-index order (index 1 first), as they appear in the root tags
     * "layout/<name>_0".
     */
    private static final String[] layoutNames = {
        "activity_after_call_feedback",
        "activity_new_notifications_settings",
        "chat_bottom_reply_contact_layout",
        "chat_bottom_reply_file_layout",
        "chat_bottom_reply_gif_layout",
        "chat_bottom_reply_image_layout",
        "chat_bottom_reply_location_layout",
        "chat_bottom_reply_message_layout",
        "chat_bottom_reply_sticker_layout",
        "chat_bottom_reply_tournament_layout",
        "chat_bottom_reply_video_layout",
        "chat_bottom_reply_voice_layout",
        "chat_reply_contact_share_layout",
        "chat_reply_file_layout",
        "chat_reply_gif_layout",
        "chat_reply_image_layout",
        "chat_reply_location_layout",
        "chat_reply_message_layout",
        "chat_reply_sticker_layout",
        "chat_reply_tournament_layout",
        "chat_reply_video_layout",
        "chat_reply_voice_layout",
        "fragment_call_feedback",
        "fragment_call_interstitial",
        "fragment_call_rating",
        "fragment_competitions_settings",
        "fragment_earnings_settings",
        "fragment_main_notifications_settings",
        "fragment_notifications_settings",
        "fragment_play_games",
        "fragment_tournaments_settings",
        "item_settings_notifications_header"
    };

    /**
     * Reverse lookup from a root tag to a layout id. It walks the table entries in key order,
     * rebuilds the tag for each entry's case index and returns the key of the first one that
     * equals the given tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as a tag that is not recognized.
        if (tag == null) {
            return 0;
        }
        // The loop is bounded by the map's size, not by layoutNames.length, so every stored value
        // must stay within 1 to layoutNames.length or the array index goes out of bounds.
        for (int i = 0; i < layoutIdMap.size(); i++) {
            // valueAt gives the case index, so index 1 reads layoutNames[0]. For example,
            // "layout/activity_after_call_feedback_0" matches the entry whose value is 1 and
            // returns that entry's key. A new string is built for each entry, so one lookup can
            // cost up to 32 concatenations.
            if (("layout/" + layoutNames[layoutIdMap.valueAt(i) - 1] + "_0").equals(tag)) {
                return layoutIdMap.keyAt(i);
            }
        }
        // Returns 0 when nothing matches, so callers get no exception for an unknown tag.
        return 0;
    }

    /**
     * This module's layouts declare no variables, so the only property id is the library's _all (0).
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Every nonzero id gives null, because no other id has a name here.
        return localId == 0 ? "_all" : null;
    }
}
