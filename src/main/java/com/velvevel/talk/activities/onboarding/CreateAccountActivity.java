/*
 * Collects first name, last name, birthday and gender during onboarding, saves them to the account
 * on the server, then moves on to the avatar screen. A UserProfileViewModel holds the entered
 * values and the layout observes it. Every field change is also copied into the onboarding
 * manager, and onCreate reads those values back. onCreate fills the model first from the
 * onboarding values, then from the session profile when one is stored with a first name. On submit
 * the session profile is updated and sent through the WS manager. On success, the account status
 * and analytics properties are refreshed before ChooseAvatarActivity opens.
 */
package com.velvevel.talk.activities.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.pojos.views.UserProfileViewModel;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.onboarding.CreateAccountLayout;
import com.velvevel.talk.views.BirthdayPickerDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.pojos.responses.AccountUpdateErrorsResponse;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.pojolib.backendapi.errors.AccountUpdateError;
import com.torlarex.storagelib.AppStorage;

import java.util.Calendar;
import java.util.List;

public class CreateAccountActivity extends OnboardingRootActivity {

	/**
	 * Holds the values currently on screen. Its birthday uses 1-based months, and its timestamp is
	 * in seconds.
	 */
	private UserProfileViewModel profileModel;
	private CreateAccountLayout accountLayout;

