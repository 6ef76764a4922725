/*
 * Collects a bug report title and description, refuses to submit while either is blank, and passes
 * them to a listener along with a fixed priority and two version strings. The child views are
 * found and wired only in onFinishInflate, so validation and clicks rely on inflation having
 * finished. Both click paths call the listener without a null check, so setViewListener must be
 * called before the user can press a button.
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
import com.velvevel.talk.pojos.views.reports.BugReport;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;

public class SendBugReportLayout extends BaseLayout implements View.OnClickListener, UpdateListener<BugReport> {

    // PROPERTIES
    private EditText titleInput;
    private EditText descriptionInput;
    private Button submitButton;
    private Button attachButton;

    private BugReport model;
    private BugReportListener listener;

    // Method to send bug reports
    public interface BugReportListener {

        void onSubmitBugReport(BugPriority bugType, String title, String description, String app_version, String ends_version);

        void onAttachRequested(EditText title);

    }

    // CONSTRUCTOR
    public SendBugReportLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    // PRIVATE METHODS
    private boolean validateInputs() {

        // Trimming makes a whitespace-only title count as empty. The title is checked first and
        // the method returns at the first failure, so at most one toast appears per attempt.
        if(titleInput.getText().toString().trim().length() == 0) {
            UiUtils.showToast(getContext(), R.string.verify_title, Toast.LENGTH_LONG);
            return false;
        }

        if(descriptionInput.getText().toString().trim().length() == 0) {
            UiUtils.showToast(getContext(), R.string.verify_description, Toast.LENGTH_LONG);
            return false;
        }

        return true;
    }

    // OVERRIDDEN METHODS
    @Override
    public void onUpdate() {}

    // GETTERS AND SETTERS
    public BugReportListener getViewListener() { return this.listener; }

    public void setSendBugReportModel(BugReport model) { this.model = model; }

    public void setViewListener(BugReportListener listener) { this.listener = listener; }

    // OVERRIDDEN METHODS TOO
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.Button_submit: {

                // The listener gets the raw field text, not the trimmed form checked above, so
                // surrounding spaces are kept. Priority is always MINOR, and both version
                // arguments come from the same string resource.
                if(validateInputs())
                    this.listener.onSubmitBugReport(BugPriority.MINOR, titleInput.getText().toString(), descriptionInput.getText().toString(), this.getContext().getString(R.string.bug_report_android_app_version), this.getContext().getString(R.string.bug_report_android_app_version));

                break;
            }

            case R.id.Button_action: {

                // The listener receives the title EditText itself rather than a copy of its text.
                this.getViewListener().onAttachRequested(this.titleInput);

                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // findViewById returns null if the inflated layout has no view with this id, and the later
        // calls on that field would then throw.
        titleInput = (EditText) this.findViewById(R.id.EditText_title);

        descriptionInput = (EditText) findViewById(R.id.EditText_description);

        descriptionInput .setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Claiming the gesture on every event stops a scrolling parent from taking a drag
                // meant for the multi-line description.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits from the action. On lift-off the
                // parent is allowed to intercept touches again.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the event itself, so focus and
                // cursor placement keep working.
                return false;
            }
        });

        // SUBMIT BUTTON
        submitButton = (Button) findViewById(R.id.Button_submit);
        submitButton.setOnClickListener(this);

        // ATTACH BUTTON
        this.attachButton = (Button) this.findViewById(R.id.Button_action);
        this.attachButton.setOnClickListener(this);
        // The label set here replaces whatever text the layout gives this button.
        this.attachButton.setText(this.getResources().getString(R.string.attach_txt_log));

    }
}
