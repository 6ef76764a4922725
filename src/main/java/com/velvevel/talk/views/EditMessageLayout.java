/*
 * A message-editing panel. After inflation it caps the input at 5000 characters and shows a toast
 * when a multi-character insert goes over that cap. It focuses the input, labels the cancel and
 * save buttons, and passes their clicks to an EditMessageListener. setMessage fills the input and
 * puts the cursor at the end; getMessage reads the current text.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.WoowEditTextEmoji;

public class EditMessageLayout extends RelativeLayout {

    protected WoowEditTextEmoji messageInput;
    private EditMessageListener viewListener;
    private Button leftButton;
    private Button rightButton;

    /**
     * Kept so button labels can be read from string resources during inflation.
     */
    private Context context;
    /*** Constructors ***/

    public EditMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public String getMessage() {
        return messageInput.getText().toString();
    }

    public EditMessageListener getViewListener() {
        return viewListener;
    }

    /*** Lifecycle ***/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        messageInput = findViewById(R.id.editMessageEditText);
        InputFilter.LengthFilter lF = new InputFilter.LengthFilter(5000) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
                // The toast appears only when the text after the edit would exceed 5000 characters
                // and more than one character is inserted, as in a paste. Example: 4999 characters
                // plus "ab" gives 5001, so the toast shows and super.filter keeps only "a". Typing
                // single characters past the cap is cut off without a toast.
                if (dest.length() - (dEnd - dStart) + (end - start) > 5000 && source.length() > 1)
                    UiUtils.showToast(getContext(), R.string.maximum_message_length_reached, Toast.LENGTH_SHORT);


                return super.filter(source, start, end, dest, dStart, dEnd);
            }
        };

        // setFilters replaces any filters set in XML, so this length filter is the only one.
        messageInput.setFilters(new InputFilter[]{lF});

        messageInput.requestFocus();

        leftButton = findViewById(R.id.editMessageBackButton);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getViewListener() is dereferenced without a check, so setViewListener must be
                // called before the buttons can be tapped.
                getViewListener().onLeftClicked();
            }
        });
        leftButton.setText(context.getString(R.string.cancel_all_caps));

        rightButton = findViewById(R.id.editMessageSaveButton);
        rightButton.setText(context.getString(R.string.save_all_caps));
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onRightClicked();
            }
        });
    }

    /*** Setters ***/

    public void setMessage(String message){
        messageInput.setText(message);
        // Puts the cursor after the loaded text so editing continues at the end.
        messageInput.setSelection(messageInput.getText().length());
    }

    public void setViewListener(EditMessageListener viewListener) {
        this.viewListener = viewListener;
    }

    /*** Listeners ***/

    public interface EditMessageListener {

        void onLeftClicked();

        void onRightClicked();
    }
}
