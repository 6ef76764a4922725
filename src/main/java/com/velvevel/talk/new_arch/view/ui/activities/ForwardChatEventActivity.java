/*
 * Hosts a ForwardConversationsFragment and gives it the chat events to forward, together with a
 * flag saying whether the share started from a tournament. The events come either from a
 * serialized list extra or are built from tournament extras. The activity becomes the fragment's
 * listener on attach and closes, hiding the keyboard, when selection finishes.
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.databinding.LinearContainerBinding;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.view.ui.fragments.ForwardConversationsFragment;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;

public class ForwardChatEventActivity 
	extends WowBaseActivity 
	implements ForwardConversationsFragment.OnSelectionFinishedListener {

	public static String EXTRA_CHAT_EVENTS = "BUNDLE_CHAT_EVENTS_TO_BE_FORWARDED";
	public static String EXTRA_IS_FROM_SHARE_TOURNAMENT = "IS_FROM_SHARE_TOURNAMENT_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearContainerBinding container = LinearContainerBinding.inflate(getLayoutInflater());
		setContentView(container.getRoot());

		ArrayList<SelectableEvent> events = new ArrayList<>();

		if (getIntent() != null && getIntent().hasExtra(EXTRA_CHAT_EVENTS)) {
			// Unchecked cast; the extra is expected to be a serialized ArrayList of
			// SelectableEvent.
			events = (ArrayList<SelectableEvent>) getIntent().getSerializableExtra(EXTRA_CHAT_EVENTS);
		}

		// Tournament extras take precedence: when they are present, they replace any events read
		// above with a single unconfirmed tournament-sharing event.
		if (getIntent() != null && getIntent().hasExtra("tournamentId")) {
			String tournamentId = getIntent().getStringExtra("tournamentId");
			String image = getIntent().getStringExtra("imageUrl");
			String description = getIntent().getStringExtra("description");
			// A missing end timestamp reads as 0.
			long timestamp = getIntent().getLongExtra("endTimestamp", 0);
			String score = getIntent().getStringExtra("score");

			String wonStatus = description;
			long finishTimestamp = timestamp;
			String finalPosition = score;

			SelectableEvent event = new SelectableEvent(TournamentSharingEvent.createUnconfirmed(tournamentId, image, finishTimestamp, wonStatus, finalPosition));
			events = new ArrayList<>();
			events.add(event);
		}
		
		ForwardConversationsFragment fragment = null;
		if (savedInstanceState == null) {
			fragment = new ForwardConversationsFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable(EXTRA_CHAT_EVENTS, events);
			// getBoolean yields false when the flag is absent from the extras.
			bundle.putBoolean(EXTRA_IS_FROM_SHARE_TOURNAMENT, getIntent().getExtras().getBoolean(EXTRA_IS_FROM_SHARE_TOURNAMENT));
			fragment.setArguments(bundle);
		} else {
			String tag = "ForwardChatEventFragment";
			fragment = (ForwardConversationsFragment)getSupportFragmentManager().findFragmentByTag(tag);
		}
		
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager()
            	.beginTransaction()
            	.add(container.container.getId(), fragment, "ForwardChatEventFragment")
            	.commit();
        }
	}

	@Override
	public void onSelectionFinished() {

		// The isFinishing check keeps a repeated callback from hiding the keyboard and finishing a
		// second time.
		if (!isFinishing()) {
			KeyboardUtils.hideKeyboard(this);
			finish();
		}
	}

	/**
	 * Runs for new and restored fragments alike, so a fragment the system recreates also gets this
	 * activity as its listener.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		AppLogger.debug("ForwardChatEventActivity", "onAttachFragment");
		if (fragment instanceof ForwardConversationsFragment) {
			((ForwardConversationsFragment) fragment).setListener(this);
		}
	}
}
