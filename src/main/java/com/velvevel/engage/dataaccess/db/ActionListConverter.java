/*
 * Converts a list of ActionDBO objects to a Gson JSON string and back, returning null for null
 * input either way.
 */
package com.velvevel.engage.dataaccess.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvevel.engage.dataaccess.db.model.ActionDBO;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActionListConverter {
    public String actionsToString(ArrayList<ActionDBO> actions) {
        if (actions == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ActionDBO>>() {}.getType();
        return gson.toJson(actions, type);
    }

    public ArrayList<ActionDBO> stringToActions(String actions) {
        if (actions == null) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the ActionDBO element type past erasure, so Gson builds ActionDBO
        // objects rather than generic maps.
        Type type = new TypeToken<ArrayList<ActionDBO>>() {}.getType();
        return gson.fromJson(actions, type);
    }
}
