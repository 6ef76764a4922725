/*
 * First onboarding screen. It records START as the current step and shows a layout whose start
 * button logs an analytics event and opens CreateAccountActivity.
 */
package com.velvevel.talk.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.views.onboarding.StartOnboardingLayout;

public class StartOnboardingActivity extends OnboardingRootActivity {

	private StartOnboardingLayout layout;

	private StartOnboardingLayout.StartOnboardingListener startListener = new StartOnboardingLayout.StartOnboardingListener() {
		@Override
		public void onStartClick() {

			AppContainer.getInstance().getOfflineManager().trackEvent("A_LetsCustomize", null);
			Intent intent = new Intent(StartOnboardingActivity.this, CreateAccountActivity.class);
			startActivity(intent);
			// This screen closes as the account screen opens, so it does not remain on the back
			// stack.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = (StartOnboardingLayout) StartOnboardingLayout.inflate(this, R.layout.view_layout_start_onboarding, null);
		layout.setViewListener(startListener);

		setContentView(layout);

		// Set onboarding step
		setOnboardingStep(OnboardingStep.START);
	}
}