	private CreateAccountLayout.CreateAccountViewListener accountListener = new CreateAccountLayout.CreateAccountViewListener() {

		@Override
		public void onBirthdayClick() {

			BirthdayPickerDialog.Builder dialog;

			try {
				// The picker starts from the model's birthday when its year is above 0. Otherwise
				// it starts from the session profile's birthday, or from today's date when that
				// timestamp is 0. Calendar.MONTH is 0-based, so 1 is added to get Birthday's
				// 1-based month: in March, MONTH is 2 and the Birthday gets 3.
				if (null != profileModel.getBirthday() && profileModel.getBirthday().getYear() > 0) {
					dialog = new BirthdayPickerDialog.Builder(CreateAccountActivity.this, profileModel.getBirthday(), CreateAccountActivity.this.getString(R.string.continue_button));
				} else {
					WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();
					if (profile.getBirthday() == 0) {
						Calendar c = Calendar.getInstance();
						Birthday birthday = new Birthday(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
						dialog = new BirthdayPickerDialog.Builder(CreateAccountActivity.this, birthday, CreateAccountActivity.this.getString(R.string.continue_button));
					} else {
						dialog = new BirthdayPickerDialog.Builder(CreateAccountActivity.this, profile, CreateAccountActivity.this.getString(R.string.continue_button));
					}
				}

				final BirthdayPickerDialog.Builder finalBuilder = dialog;
				finalBuilder.setPositiveButton(CreateAccountActivity.this.getString(R.string.US3_1105), new Runnable() {
					@Override
					public void run() {
						// DatePicker months are 0-based. setBirthday expects that form and
						// converts it to 1-based for the model.
						int day = finalBuilder.getDatePicker().getDayOfMonth();
						int month = finalBuilder.getDatePicker().getMonth();
						int year = finalBuilder.getDatePicker().getYear();

						// A rejected date leaves the model and the onboarding manager unchanged,
						// and only shows the layout's error.
						if (BirthdayPickerDialog.isValidBirthday(CreateAccountActivity.this, day, month, year)) {
							setBirthday(year, month, day, true);
							storeBirthday();
						} else {
							accountLayout.showBirthdayError();
						}
					}
				});
				finalBuilder.setNegativeButton(CreateAccountActivity.this.getString(R.string.cancel), new Runnable() {

					@Override
					public void run() {

					}
				});
				finalBuilder.build().show();
			} catch (TalkException exception) {
				exception.printStackTrace();
			}
		}

		@Override
		public void onSubmitClick() {
			if (!UiUtils.canProceed(CreateAccountActivity.this)){
				return;
			}

			if (!accountLayout.validateInput()) {
				return;
			}

			// Save profile details
			try {
				// The session profile object is changed in place before the server call, and that
				// same object is stored in the session on success. The birthday is set twice: once
				// as the seconds timestamp and once as the day/month/year Birthday.
				WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();
				profile.setFirstName(profileModel.getFirstName());
				profile.setLastName(profileModel.getLastName());
				profile.setBirthday(profileModel.getTimestamp());
				profile.setBirthday2(profileModel.getBirthday());
				profile.setGender(profileModel.getGender());

				LoadingDialog dialog = LoadingDialog.showLoading(CreateAccountActivity.this, getResources().getString(R.string.loading), getResources().getString(R.string.saving_profile_data), true);
				dialog.show();

				// Update profile remotely
				AppContainer.getInstance().getWsManager().updateAccount(profile,
						response -> saveProfile(profile, dialog, response),
						(responseData, errorMessage) -> handleSaveError(dialog, responseData, errorMessage)
				);
			} catch (TalkException exception) {
				exception.printStackTrace();
			}

			// The keyboard is hidden as soon as submit is accepted, before the server answers.
			// This also happens when reading the profile failed.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(accountLayout.getWindowToken(), 0);
		}

		@Override
		public void onNameChanged() {
			// The name and surname handlers copy each edit into the onboarding manager, and
			// onCreate restores from it.
			AppContainer.getInstance().getOnboardingManager().setFirstName(profileModel.getFirstName());
		}

		@Override
		public void onSurnameChanged() {
			AppContainer.getInstance().getOnboardingManager().setLastName(profileModel.getLastName());
		}

		@Override
		public void onAvatarClick() {

			// Logs the gender help event and shows the gender explanation in an OK-only alert.
			AppContainer.getInstance().getOfflineManager().trackEvent("A_ SetUpProfile_QMark_Gender", null);

			new WoowAlertDialog.Builder(CreateAccountActivity.this, WoowAlertDialog.AlertType.ALERT_OK, null, getResources().getString(R.string.popup_gender_explanation)).build().show();
		}

		@Override
		public void onBirthdayButtonClick() {
			AppContainer.getInstance().getOfflineManager().trackEvent("A_ SetUpProfile_QMark_Age", null);

			new WoowAlertDialog.Builder(CreateAccountActivity.this, WoowAlertDialog.AlertType.ALERT_OK, null, getResources().getString(R.string.popup_age_explanation)).build().show();
		}

		@Override
		public void onGenderChanged() {
			AppContainer.getInstance().getOnboardingManager().setGender(profileModel.getGender());
		}

		// Runs after the server accepts the update. It stores the profile in the session, promotes
		// an INITIALIZED account to ENABLED, and saves that status asynchronously in settings.
		// Onboarding data is cleared only at this point, after the server has accepted the
		// profile. Profile, account and location properties are then sent to the offline manager,
		// and the avatar screen opens.
		private void saveProfile(WoowUserProfile profile, LoadingDialog dialog, StringMapResponse response) {
			AppContainer.getInstance().getOfflineManager().trackEvent("A_SetUpProfile_Continue", null);

			try {
				// Update locally
				AppContainer.getInstance().getUserSession().setProfile(profile);
				if (AppContainer.getInstance().getUserSession().getPersonalInfo().getAccountStatus().equals("INITIALIZED")) {
					AppContainer.getInstance().getUserSession().getPersonalInfo().setAccountStatus("ENABLED");
				}

				AppStorage.getInstance().getSettingsStore().setStatusAsync(ProfileMapper.parseEnumA(AppContainer.getInstance().getUserSession().getPersonalInfo().getAccountStatus()));

				AppContainer.getInstance().getOnboardingManager().clear(CreateAccountActivity.this, true);

				AppContainer.getInstance().getOfflineManager().updateProfileProperties(AppContainer.getInstance().getUserSession().getUserProfile());
				AppContainer.getInstance().getOfflineManager().updateAccountProperties(AppContainer.getInstance().getUserSession().getUserProfile());
				AppContainer.getInstance().getOfflineManager().updateLocationProperties(AppContainer.getInstance().getUserSession().getUserProfile());

				dialog.dismiss();

				// Go to the next onboarding screen
				Intent intent = new Intent(CreateAccountActivity.this, ChooseAvatarActivity.class);
				startActivity(intent);
				finish();
			} catch (TalkException exception) {
				exception.printStackTrace();
			}
		}

		// For a 400 response with error data, each entry shows its own toast. An AGE field with
		// AGE_INVALID gets the invalid-age message, and any other entry gets the generic error, so
		// two errors give two toasts and an empty list gives none. Any other failure shows the
		// generic error once. The loading dialog is dismissed in every case.
		private void handleSaveError(LoadingDialog dialog, AccountUpdateErrorsResponse responseData, String errorMessage) {
			if (responseData != null && responseData.getStatusCode() == 400 && responseData.getData() != null) {
				// Check if error is for invalid age
				for (AccountUpdateError error : (List<AccountUpdateError>) (List) responseData.getData()) {
					if (error.getField() == AccountUpdateError.AccountUpdateErrorField.AGE && error.getErrorType() == AccountUpdateError.AccountUpdateErrorType.AGE_INVALID) {
						UiUtils.showToast(CreateAccountActivity.this, R.string.invalid_age_below, Toast.LENGTH_SHORT);
						continue;
					}

					UiUtils.showToast(CreateAccountActivity.this, R.string.saving_profile_data_error, Toast.LENGTH_SHORT);
				}
			} else {
				UiUtils.showToast(CreateAccountActivity.this, R.string.saving_profile_data_error, Toast.LENGTH_SHORT);
			}

			dialog.dismiss();
		}

		public void storeBirthday() {
			// Birthday months are 1-based, so 1 is subtracted to store the same 0-based month that
			// the picker and setBirthday use.
			AppContainer.getInstance().getOnboardingManager().setBirthDate(profileModel.getBirthday().getDay(), profileModel.getBirthday().getMonth() - 1, profileModel.getBirthday().getYear());
		}
	};

	/**
	 * month is 0-based. A day of 0 means no birthday, and the model's birthday is cleared.
	 * Otherwise the timestamp is that date at 02:00:00 in the default time zone, in seconds
	 * (milliseconds / 1000). The Birthday gets month + 1, so (1990, 0, 15) becomes Birthday(15, 1,
	 * 1990). notifyUpdate is passed on to the model.
	 */
	private void setBirthday(int year, int month, int day, boolean notifyUpdate) {
		Calendar calendar = Calendar.getInstance();
		long timestamp;
		if (day != 0) {
			calendar.set(year, month, day, 2, 0, 0);
			timestamp = calendar.getTimeInMillis() / 1000L;
			profileModel.setTimestamp(timestamp);
			Birthday birthday = new Birthday(day, month + 1, year);
			profileModel.setBirthday(birthday, notifyUpdate);
		} else {
			profileModel.updateBirthday(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		accountLayout = (CreateAccountLayout) CreateAccountLayout.inflate(this, R.layout.view_layout_register_details, null);
		accountLayout.setViewListener(accountListener);

		profileModel = new UserProfileViewModel();
		// The layout observes the model and is attached before any field below is filled in.
		profileModel.addObserver(accountLayout);

		accountLayout.setModel(profileModel);

		// Populate stored fields
		profileModel.setFirstName(AppContainer.getInstance().getOnboardingManager().getFirstName());
		profileModel.setLastName(AppContainer.getInstance().getOnboardingManager().getLastName());
		// Values saved earlier in the onboarding manager come first, with a 0-based month and no
		// update notice.
		setBirthday(AppContainer.getInstance().getOnboardingManager().getYearOfBirth(), AppContainer.getInstance().getOnboardingManager().getMonthOfBirth(), AppContainer.getInstance().getOnboardingManager().getDayOfBirth(), false);
		profileModel.setGender(AppContainer.getInstance().getOnboardingManager().getGender(), true);

		// Populate previously entered data (if any)
		try {
			// Session values replace the onboarding values only when a profile is stored and its
			// first name is not empty.
			if (AppContainer.getInstance().getOnboardingManager().isProfileStored() && !TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getUserProfile().getFirstName())) {
				profileModel.setFirstName(AppContainer.getInstance().getUserSession().getUserProfile().getFirstName());
				profileModel.setLastName(AppContainer.getInstance().getUserSession().getUserProfile().getLastName());
				profileModel.setTimestamp(AppContainer.getInstance().getUserSession().getUserProfile().getBirthday());
				// The stored Birthday has a 1-based month, so 1 is subtracted for setBirthday.
				// Unless the day is 0, this recomputes and replaces the timestamp that was just
				// copied.
				setBirthday(AppContainer.getInstance().getUserSession().getUserProfile().getBirthday2().getYear(), AppContainer.getInstance().getUserSession().getUserProfile().getBirthday2().getMonth() - 1, AppContainer.getInstance().getUserSession().getUserProfile().getBirthday2().getDay(), false);
				// The profile gender's value() is used as an index into Gender.values(), so it
				// must be a valid Gender ordinal.
				profileModel.setGender(Gender.values()[AppContainer.getInstance().getUserSession().getUserProfile().getGender().value()], true);
			}
		} catch (TalkException exception) {
			exception.printStackTrace();
		}

		setContentView(accountLayout);

		// Set onboarding step
		setOnboardingStep(OnboardingStep.PROFILE_SETUP);
	}
}
