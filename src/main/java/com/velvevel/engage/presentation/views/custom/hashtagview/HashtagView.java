package com.velvevel.engage.presentation.views.custom.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapping row of buttons, one per item, labelled by a text provider. A tap on a button reports
 * its item to the click listener.
 */
public class HashtagView extends FlexboxLayout {

    /** The label shown for an item. */
    public interface HashtagTextProvider<T> {
        CharSequence getText(T item);
    }

    public interface HashtagClickListener<T> {
        void onItemClick(T item);
    }

    private final List<Object> items = new ArrayList<>();
    private HashtagClickListener clickListener;

    public HashtagView(Context context) {
        this(context, null);
    }

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.CENTER);
    }

    /** Replaces the buttons with one per item. */
    public <T> void setItems(List<T> newItems, HashtagTextProvider<T> textProvider) {
        removeAllViews();
        items.clear();
        if (newItems == null) {
            return;
        }
        for (final T item : newItems) {
            items.add(item);
            Button button = new Button(getContext());
            button.setText(textProvider.getText(item));
            button.setAllCaps(false);
            button.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            });
            addView(button);
        }
    }

    @SuppressWarnings("unchecked")
    public void setOnClickListener(HashtagClickListener listener) {
        clickListener = listener;
    }
}
