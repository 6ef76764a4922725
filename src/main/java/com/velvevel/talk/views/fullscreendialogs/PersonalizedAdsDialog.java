/*
 * Asks the user about personalized ads over two screens. The first shows a linked message with the
 * current domain filled in. The overridden confirm callback records consent as false and the
 * cancel callback records it as true; each logs an event and switches to a result screen through
 * showChoice. On the result screen the outcome is passed to the base class: accept ends in its
 * cancel path, decline in its confirm path. screenState and choice survive recreation through the
 * saved-instance bundle.
 */
package com.velvevel.talk.views.fullscreendialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.views.BaseDialogFragment;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;

public final class PersonalizedAdsDialog extends BaseDialogFragment {

	/**
	 * Values stored under KEY_SCREEN_STATE: 0 is the question screen, 1 the result screen shown
	 * after a choice.
	 */
	private static final int KEY_SCREEN_STATE_DEFAULT = 0;

	private static final int KEY_SCREEN_STATE_CHOOSEN = 1;

	private final String KEY_SCREEN_STATE = "KEY_SCREEN_STATE";

	private final String KEY_CHOICE = "KEY_CHOICE";

	public static final String TAG = PersonalizedAdsDialog.class.getSimpleName();

	private TextView messageView;

	private TextView optionOneView;

	private TextView optionTwoView;

	private TextView optionThreeView;

	private LinearLayout actionLayout;

	/**
	 * Holds the string resource id of the result message, which also records which choice was
	 * made.
	 */
	private int choice;

	private int screenState;

	@Override
	protected void notifyConfirmed() {
		switch (screenState) {
			// Declining: consent is stored as false before the result screen appears.
			case KEY_SCREEN_STATE_DEFAULT:
				AdUtils.updateConsent(false);
				showChoice(R.string.personalizedAdsDeclineMessage);
				trackEvent("A_PA_ShowNonPersonalized_Ads");
				break;
			// On the result screen the confirm callback simply finishes through the base class.
			case KEY_SCREEN_STATE_CHOOSEN:
				super.notifyConfirmed();
				break;
		}
	}

	@Override
	protected void notifyCancelled() {
		switch (screenState) {
			case KEY_SCREEN_STATE_DEFAULT:
				AdUtils.updateConsent(true);
				showChoice(R.string.personalizedAdsAcceptMessage);
				trackEvent("A_PA_ShowPersonalized_Ads");
				break;
			case KEY_SCREEN_STATE_CHOOSEN:
				// The result message id tells which choice was made: accept ends through the base
				// cancel callback, decline through the base confirm callback.
				if (choice == R.string.personalizedAdsAcceptMessage) {
					super.notifyCancelled();
				} else {
					super.notifyConfirmed();
				}				
				break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		LayoutInflater inflater = LayoutInflater.from(requireContext());
		View dialogView = inflater.inflate(R.layout.alert_dialog_personalized, null);
		Dialog dialog = createDialog(dialogView);
		optionOneView = dialogView.findViewById(R.id.buttonOK);
		messageView = dialogView.findViewById(R.id.messageView);
		actionLayout = dialogView.findViewById(R.id.actionLayout);
		optionTwoView = dialogView.findViewById(R.id.buttonCancel);
		optionThreeView = dialogView.findViewById(R.id.buttonMaxDegree);

		bindPositiveButton(optionTwoView);
		bindNegativeButton(optionThreeView);

		// A tap on the action area is routed through notifyCancelled, so its outcome depends on
		// screenState and choice.
		actionLayout.setOnClickListener(v -> onActionClicked(v));

		// Has to run after the views are found, since both branches write to messageView.
		restoreState(savedInstanceState);

		// Runs on every onCreateDialog, including recreation after a configuration change, so the
		// event can be logged more than once for one prompt.
		trackEvent("A_PA_Personalized_Ads");

		return dialog;
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A missing key falls back to the question screen.
			screenState = savedInstanceState.getInt(KEY_SCREEN_STATE, KEY_SCREEN_STATE_DEFAULT);
		} else {
			screenState = KEY_SCREEN_STATE_DEFAULT;
		}

		switch (screenState) {
			case KEY_SCREEN_STATE_DEFAULT:
				Context context = requireContext();
				final String domainName = AppContainer.getInstance().getDomainCheck().getDomain();
				// The {DOMAIN_NAME} placeholder is replaced before Html.fromHtml runs, so the
				// substituted text is parsed as HTML along with the rest.
				final String merged = context.getString(R.string.personalizedAdsMessage).replace("{DOMAIN_NAME}", domainName);
				messageView.setMovementMethod(LinkMovementMethod.getInstance());
				messageView.setText(Html.fromHtml(merged));
				// Any failure while restyling the links is swallowed, leaving the links as
				// Html.fromHtml produced them.
				try {
					URLSpanNoActivity.replaceUrlSpans(context, messageView, false, false, context.getResources().getColor(R.color.btn_blue));
				} catch (Exception ignored) {
				}
				break;
			case KEY_SCREEN_STATE_CHOOSEN:
				// screenState can only be the result screen here if it came from the bundle, so
				// savedInstanceState is non-null in this branch.
				choice = savedInstanceState.getInt(KEY_CHOICE);
				showChoice(choice);
				break;
		}
	}

	private void onActionClicked(View view) {
		notifyCancelled();
	}


	private void trackEvent(String event) {
		AppContainer.getInstance()
				.getOfflineManager()
				.logEvent(event, null);
	}

	/**
	 * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift when the
	 * result message replaces the question.
	 */
	private void showChoice(int resId) {
		choice = resId;
		screenState = KEY_SCREEN_STATE_CHOOSEN;
		messageView.setText(resId);
		actionLayout.setVisibility(View.VISIBLE);
		optionOneView.setVisibility(View.INVISIBLE);
		optionTwoView.setVisibility(View.INVISIBLE);
		optionThreeView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are read back in restoreState; choice is only used when screenState is the
		// result screen.
		outState.putInt(KEY_SCREEN_STATE, screenState);
		outState.putInt(KEY_CHOICE, choice);
	}

	/**
	 * Gives the base builder the tag and a fresh instance; the tag is the simple class name.
	 */
	public static class PersonalizedAdsFactory extends BaseDialogFragment.Builder {

		@Override
		protected String getFragmentTag() {
			return PersonalizedAdsDialog.TAG;
		}

		@Override
		protected DialogFragment createFragment() {
			return new PersonalizedAdsDialog();
		}
	}
}
