/*
 * Reads a level code from a timed message body and maps its last digit to a localized friend
 * contact level label through the held Context. Unlike ContactWithEmail, the constructor is public
 * and nothing is validated, so getLevelLabel can return null and callers must check it. The label
 * is looked up again on each call rather than stored.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.UiUtils;

public class LevelContact extends TimedMessage {

    private String levelKey;
    private String levelCode;
    private Context context;
    private String rawData;

    public LevelContact(Context context, String subject , String body , Long timestamp){

        super(subject,body,timestamp);
        this.context = context;
        this.rawData = body;
        // If extraction returns null, levelCode and levelKey are null and the label is null too.
        this.levelCode = UiUtils.extractValue(rawData, "level");
        this.levelKey = levelCode;
    }

    /**
     * Only the last character of levelCode is parsed, so "level3" and "13" both give 3. Returns
     * null when levelCode is null or empty.
     */
    private String resolveLevelLabel(String levelCode){
        String levelString = null;
        int level = 0;
        if (levelCode!= null && !levelCode.isEmpty()){
            try{
                level = Integer.parseInt(levelCode.substring(levelCode.length()-1));
            } catch (NumberFormatException e){
                // The trace is printed and level stays 0, so a code like "Lx" falls to the default
                // case and yields null.
                e.printStackTrace();
            }

            // These labels carry no leading space; only codes ending in 1 to 8 give one.
            switch (level) {
                case 1:
                    levelString = context.getString(R.string.friend_contact_level_1);
                break;
                case 2:
                    levelString = context.getString(R.string.friend_contact_level_2);
                break;
                case 3:
                    levelString = context.getString(R.string.friend_contact_level_3);
                break;
                case 4:
                    levelString = context.getString(R.string.friend_contact_level_4);
                break;
                case 5:
                    levelString = context.getString(R.string.friend_contact_level_5);
                break;
                case 6:
                    levelString = context.getString(R.string.friend_contact_level_6);
                break;
                case 7:
                    levelString = context.getString(R.string.friend_contact_level_7);
                break;
                case 8:
                    levelString = context.getString(R.string.friend_contact_level_8);
                break;
                default :
                    levelString = null;
                    break;
            }
        }
        return levelString;
    }

    public String getLevelKey(){return levelKey;}

    public String getLevelLabel() {
        return resolveLevelLabel(levelCode);
    }
}
