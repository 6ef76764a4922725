/*
 * Keeps the onboarding answers (names, gender, birth date, current step and flags) in the
 * clearable standard prefs store, so they survive restarts until clear runs. onboardingActive and
 * loaded live only in memory. Setters write straight through, and getters read back with defaults:
 * empty text, 0 or START. sendPendingChanges copies the entered values into the session's user
 * profile and sends them. KEY_PROFILE_SENT is set only on success, and hasPendingChanges weighs
 * that flag against isProfileStored. isOnboardingRequired combines the in-memory flag with the
 * stored finished and enabled-on-device flags.
 */
package com.velvevel.talk.managers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.storagelib.AppStorage;

public class OnboardingManager
{
    // ----------------------------------------------------------------------------------------
    // ---------- VARIABLES ---------------------------------------------------------------

    private static final String KEY_BIRTHDAY_DAY = "onboarding_day_of_birth";

    private static final String KEY_BIRTHDAY_MONTH = "onboarding_month_of_birth";

    private static final String KEY_BIRTHDAY_YEAR = "onboarding_year_of_birth";

    private static final String KEY_CURRENT_STEP = "onboarding_current_step";

    private static final String KEY_FIRST_NAME = "onboarding_first_name";

    private static final String KEY_GENDER = "onboarding_gender";

    private static final String KEY_LAST_NAME = "onboarding_last_name";

    private static final String KEY_ACCOUNT_ENABLED_ON_THIS_DEVICE = "onboarding_is_account_enabled_on_this_device";

    private static final String KEY_ONBOARDING_FINISHED = "onboarding_finished";

    /**
     * In memory only; it gates advanceToCameraPermissionsStep and the first branch of
     * isOnboardingRequired.
     */
    private boolean onboardingActive = false;

    /**
     * In memory only and set through setLoaded; isLoaded also looks at the current step.
     */
    private boolean loaded = false;

    // ----------------------------------------------------------------------------------------
    // ---------- CONSTRUCTOR -------------------------------------------------------------

    public OnboardingManager()
    { }

    // ----------------------------------------------------------------------------------------
    // ---------- PUBLIC  -----------------------------------------------------------------

    /**
     * Get gender of the user from settings storage
     * @return gender of the user
     */
    public Gender getGender()
    {
       // The stored number is used as an index into Gender.values(), with NOT_DEFINED.value() as
       // the default when nothing is stored.
       return Gender.values()[AppStorage.getInstance().getClearableStandardPrefsStore().readInt(KEY_GENDER, Gender.NOT_DEFINED.value())];
    }

    public String getFirstName()
    {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readString(KEY_FIRST_NAME, "");
    }

    public String getLastName()
    {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readString(KEY_LAST_NAME, "");
    }

    public boolean isOnboardingActive()
    {
        return onboardingActive;
    }

    public boolean isAccountEnabledOnThisDevice() {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readBoolean(KEY_ACCOUNT_ENABLED_ON_THIS_DEVICE, false);
    }

    public boolean isOnboardingFinished() {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readBoolean(KEY_ONBOARDING_FINISHED, false);
    }

