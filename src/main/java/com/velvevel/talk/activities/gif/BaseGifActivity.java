/*
 * Sets up the shared chat-style header for the GIF screens. The back button calls onBackPressed,
 * and the title and status lines are filled from extras of the launching intent. Subclasses call
 * initHeader once their layout with these views is in place, and use showNoConnectionToast for
 * offline errors.
 */
package com.velvevel.talk.activities.gif;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;

public class BaseGifActivity extends WoowRootActivity{

    /**
     * Initialize the screen header.
     */
    protected void initHeader() {
        View backButton = findViewById(R.id.leftImageButton);
        TextView title = (TextView) findViewById(R.id.contactNameTextView);
        TextView status = (TextView) findViewById(R.id.contactStatusTextView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The launching intent must carry an extras bundle. A missing name leaves the title empty,
        // and a missing status starts as an empty string.
        String contactName = getIntent().getExtras().getString("GifPreviewActivity.BUNDLE_CONVERSATION_NAME" , null);
        String contactStatus = getIntent().getExtras().getString("GifPreviewActivity.BUNDLE_LAST_STATUS_MESSAGE" , "");
        boolean isPrivateChat = getIntent().getExtras().getBoolean("GifPreviewActivity.BUNDLE_IS_PRIVATE_CHAT");
        boolean isGroupChat = getIntent().getExtras().getBoolean("GifPreviewActivity.BUNDLE_IS_GROUP_CHAT");

        title.setText(contactName);

        // In a private chat the offline suffix is appended, so even an empty status becomes " - "
        // plus that text and stays visible unless the chat is also a group chat.
        if (isPrivateChat) {
            status.setTextColor(getResources().getColorStateList(R.color.gray_sidebar_item));
            contactStatus +=  " - " + getString(R.string.contact_status_offline);
        } else {
            status.setTextColor(getResources().getColor(2131099950));
        }

        // Group chats never show the status line, whatever it holds.
        if (TextUtils.isEmpty(contactStatus) || isGroupChat) {
            status.setVisibility(View.GONE);
        } else {
            status.setText(contactStatus);
        }
    }

    /** Shows a toast notifying the user that there is no connection. */
    protected void showNoConnectionToast() {
        Toast.makeText(this, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
    }
}
