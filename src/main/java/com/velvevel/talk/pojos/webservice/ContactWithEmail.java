/*
 * Turns a timed message into a contact by reading a user name and a level code out of the message
 * body with UiUtils.extractValue. Instances come only from create, which returns null unless a
 * level code was found and its label resolves, so every returned object has a level ending in a
 * digit from 1 to 8. The label and the description are not stored; each getter looks up the
 * localized string through the held Context on every call.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;

public class ContactWithEmail extends TimedMessage{

    private String email;
    private String levelCode;
    private String levelKey;
    /**
     * Kept for the string lookups in the resolve methods and held for as long as the instance
     * lives.
     */
    private Context context;
    private String rawData;

    private ContactWithEmail(Context context, String subject , String body , Long timestamp){
        super(subject,body,timestamp);
        this.context = context;
        this.rawData = body;
        this.email = WoowJid.normalizeNumber(UiUtils.extractValue(rawData, "userName")) + "@chat.example";
        this.levelCode = UiUtils.extractValue(rawData, "level");
        // levelKey is the raw code and always equals levelCode; create checks it for null.
        this.levelKey = levelCode;
    }

    public static ContactWithEmail create(Context context, String subject , String body , Long timestamp){
        ContactWithEmail contactWithEmail = new ContactWithEmail(context,subject,body,timestamp);
        // The object is built first and validated after, so a body without a level, or with a
        // level whose last character is not 1 to 8, yields null and callers must null-check the
        // result.
        return contactWithEmail.getLevelKey() != null && contactWithEmail.getEmail() != null
                && contactWithEmail.getLevelLabel() != null ? contactWithEmail : null;
    }

    private String resolveLevelLabel(String levelCode){
        String levelString = null;
        int level = 0;
        if (levelCode!= null && !levelCode.isEmpty()){
            try{
                // Only the last character is parsed: "L3" gives 3 and "12" gives 2. A non-digit
                // last character throws, is swallowed, and leaves level at 0.
                level = Integer.parseInt(levelCode.substring(levelCode.length()-1));
            } catch (NumberFormatException e){
                // an unparsable level falls through to the default case
            }

            // Cases 1 to 8 pick the matching label with a leading space, ready to append to other
            // text; 0 and 9 fall to default and give null.
            switch (level) {
                case 1:
                    levelString = " " + context.getString(R.string.user_level_1);
                break;
                case 2:
                    levelString = " " + context.getString(R.string.user_level_2);
                break;
                case 3:
                    levelString = " " + context.getString(R.string.user_level_3);
                break;
                case 4:
                    levelString = " " + context.getString(R.string.user_level_4);
                break;
                case 5:
                    levelString = " " + context.getString(R.string.user_level_5);
                break;
                case 6:
                    levelString = " " + context.getString(R.string.user_level_6);
                break;
                case 7:
                    levelString = " " + context.getString(R.string.user_level_7);
                break;
                case 8:
                    levelString = " " + context.getString(R.string.user_level_8);
                break;
                default :
                    levelString = null;
                    break;
            }
        }
        return levelString;
    }

    private String resolveLevelDescription(String levelCode){
        String levelString = null;
        int level = 0;
        // Unlike the label, only null is checked here; instances returned by create always have a
        // non-empty code ending in 1 to 8, so they resolve to a description.
        if (levelCode!= null){
            try{
                level = Integer.parseInt(levelCode.substring(levelCode.length()-1));
            } catch (NumberFormatException e){
                // an unparsable level falls through to the default case
            }

            switch (level) {
                case 1:
                    levelString = context.getString(R.string.str_level_description_1);
                break;
                case 2:
                    levelString = context.getString(R.string.str_level_description_2);
                break;
                case 3:
                    levelString = context.getString(R.string.str_level_description_3);
                break;
                case 4:
                    levelString = context.getString(R.string.str_level_description_4);
                break;
                case 5:
                    levelString = context.getString(R.string.str_level_description_5);
                break;
                case 6:
                    levelString = context.getString(R.string.str_level_description_6);
                break;
                case 7:
                    levelString = context.getString(R.string.str_level_description_7);
                break;
                case 8:
                    levelString = context.getString(R.string.str_level_description_8);
                break;
                default :
                    levelString = null;
                    break;
            }
        }
        return levelString;
    }

    public String getLevelKey(){return  levelKey;}

    public String getLevelLabel() {
        return resolveLevelLabel(levelCode);
    }

    public String getLevelDescription() {
        return resolveLevelDescription(levelCode);
    }

    public String getEmail() {
        return email;
    }

    /**
     * The user name (the e-mail without the chat domain).
     */
    public String getUsername() {
        return WoowJid.toUsername(email);
    }
}
