/*
 * Runs the in-call keypad. Key presses are handed to a DtmfListener, while a CallViewModel holds
 * the entered note that the display mirrors on each onUpdate. Backspace trims the note by one
 * character, and a long press clears it. The end-call button calls setRecording on the model. The
 * model and listener must be set from outside; the button handlers skip their model actions while
 * no model is set.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.CallViewModel;

public class DialpadNumbersDtmfLayout extends BaseLayout implements UpdateListener<CallViewModel>, View.OnClickListener,
        View.OnLongClickListener {
    private CallViewModel callModel;
    private DialpadNumbersLayout numbersLayout;
    private DtmfListener viewListener;
    private ImageButton backspaceButton;
    private TextView displayTextView;
    private Button endCallButton;

    public DialpadNumbersDtmfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DtmfListener {
        public void onKeyPressed(DialpadNumbersLayout.DialpadKey key);
    }

    @Override
    public void onUpdate() {
        // Needs a call model to be set before the first update, since the note is read without a
        // null check.
        displayTextView.setText(getCallModel().getNote());
    }

    public CallViewModel getCallModel() {
        return callModel;
    }

    public DtmfListener getViewListener() {
        return viewListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_back:
            if (callModel != null)
                callModel.setRecording(false, true);
            break;
        case R.id.dtmf_backspace:
            // Validate that we have a model and that the current value is *not* empty, as there's
            // nothing to delete in such case
            if (callModel != null && !callModel.getNote().equals("")) {
                // Just delete the last character from the controller
                callModel.setNote(callModel.getNote().substring(0, callModel.getNote().length() - 1), true);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        numbersLayout = (DialpadNumbersLayout) findViewById(R.id.numbers_container);
        displayTextView = (TextView) findViewById(R.id.dtmf_display);
        numbersLayout.setViewListener(numbersListener);
        backspaceButton = (ImageButton) findViewById(R.id.dtmf_backspace);
        backspaceButton.setOnClickListener(this);
        backspaceButton.setOnLongClickListener(this);
        endCallButton = (Button) findViewById(R.id.img_back);
        endCallButton.setOnClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // When you perform a long click on the backspace, it will clear all values
        if (v.getId() == R.id.dtmf_backspace) {
            // As on the click path, this is ignored while no model is set.
            if (callModel != null)
                callModel.setNote("", true);
            return true;
        }
        return false;
    }

    public void setCallModel(CallViewModel callModel) {
        this.callModel = callModel;
    }

    public void setText(String note) {
        displayTextView.setText(note);
    }

    public void setViewListener(DtmfListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Field initialisers run in the constructor, before inflation calls onFinishInflate, so this
     * listener already exists when it is handed to numbersLayout. Key presses are dropped while no
     * DtmfListener is set.
     */
    private DialpadNumbersLayout.DialpadListener numbersListener = new DialpadNumbersLayout.DialpadListener() {
        @Override
        public void onKeyPressed(DialpadNumbersLayout.DialpadKey key) {
            if (getViewListener() != null) {
                getViewListener().onKeyPressed(key);
            }

        }
    };

}
