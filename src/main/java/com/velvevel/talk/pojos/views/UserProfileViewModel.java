/*
 * Holds the editable profile fields (names, gender, birthday) and a timestamp for observing views.
 * Each setter stores its value and dispatches only when the optional first flag is true, so
 * several fields can be set and then announced once.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class UserProfileViewModel extends UpdateNotifier<UserProfileViewModel>
{
    private long timestamp;
    private String firstName;
    private String lastName;
    private Gender gender;
    private Birthday birthday;

    public UserProfileViewModel()
    {
        super();
        // Starts at -1 rather than 0; only setTimestamp changes it.
        this.timestamp = -1;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public Birthday getBirthday()
    {
        return birthday;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public Gender getGender()
    {
        return gender;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setTimestamp(long timestamp, boolean... notifyListeners)
    {
        this.timestamp = timestamp;
        // Only the first flag counts: setTimestamp(t) and setTimestamp(t, false) stay silent,
        // while setTimestamp(t, true, false) dispatches.
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setBirthday(Birthday birthday, boolean... notifyListeners)
    {
        this.birthday = birthday;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setFirstName(String firstName, boolean... notifyListeners)
    {
        this.firstName = firstName;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setGender(Gender gender, boolean... notifyListeners)
    {
        this.gender = gender;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setLastName(String lastName, boolean... notifyListeners)
    {
        this.lastName = lastName;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void updateBirthday(Birthday birthday)
    {
        // Same as setBirthday(birthday, true): it stores the value and always notifies.
        setBirthday(birthday, true);
    }
}
