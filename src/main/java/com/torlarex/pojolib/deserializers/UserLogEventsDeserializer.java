package com.torlarex.pojolib.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventAvatar;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventCharities;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventDoGood;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventEarnings;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventGCAvatar;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventUserProfile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the user-log array, building each event as the subclass of its "eventType". Events of an
 * unknown or missing type are left out.
 */
public class UserLogEventsDeserializer implements JsonDeserializer<List<UserLogEvent>> {

    @Override
    public List<UserLogEvent> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Plain Gson, so the nested fromJson does not re-enter this deserializer.
        Gson gson = new GsonBuilder().create();
        List<UserLogEvent> events = new ArrayList<>();

        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject jsonObject = element.getAsJsonObject();
            UserLogEventType eventType = gson.fromJson(jsonObject.get("eventType"), UserLogEventType.class);
            Class<? extends UserLogEvent> eventClass = eventClassFor(eventType);
            if (eventClass != null) {
                events.add(gson.fromJson(jsonObject, eventClass));
            }
        }

        return events;
    }

    private static Class<? extends UserLogEvent> eventClassFor(UserLogEventType eventType) {
        if (eventType == null) {
            return null;
        }

        switch (eventType) {
            case PROFILE:
                return UserLogEventUserProfile.class;
            case AVATAR:
                return UserLogEventAvatar.class;
            case GROUP_CHAT_AVATAR:
                return UserLogEventGCAvatar.class;
            case DO_GOOD_V2:
                return UserLogEventDoGood.class;
            case CHARITIES:
                return UserLogEventCharities.class;
            case COMBINED_EARNINGS_TAB:
                return UserLogEventEarnings.class;
            default:
                return null;
        }
    }
}