    public void setGender(Gender gender)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_GENDER, gender.value());
    }

    public void setBirthDate(int dayOfBirth, int monthOfBirth, int yearOfBirth)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().saveBirthDate(yearOfBirth, monthOfBirth, dayOfBirth);
    }

    public int getDayOfBirth()
    {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readInt(KEY_BIRTHDAY_DAY, 0);
    }

    public int getMonthOfBirth()
    {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readInt(KEY_BIRTHDAY_MONTH, 0);
    }

    public int getYearOfBirth()
    {
        return AppStorage.getInstance().getClearableStandardPrefsStore().readInt(KEY_BIRTHDAY_YEAR, 0);
    }

    public void setFirstName(String firstName)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().setString(KEY_FIRST_NAME, firstName);
    }

    public void setLastName(String lastName)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().setString(KEY_LAST_NAME, lastName);
    }

    public OnboardingStep getCurrentStep()
    {
        // The stored step number is mapped back through OnboardingStep.fromStep, with START as the
        // default.
        return OnboardingStep.fromStep(AppStorage.getInstance().getClearableStandardPrefsStore().readInt(KEY_CURRENT_STEP, OnboardingStep.START.getStep()));
    }

    public void setCurrentStep(OnboardingStep onboardingStep)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_CURRENT_STEP, onboardingStep.getStep());
    }



    public void advanceToCameraPermissionsStep(Context context)
    {
        // Without active onboarding the call does nothing.
        if (onboardingActive)
        {
            AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_CURRENT_STEP, OnboardingStep.CAMERA_PERMISSIONS.getStep());
        }
    }

    public void setAccountEnabledOnThisDevice(Context context, boolean isEnabled)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().setBoolean(KEY_ACCOUNT_ENABLED_ON_THIS_DEVICE, isEnabled);
    }

    public void setOnboardingFinished(Context context)
    {
        Log.v("TAG","LLL onboarding finished");

        AppStorage.getInstance().getClearableStandardPrefsStore().setBoolean(KEY_ONBOARDING_FINISHED, true);
    }

    private static final String KEY_PROFILE_SENT = "onboarding_profile_sent";

    /**
     * Loaded when the start finds a signed-in user's stored credentials (AppContainer
     * loadUserCredentials), whose onboarding screens then go on; not persisted, like
     * onboardingActive. From the phone validation step on, the account's status decides again.
     */
    public boolean isLoaded()
    {
        // Example: loaded is true but the stored step is PHONE_VALIDATION, so the result is false.
        return loaded && getCurrentStep() != OnboardingStep.PHONE_VALIDATION;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    /** Whether the onboarding profile (first name and birth date at least) has been entered. */
    public boolean isProfileStored()
    {
        // Both parts are needed: a first name "Ann" with the default year 0 is not a stored
        // profile.
        return getFirstName() != null && !getFirstName().isEmpty() && getYearOfBirth() > 0;
    }

    /** The entered profile has not reached the server yet. */
    public boolean hasPendingChanges()
    {
        // The sent flag is reset to false by clear, so newly entered data counts as pending again.
        return isProfileStored() && !AppStorage.getInstance().getClearableStandardPrefsStore().readBoolean(KEY_PROFILE_SENT, false);
    }

    /**
     * Sends the entered names, gender and birth date with the account update; once the server
     * accepted them there are no pending changes.
     */
    public void sendPendingChanges(Activity activity)
    {
        try
        {
            WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();
            if (profile == null)
            {
                // With no profile in the session nothing is sent, and the changes stay pending.
                return;
            }
            profile.setFirstName(getFirstName());
            profile.setLastName(getLastName());
            if (getGender() != null)
            {
                profile.setGender(getGender());
            }
            // The stored month is passed plus one, so a stored 0 becomes 1 in the Birthday.
            profile.setBirthday2(new Birthday(getDayOfBirth(), getMonthOfBirth() + 1, getYearOfBirth()));
            // Only the success callback sets the sent flag; a failure is logged and the changes
            // stay pending for a later call.
            AppContainer.getInstance().getWsManager().updateAccount(profile,
                    response -> AppStorage.getInstance().getClearableStandardPrefsStore().setBoolean(KEY_PROFILE_SENT, true),
                    (error, message) -> Log.w("OnboardingManager", "profile update failed: " + message));
        }
        catch (TalkException e)
        {
            // A TalkException is printed and not rethrown, and the sent flag stays unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Forgets the entered profile (names, gender, birth date); keepStep keeps the current step.
     */
    public void clear(Context context, boolean keepStep)
    {
        AppStorage.getInstance().getClearableStandardPrefsStore().setString(KEY_FIRST_NAME, null);
        AppStorage.getInstance().getClearableStandardPrefsStore().setString(KEY_LAST_NAME, null);
        // Gender is reset to 0 and the names to null, so getFirstName may then return null rather
        // than its empty default.
        AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_GENDER, 0);
        AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_BIRTHDAY_DAY, 0);
        AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_BIRTHDAY_MONTH, 0);
        AppStorage.getInstance().getClearableStandardPrefsStore().setInt(KEY_BIRTHDAY_YEAR, 0);
        AppStorage.getInstance().getClearableStandardPrefsStore().setBoolean(KEY_PROFILE_SENT, false);
        if (!keepStep)
        {
            setCurrentStep(OnboardingStep.START);
        }
    }

    public boolean isOnboardingRequired()
    {
        // Active onboarding is required on every step except CONTACTS_PERMISSIONS. Otherwise the
        // stored flags decide: for example, inactive, not finished and enabled on this device
        // gives true.
        if (onboardingActive && getCurrentStep() != OnboardingStep.CONTACTS_PERMISSIONS)
        {
            return true;
        }

        // Only show onboarding step if it was not finished yet AND it is enabled on this device
        return !isOnboardingFinished() && isAccountEnabledOnThisDevice();
    }

}
