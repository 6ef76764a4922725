/*
 * Base for the onboarding screens. Subclasses record their step in the onboarding manager through
 * setOnboardingStep, and pressing back does nothing.
 */
package com.velvevel.talk.activities.onboarding;

import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;

public abstract class OnboardingRootActivity extends WoowRootActivity {

	protected void setOnboardingStep(OnboardingStep step) {
		AppContainer.getInstance().getOnboardingManager().setCurrentStep(step);
	}

	/**
	 * super is not called, so the back button neither closes nor leaves the current onboarding
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		// Do nothing
	}
}
