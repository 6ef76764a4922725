/*
 * Wraps a Material text input layout so that focusing its inner edit field clears any error and
 * gives the field a white background while keeping its padding. After inflation, onFinishInflate
 * finds the nested TextInputEditText and installs the focus listener. setError recolours that
 * field's text, orange with an error and deep blue without, and strips its compound drawables. The
 * focus listener calls setError(null), so the colour reset and the background swap happen together
 * each time focus is gained.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvevel.talk.R;

public class WoowTextInputLayout extends TextInputLayout {
    TextInputEditText editText;

    public WoowTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recursive depth-first search; editText stays null when the tree holds no TextInputEditText.
     */
    private void findEditText(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);

                if (child instanceof TextInputEditText) {
                    editText = (TextInputEditText) child;
                    return;
                } else {
                    findEditText(child);
                }
            }
        }
    }

    private void setupFocusListener() {
        findEditText(this);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setError(null);
                    // The posted Runnable runs after the current focus callback returns; padding
                    // is read first and reapplied because replacing a background can change a
                    // view's padding.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int paddingBottom = editText.getPaddingBottom();
                            int paddingLeft = editText.getPaddingLeft();
                            int paddingTop = editText.getPaddingTop();
                            int paddingRight = editText.getPaddingRight();
                            editText.setBackgroundResource(R.drawable.white_bg);
                            editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only once inflation finishes, so the search cannot run from the
        // constructor.
        super.onFinishInflate();
        setupFocusListener();
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        if (error != null) {
            editText.setTextColor(getContext().getResources().getColor(R.color.vivid_orange));
        } else {
            editText.setTextColor(getContext().getResources().getColor(R.color.deep_blue));
        }

        editText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
    }
}
