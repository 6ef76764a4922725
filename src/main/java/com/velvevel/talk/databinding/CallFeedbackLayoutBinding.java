/*
 * Turns an inflated feedback view tree into the fields of AfterCallFeedbackBinding. The public
 * constructor has mapBindings collect views into a 25-slot array, and the private one casts or
 * wraps each slot and passes them up in the superclass's parameter order. Slots 3 to 17 are
 * included layouts that get their own binding objects through their bind methods, while the other
 * slots are passed as plain views. The dirty flag methods then tell ViewDataBinding whether a
 * rebind is pending.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.CallFeedbackLayout;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

/**
 * Binds the feedback layout's 25 mapped slots to the fields of AfterCallFeedbackBinding; the only
 * state kept here is the dirty flag.
 */
public class CallFeedbackLayoutBinding extends AfterCallFeedbackBinding  {

    /**
     * Maps a view id to the array slot where mapBindings puts that view. Slots 0 to 2 have no
     * entry here, so they are not filled from this table; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar_layout, 3);
        sViewsWithIds.put(R.id.audio_list_item_1, 4);
        sViewsWithIds.put(R.id.audio_list_item_2, 5);
        sViewsWithIds.put(R.id.audio_list_item_3, 6);
        sViewsWithIds.put(R.id.audio_list_item_4, 7);
        sViewsWithIds.put(R.id.audio_list_item_5, 8);
        sViewsWithIds.put(R.id.audio_list_item_6, 9);
        sViewsWithIds.put(R.id.audio_list_item_7, 10);
        sViewsWithIds.put(R.id.video_list_item_1, 11);
        sViewsWithIds.put(R.id.video_list_item_2, 12);
        sViewsWithIds.put(R.id.video_list_item_3, 13);
        sViewsWithIds.put(R.id.video_list_item_4, 14);
        sViewsWithIds.put(R.id.video_list_item_5, 15);
        sViewsWithIds.put(R.id.video_list_item_6, 16);
        sViewsWithIds.put(R.id.video_list_item_7, 17);
        sViewsWithIds.put(R.id.call_feedback_titles, 18);
        sViewsWithIds.put(R.id.call_feedback_title_question_text, 19);
        sViewsWithIds.put(R.id.call_feedback_select_options_text, 20);
        sViewsWithIds.put(R.id.call_feedback_audio_title, 21);
        sViewsWithIds.put(R.id.call_feedback_video_title, 22);
        sViewsWithIds.put(R.id.call_feedback_submit_button, 23);
        sViewsWithIds.put(R.id.video_issues_list, 24);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings() already reports true before the
     * constructor's markAllDirty() narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    public CallFeedbackLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 25 must stay above the highest slot in sViewsWithIds, which is 24, or that view has
        // no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    /**
     * Casting a null slot gives null, so a plain view missing from the layout becomes a null field
     * rather than an error. The argument order must match AfterCallFeedbackBinding's constructor,
     * which is why the slot numbers below are not in sequence: slot 21 comes before slot 0, and
     * slot 3 sits near the end.
     */
    private CallFeedbackLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts may be absent, so they are bound only when present
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , bindings[4] != null ? CheckBoxEditTextBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? CheckBoxEditTextBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? CheckBoxEditTextBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? CheckBoxEditTextBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? CheckBoxEditTextBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? CheckBoxEditTextBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? CheckBoxEditTextBinding.bind((View) bindings[10]) : null
            , (WoowTextViewMedium) bindings[21]
            , (CallFeedbackLayout) bindings[0]
            , (WoowTextViewRegular) bindings[20]
            , (WoowButtonRegular) bindings[23]
            , (WoowTextViewRegular) bindings[19]
            , (RelativeLayout) bindings[18]
            , (WoowTextViewMedium) bindings[22]
            , bindings[3] != null ? TopBarWithButtonsBinding.bind((View) bindings[3]) : null
            , (LinearLayout) bindings[2]
            , bindings[11] != null ? CheckBoxEditTextBinding.bind((View) bindings[11]) : null
            , bindings[12] != null ? CheckBoxEditTextBinding.bind((View) bindings[12]) : null
            , bindings[13] != null ? CheckBoxEditTextBinding.bind((View) bindings[13]) : null
            , bindings[14] != null ? CheckBoxEditTextBinding.bind((View) bindings[14]) : null
            , bindings[15] != null ? CheckBoxEditTextBinding.bind((View) bindings[15]) : null
            , bindings[16] != null ? CheckBoxEditTextBinding.bind((View) bindings[16]) : null
            , bindings[17] != null ? CheckBoxEditTextBinding.bind((View) bindings[17]) : null
            , (LinearLayout) bindings[24]
            );
        // Clears the tags on these three views now that the fields hold them, then setRootTag
        // records this binding on root so it can be found from that view later.
        this.containerLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.buttonsLayout.setTag(null);
        this.setRootTag(root);
        // Called last, once every field is assigned, so a rebind scheduled through requestRebind()
        // sees a fully built binding.
        markAllDirty();
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind() outside it.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, whether it is the initial -1 or the 1 set by
        // markAllDirty().
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * After this, hasPendingBindings() returns false until markAllDirty runs again.
     */
    @Override
    protected void executeBindings() {
        // Nothing is written to any view here; the flag is cleared under the same lock that
        // markAllDirty() and hasPendingBindings() use.
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

}
