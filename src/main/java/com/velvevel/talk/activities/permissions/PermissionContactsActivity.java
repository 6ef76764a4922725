package com.velvevel.talk.activities.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.PermissionType;
import com.velvevel.talk.views.permissions.ListeningLayout;
import com.velvevel.talk.views.permissions.PermissionContactsLayout;

import java.util.ArrayList;

/**
 * Contacts permission step. Both answers mark onboarding complete, clear the pending
 * contacts-permission flag and open MainActivity with FLAG_ACTIVITY_CLEAR_TOP; only accepting also
 * syncs contacts.
 */
public class PermissionContactsActivity extends PermissionBaseActivity {
	
	public static String contactsSource = "contacts";
	
	/**
	 * Read from the "Is.Cli.Already" extra and kept across recreation; false when the extra is
	 * absent.
	 */
	private boolean isCliAlready;
	
	private ListeningLayout.PermissionListener permissionListener = new ListeningLayout.PermissionListener() {
		
		/**
		 * When the user clicks on the button to allow access to contacts 
		 */
		@Override
		public void onPermissionAccepted() {
			
			//Saving analytics
			AppContainer.getInstance().getOfflineManager().trackEvent("A_ContactsPermission_OK", null);
			
			Toast.makeText(PermissionContactsActivity.this, "Android M support needed", Toast.LENGTH_SHORT).show();
			
			AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(PermissionContactsActivity.this);
			
			// The sync runs on its own thread, so MainActivity starts without waiting for it to
			// finish.
			syncContacts();
			
			Intent intent = new Intent(PermissionContactsActivity.this, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are cleared instead
            // of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
		}

		/**
		 * When the user declines access to contacts
		 */
		@Override
		public void onPermissionDeclined() {
			
			//Saving analytics
        	AppContainer.getInstance().getOfflineManager().trackEvent("A_ContactsPermission_NO", null);
        	
        	AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(PermissionContactsActivity.this);
			
			Intent intent = new Intent(PermissionContactsActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
			finish();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupPermission(PermissionType.CONTACTS_PERMISSIONS);
		
		// Started without extras, isCliAlready keeps its default of false.
		if(getIntent().getExtras()!=null){
			this.isCliAlready = getIntent().getExtras().getBoolean("Is.Cli.Already", false);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saved under the same key as the intent extra, so onCreate and onRestoreInstanceState
		// read one name.
		outState.putBoolean("Is.Cli.Already", this.isCliAlready);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// With no saved state, the value set in onCreate is kept.
		if(savedInstanceState==null){
			return;
		}
		
		this.isCliAlready = savedInstanceState.getBoolean("Is.Cli.Already", false);
	}
	
	@Override
	protected ListeningLayout.PermissionListener getPermissionListener() {
		return permissionListener;
	}

	@Override
	protected ListeningLayout<?> createPermissionLayout() {
		return (PermissionContactsLayout) View.inflate(PermissionContactsActivity.this, R.layout.activity_permission_contacts, null);
	}
	
	@Override
	protected void applyPermissionSource() {
		permissionHandler.setSource(contactsSource);
	}
	
	/**
	 * Use this method to force the synchronization of the user custom list of contacts.
	 * It will run as a thread to don't slow down the application.
	 */
	private void syncContacts()
	{
		// The login manager reads the device address book on its own thread, matches it against
		// the network and stores the result.
		AppContainer.getInstance().getUserCache().startContactsSync(PermissionContactsActivity.this);
	}
}
