/*
 * An EditText that shows chosen entries as image chips: each added entry is drawn by an inflated
 * text view into a bitmap, and an ImageSpan covers that entry's text at the end of the content. A
 * LinkedHashMap keyed by owner holds the chosen entries in the order they were added, and that
 * order is kept alongside the span order. The map, the inflater and spanWatcher are set up only in
 * onFinishInflate, so the view must be inflated from a layout before any item is added or counted.
 * spanWatcher forwards edits to an optional extra watcher and removes a chip's whole text once an
 * edit touches it. The caret is always pushed back to the end.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class WoowMultiAutocompleteTextView extends EditText {
    /**
     * Maps owner to the display text drawn on the chip, in the order the entries were added;
     * removeItem uses a key's position here to pick the span at that same index.
     */
    private LinkedHashMap<String, String> items;
    /**
     * Read only in buildItemSpan, so it affects only chips built after it is set.
     */
    private boolean hasDeletableItems;
    /**
     * May be null; when it is set, it gets each callback after spanWatcher has done its own work.
     */
    private TextWatcher additionalTextWatcher;
    private Context context;
    private ItemRemovedListener viewListener;
    private LayoutInflater layoutInflater;

    public interface ItemRemovedListener {
        public void onItemRemoved(String owner);
    }

    public WoowMultiAutocompleteTextView(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public WoowMultiAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WoowMultiAutocompleteTextView(Context context) {
        super(context);
        this.context = context;
    }

    public int getItemsNo() {
        return  items.size();
    }


    // dummy callback so the cut/copy/select all action mode is never shown
    private ActionMode.Callback actionMode = new android.view.ActionMode.Callback() {

        @Override
        public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode arg0) {
        }

        @Override
        public boolean onCreateActionMode(ActionMode arg0, Menu arg1) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode arg0, MenuItem arg1) {
            return false;
        }

    };

    /**
     * Spans hit by a deletion are collected in beforeTextChanged and deleted only in
     * afterTextChanged, once the edit has finished; pendingSpans carries them between the two
     * calls.
     */
    private TextWatcher spanWatcher = new TextWatcher() {

        private final ArrayList<ImageSpan> pendingSpans = new ArrayList<ImageSpan>();

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable text = WoowMultiAutocompleteTextView.this.getText();

            // startSpan becomes the end of the last ImageSpan, so the extra watcher sees only the
            // text typed after the chips: with chips at 0..3 and 3..6 and the content "AnnBobjo"
            // it gets "jo". The start, before and count values still refer to the full text.
            ImageSpan[] spans = text.getSpans(0, WoowMultiAutocompleteTextView.this.getText().length(), ImageSpan.class);
            int startSpan = 0;
            if (spans.length > 0)
                startSpan = WoowMultiAutocompleteTextView.this.getText().getSpanEnd(spans[spans.length - 1]);
            if (additionalTextWatcher != null)
                additionalTextWatcher.onTextChanged(s.subSequence(startSpan, s.length()), start, before, count);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            // before is the number of characters being removed, so only deletions and replacements
            // go into the else branch.
            if (before <= 0) {
                // text added, nothing removed
                // nothing to do
            } else {
                int end = start + before;

                Editable msg = WoowMultiAutocompleteTextView.this.getEditableText();
                ImageSpan[] spans = msg.getSpans(start, end, ImageSpan.class);
                for (ImageSpan span : spans) {
                    int spanStart = msg.getSpanStart(span);
                    int spanEnd = msg.getSpanEnd(span);

                    // getSpans also returns spans that only touch the deleted range, and this
                    // strict test drops them: deleting from 3 leaves a chip at 0..3 alone, while a
                    // chip at 3..6 hit at 5 is queued.
                    if (spanStart < end && spanEnd > start) {

                        pendingSpans.add(span);

                    }
                }

                // The loop leaves id at the last key in insertion order, and that entry is
                // reported and removed whichever chip was hit. A one-character backspace skips
                // this step and only clears the chip text.
                if (pendingSpans.size() > 0 && before > 1) {
                    String id = "";

                    Set<String> k = items.keySet();

                    for (String i : k) {
                        id = i;
                    }
                    // viewListener is called without a null check, so it must be set before chips
                    // can be deleted this way.
                    viewListener.onItemRemoved(id);
                    items.remove(id);
                }

            }

            if (additionalTextWatcher != null)
                additionalTextWatcher.beforeTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {

            Editable msg = WoowMultiAutocompleteTextView.this.getEditableText();

            // The list is copied and cleared first because msg.delete below fires this watcher
            // again, and the nested calls must find an empty list.
            ImageSpan[] spansToDelete = pendingSpans.toArray(new ImageSpan[pendingSpans.size()]);
            pendingSpans.clear();
            for (ImageSpan span : spansToDelete) {
                // actually delete the span and its range of text from the string
                int spanStart = msg.getSpanStart(span);
                int spanEnd = msg.getSpanEnd(span);
                // The span is removed before its text, so the nested beforeTextChanged no longer
                // finds it. With chip "Bob" at 3..6 and a backspace at 5, the span now covers
                // 3..5, and deleting 3..5 clears what is left of the chip.
                msg.removeSpan(span);
                if (spanStart != spanEnd)
                    msg.delete(spanStart, spanEnd);

            }
            pendingSpans.clear();

            // Keeps the caret at the end after every edit, to match onSelectionChanged.
            WoowMultiAutocompleteTextView.this.setSelection(WoowMultiAutocompleteTextView.this.getText().length(), WoowMultiAutocompleteTextView.this.length());

            if (additionalTextWatcher != null)
                additionalTextWatcher.afterTextChanged(s);
        }

    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each member the rest of the class depends on is created here, and none of them exists
        // before inflation finishes.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.addTextChangedListener(spanWatcher);
        items = new LinkedHashMap<String, String>();

        // Turning off long click, together with the callback below, keeps the cut and copy menu
        // from opening over the chips.
        setLongClickable(false);

        this.setCustomSelectionActionModeCallback(actionMode);

    }

    public void setAdditionalTextWatcher(TextWatcher addtionalTextWatcher) {
        this.additionalTextWatcher = addtionalTextWatcher;
    }

    public void addItem(String owner, String image) {
        // Duplicate owners are ignored. The check is case-sensitive, while removeItem matches
        // owners without regard to case.
        if (items.containsKey(owner))
            return;

        // The caret is placed at the end, so the range read below is (length, length).
        setSelection(getText().length(), getText().length());

        items.put(owner, image);

        int[] range = getSelectionStartAndEnd();

        int start = range[0], end = range[1];

        // Any typed text after the last chip (startSpan..end) is cleared before the new chip is
        // appended. With "AnnBobjo", the "jo" at 6..8 is removed and the chip goes in at 6.
        int startSpan = 0;
        ImageSpan[] spans = getText().getSpans(0, getText().length(),
                ImageSpan.class);
        if (spans.length > 0)
            startSpan = getText().getSpanEnd(spans[spans.length - 1]);

        BitmapDrawable bmpDraw = createItemDrawable(image);

        // The chip's placeholder text is the display string itself, so the chip takes up
        // image.length() characters.
        SpannableStringBuilder sp = buildItemSpan(image, bmpDraw);

        if (startSpan != end)
            getText().replace(Math.min(startSpan, end), Math.max(startSpan, end), "");
        getText().append(sp);


    }

    /**
     * Finds the owner's position i among the keys, comparing without regard to case, and removes
     * the map entry. It then removes the i-th ImageSpan and its text. Breaking straight after the
     * removal means the key iterator is never advanced over the changed map. The owner is expected
     * to be present.
     */
    public void removeItem(String owner) {
        int i = 0;

        for (String k : items.keySet()) {
            if (k.equalsIgnoreCase(owner)) {
                items.remove(owner);
                break;
            }
            i++;
        }

        ImageSpan[] spans = getText().getSpans(0, getText().length(),
                ImageSpan.class);

        int start = getText().getSpanStart(spans[i]), end = getText().getSpanEnd(spans[i]);
        getText().removeSpan(spans[i]);
        // Replacing the range with "" fires spanWatcher, but the span is already gone, so nothing
        // is queued for deletion.
        getText().replace(Math.min(start, end), Math.max(start, end), "");

    }

    public void setHasDeletableItems(boolean canItemBeRemoved) {
        hasDeletableItems = canItemBeRemoved;
    }

    public ItemRemovedListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(ItemRemovedListener listener) {
        this.viewListener = listener;
    }


    /**
     * Notifies the listener once for each key, in insertion order, then empties the map; the
     * listener must be set.
     */
    public void clearItems() {

        for (String k : items.keySet()) {
            viewListener.onItemRemoved(k);
        }

        items.clear();

    }

    /**
     * Returns a new list of the owners in insertion order, so changes to it do not touch the view.
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(items.keySet());
        return list;
    }

    private int[] getSelectionStartAndEnd() {
        // getSelectionStart and getSelectionEnd return -1 when there is no selection, and these
        // branches clamp that to 0.
        int start = getSelectionStart(), end = getSelectionEnd();
        int startNoSpan = 0;
        int endNoSpan = 0;
        if (start < 0)
            startNoSpan = 0;
        else
            startNoSpan = start;
        if (end < 0)
            endNoSpan = 0;
        else
            endNoSpan = end;
        return new int[]{startNoSpan, endNoSpan};
    }


    /**
     * Returns the length of the longest prefix whose measured width fits maxPixels, minus the 4
     * padding spaces. If 20 characters fit, it returns 16. With no fitting prefix it returns 0.
     */
    private int fitTextLength(WoowTextViewRegular tv, String text, float maxPixels) {

        // When ScreenUtils asks for the default view, the view passed in is replaced by a fresh
        // WoowTextViewRegular, whose paint then does the measuring.
        if (ScreenUtils.shouldUseDefaultTextView(context)) {
            tv = new WoowTextViewRegular(getContext());
        }

        // start with the entire text
        int length = text.length();

        // Shrinks the prefix by one character per pass, so long strings can take up to one
        // measurement per character.
        while (length > 0) {
            // get the substring starting with 0 and ending with length
            String subString = text.substring(0, length);
            // measure the subString
            float subStringLength = tv.getPaint().measureText(subString);
            // check if it's not too big
            if (subStringLength <= maxPixels) {
                // return the length
                return length - 4;
            }
            // let's test again with one character less
            length--;
        }
        // no text fits into the maxPixels
        return 0;
    }

    private BitmapDrawable createItemDrawable(String image) {


        WoowTextViewRegular textView = (WoowTextViewRegular) layoutInflater.inflate(R.layout.multi_auto_complete_item_text, null);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        float divider;

        // The extra-large check comes last, so it overrides the large-screen value. On a 1080 px
        // screen with 2.4, the limit is 1080 - 450 = 630 px.
        if (ScreenUtils.isLargeScreen(context)) {
            divider = (float) 1.9;
        } else {
            divider = (float) 2.4;
        }

        if (ScreenUtils.isExtraLargeScreen(context)) {
            divider = (float) 1.5;
        }
        // The four padding spaces here match the 4 that fitTextLength subtracts, so n counts
        // characters of image itself.
        int n = fitTextLength(textView, "  " + image + "  ", metrics.widthPixels - (metrics.widthPixels / divider));

        String text = image;

        // When the padded text fits, n equals image.length() and no cut is made. With a
        // 20-character image and 18 padded characters fitting, n is 14, x is 11, and the first 11
        // characters plus "…" are kept.
        if (n < image.length()) {
            int x = Math.max(n - 3, 0);
            text = image.substring(0, x) + "…";
        }
        textView.setText("  " + text + "  ");
        // The configured text view is drawn into a drawable by ViewUtils, and the cast expects a
        // BitmapDrawable.
        BitmapDrawable bmpDraw = (BitmapDrawable) ViewUtils.viewToDrawable(textView);


        return bmpDraw;
    }

    public SpannableStringBuilder buildItemSpan(String text, BitmapDrawable image) {
        // Bounds at the intrinsic size make the ImageSpan draw the chip at its natural pixel size.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(text); // the dummy place holder for text

        // The span covers the whole placeholder; since the builder holds only the text, the range
        // is 0..text.length(). EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the
        // chip.
        ssb.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM),
                ssb.length() - text.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (hasDeletableItems) {

            // Added only when hasDeletableItems is set; it covers the same range, and its onClick
            // does nothing.
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                }

            }, ssb.length() - text.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {

        CharSequence text = getText();
        if (text != null) {
            // Any caret or selection that is not at the very end is sent back to the end. The
            // setSelection call runs this method again with end values, which then reach super;
            // the rejected position never does.
            if (selStart != text.length() || selEnd != text.length()) {

                this.setSelection(this.getText().length(),
                        this.getText().length());
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }
}
