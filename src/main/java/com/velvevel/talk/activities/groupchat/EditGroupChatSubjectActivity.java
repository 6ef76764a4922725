/*
 * Lets the user edit a group conversation's subject and returns the new subject to the caller.
 * onCreate wires the header, the text field, a keyboard watcher and the save and cancel buttons.
 * The subject shown at start is kept as originalSubject, and the save handler compares the trimmed
 * input against it. A changed, non-empty subject of at most 25 characters goes through the
 * conversation's rename call and comes back in a RESULT_OK intent. An unchanged one just closes
 * the screen.
 */
package com.velvevel.talk.activities.groupchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeopinion.cpxresearchlib.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.views.customwidgets.WoowButtonLight;
import com.velvevel.talk.views.customwidgets.WoowEditTextEmoji;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

/**
 * An edit text view will show the subject of current chat
 * if its possible to change
 */

public class EditGroupChatSubjectActivity extends WoowRootActivity {

    /**
     * Looked up by id in onCreate. It stays null when the id extra is missing or the manager finds
     * nothing, and then save returns without doing anything.
     */
    private Conversation conversation;
    private String conversationId;
    /**
     * Holds the last keyboard state seen by the layout listener, so the cursor is only toggled
     * when that state flips.
     */
    private boolean keyboardVisible;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(consumeIntent(getIntent())){
            finish();
            return;
        }

        setContentView(2131558485);
        RelativeLayout headerNavigationBar = (RelativeLayout)findViewById(2131364313);
        // Tapping the header bar closes the screen without setting a result, the same as cancel.
        headerNavigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WoowTextViewRegular tvHeaderTitle = (WoowTextViewRegular)findViewById(2131364311);
        tvHeaderTitle.setText(getString(2132018675));

        TextView tvInviteContacts = (TextView)findViewById(2131364309);
        tvInviteContacts.setVisibility(View.GONE);

        final WoowEditTextEmoji subjectEditText = (WoowEditTextEmoji)findViewById(2131362776);
        subjectEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the Done action is consumed, by hiding the soft keyboard. Returning false
                // for other actions leaves them to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);

                    handled = true;
                }

                return handled;
            }
        });

        final View rootView = findViewById(2131361920);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The keyboard is inferred from the gap between the top of the view hierarchy and
                // this content view. A gap above 100 pixels counts as shown. For example, 2000
                // minus 1200 gives 800 and shows the cursor, while a gap of 60 hides it.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 100) {
                    if(!keyboardVisible) {
                        keyboardVisible = true;
                        subjectEditText.setCursorVisible(true);
                    }
                } else {
                    if(keyboardVisible){
                        keyboardVisible = false;
                        subjectEditText.setCursorVisible(false);
                    }
                }
            }
        });

        // Final so the save listener can read it. It is the text shown at start, or an empty
        // string when there is no id or no conversation.
        final String originalSubject;

        if(getIntent().getExtras() != null  && getIntent().getExtras().getString("EditGroupChatSubjectActivity.CONVERSATION_ID") != null) {
            conversationId = getIntent().getExtras().getString("EditGroupChatSubjectActivity.CONVERSATION_ID");
            conversation = AppContainer.getInstance().getConversationManager().getConversation(conversationId);

            originalSubject = conversation != null ? conversation.getDisplayName(this) : "";
            subjectEditText.setText(originalSubject);
            // The cursor is placed after the last character of the starting subject.
            subjectEditText.setSelection(originalSubject.length());
        }
        else {
            originalSubject = "";
        }

        WoowButtonLight saveButton = (WoowButtonLight)findViewById(2131363581);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network, a long toast is shown and nothing else happens, even if the
                // conversation is missing.
                if(!DeviceUtils.isNetworkConnected(EditGroupChatSubjectActivity.this)){
                    Toast.makeText(EditGroupChatSubjectActivity.this, 2132019134, Toast.LENGTH_LONG).show();
                }
                else {
                    if(conversation == null) return;

                    // Input is trimmed before every check, so whitespace alone counts as empty and
                    // outer spaces don't count toward the limit. For example, "  Team  " is
                    // checked and saved as "Team".
                    if(TextUtils.isEmpty(subjectEditText.getText().toString().trim())){
                        Toast.makeText(EditGroupChatSubjectActivity.this, getString(2132019133), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(subjectEditText.getText().toString().trim().length() > 25){
                        Toast.makeText(EditGroupChatSubjectActivity.this, getString(2132018676), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // If nothing changed, the screen closes with no result set, so the caller gets
                    // the default canceled result.
                    if(!originalSubject.equals(subjectEditText.getText().toString().trim())) {

                        conversation.renameConversation(subjectEditText.getText().toString().trim());

                        Intent intent = new Intent();
                        // The caller reads the new trimmed subject from this extra key.
                        intent.putExtra("EditGroupChatSubjectActivity.SUBJECT", subjectEditText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else finish();
                }
            }
        });

        WoowButtonLight cancelButton = (WoowButtonLight)findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
