/*
 * Collects a feedback title and message and hands them to a listener only when both contain
 * non-blank text. A second button asks the listener to attach a log and passes the title field
 * along. Views are looked up and click handlers attached in onFinishInflate. The listener must be
 * set before either button is pressed, because onClick calls it without a null check.
 */
package com.velvevel.talk.views.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.reports.ReportToggle;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;

public class SendFeedbackLayout extends BaseLayout implements View.OnClickListener, UpdateListener<ReportToggle> {

    // PROPERTIES
    private EditText titleInput;
    private EditText messageInput;
    private Button sendButton;
    private Button attachButton;

    private ReportToggle model;
    private SendFeedbackListener listener;

    // Method to send feedback
    public interface SendFeedbackListener {

        void onSendFeedback(String title, String description);

        void onAttachRequested(EditText title);

    }

    // CONSTRUCTOR
    public SendFeedbackLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    // PRIVATE METHODS
    private boolean validateInputs() {

        // Whitespace-only input fails once trimmed. The title is tested before the message, and
        // the first failure shows a single toast and returns.
        if(titleInput.getText().toString().trim().length() == 0) {
            UiUtils.showToast(getContext(), R.string.verify_title, Toast.LENGTH_LONG);
            return false;
        }

        if(messageInput.getText().toString().trim().length() == 0) {
            UiUtils.showToast(getContext(), R.string.verify_description, Toast.LENGTH_LONG);
            return false;
        }

        return true;
    }

    // OVERRIDDEN METHODS
    @Override
    public void onUpdate() { }

    // GETTERS AND SETTERS
    public SendFeedbackListener getViewListener() { return this.listener; }

    public void setModel(ReportToggle model) { this.model = model; }

    public void setViewListener(SendFeedbackListener listener) { this.listener = listener; }

    // OVERRIDDEN METHODS TOO
    @Override
    public void onClick(View view) {

        switch(view.getId()) {

            case R.id.Button_send: {

                // The untrimmed text of both fields is forwarded. If validation fails, nothing is
                // sent and the toast is the only feedback.
                if(validateInputs())
                    listener.onSendFeedback(titleInput.getText().toString(), messageInput.getText().toString());

                break;
            }

            case R.id.Button_action: {

                // Both button cases read the same listener field, one directly and one through its
                // getter.
                this.getViewListener().onAttachRequested(this.titleInput);

                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // The send button is wired before the text fields are found, but its handler reads them
        // only when clicked, which is after inflation has completed.
        sendButton = (Button) findViewById(R.id.Button_send);
        sendButton.setOnClickListener(this);

        // TITLE
        titleInput = (EditText) findViewById(R.id.EditText_title);

        // MESSAGE INPUT
        messageInput = (EditText) findViewById(R.id.EditText_description);

        messageInput .setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the message field, its parent is told not to intercept, so
                // vertical drags scroll the text instead of the surrounding container.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The mask removes pointer-index bits, so the comparison matches a plain
                // ACTION_UP. That is the only action that gives interception back to the parent.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // False means the touch is not consumed and still reaches the EditText's normal
                // handling.
                return false;
            }
        });

        // ATTACH BUTTON
        this.attachButton = (Button) this.findViewById(R.id.Button_action);
        this.attachButton.setText(this.getResources().getString(R.string.attach_log_feedback));
        this.attachButton.setOnClickListener(this);

    }
}
