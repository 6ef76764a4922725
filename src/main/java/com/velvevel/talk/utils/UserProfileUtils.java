/*
 * Reads age, birthday and gender from a WoowUserProfile, either one passed in or the signed-in
 * user's profile from the AppContainer session. Null profiles or missing values yield null. A
 * TalkException raised while fetching the session profile is printed and also turned into null.
 * Birthday months are 1-based and are shifted down by one before use with Calendar.
 */
package com.velvevel.talk.utils;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;

import java.util.Calendar;
import java.util.Date;

public class UserProfileUtils {
    /**
     * Passes the birthday month minus one because calculateAge takes a 0-based Calendar month, so
     * month 6 becomes index 5. Returns null when there is no birthday.
     */
    public static Integer getAge(WoowUserProfile profile) {
        Birthday birthday = getBirthday(profile);
        return (birthday == null) ? null :
                AppUtils.calculateAge(birthday.getYear(), birthday.getMonth()-1, birthday.getDay());
    }

    public static Birthday getBirthday(WoowUserProfile profile) {
        // Reads getBirthday2 from the profile; a null profile gives null.
        return (profile == null) ? null : profile.getBirthday2();
    }

    public static Birthday getCurrentBirthday() {
        try {
            WoowUserProfile myProfile = AppContainer.
                    getInstance().getUserSession().getProfile();
            return getBirthday(myProfile);
        } catch (TalkException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date getCurrentBirthdayDate() {
        Birthday birthday = getCurrentBirthday();
        if (birthday == null) {
            return null;
        }
        // Starts from the current time, so the hour, minute, second and millisecond of the result
        // are those of the call, not midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, birthday.getYear());
        // Birthday months are 1-based, Calendar months are 0-based
        calendar.set(Calendar.MONTH, birthday.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, birthday.getDay());
        return calendar.getTime();
    }

    /**
     * A null profile or missing gender gives null.
     */
    public static Gender getGender(WoowUserProfile profile) {
        if(profile == null)
            return null;

        Gender gender = profile.getGender();
        if(gender == null) {
            return null;
        }
        return gender;
    }

    /**
     * Same session lookup as getCurrentBirthday, with a TalkException giving null.
     */
    public static Gender getCurrentGender() {
        try {
            WoowUserProfile myProfile = AppContainer.getInstance().getUserSession().getProfile();
            return getGender(myProfile);
        } catch (TalkException e) {
            e.printStackTrace();
            return null;
        }
    }
}
