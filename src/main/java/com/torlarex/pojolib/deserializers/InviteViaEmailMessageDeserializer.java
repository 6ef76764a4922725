/*
 * Builds an InviteViaEmailMessage from JSON holding a language and one message string, splitting
 * the message so its first line becomes the subject and the rest the body.
 * parseInviteViaEmailMessage returns null for null or zero-length input and otherwise registers
 * this deserializer on a fresh Gson, which calls deserialize on the root object.
 */
package com.torlarex.pojolib.deserializers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;

import java.lang.reflect.Type;

public class InviteViaEmailMessageDeserializer implements JsonDeserializer<InviteViaEmailMessage> {

    public static InviteViaEmailMessage parseInviteViaEmailMessage(String inputJsonFormatString) {

        if (TextUtils.isEmpty(inputJsonFormatString)) {

            return null;
        }

        Type inviteViaEmailMessageType = new TypeToken<InviteViaEmailMessage>() {}.getType();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(inviteViaEmailMessageType, new InviteViaEmailMessageDeserializer());

        Gson gson = gsonBuilder.create();

        InviteViaEmailMessage result = gson.fromJson(inputJsonFormatString, inviteViaEmailMessageType);

        return result;
    }

    @Override
    public InviteViaEmailMessage deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        String language = jsonObject.getAsJsonPrimitive("language").getAsString();
        String message = jsonObject.getAsJsonPrimitive("message").getAsString();

        String title = "";
        StringBuilder bodyMessage = new StringBuilder("");

        // Splits on LF or CRLF; String.split drops trailing empty lines, and a message with no
        // line break yields one element, so the subject is the whole message and the body stays
        // empty.
        String[] messageLines = message.split("\\r?\\n");

        if (messageLines.length > 0) {

            for (int i = 0; i < messageLines.length; i++) {

                if (i == 0) {

                    title = messageLines[i];

                } else {

                    // Body lines are joined with no separator, so "Hi\nLine A\nLine B" gives
                    // subject "Hi" and body "Line ALine B".
                    bodyMessage.append(messageLines[i]);
                }
            }
        }

        String body = bodyMessage.toString();

        InviteViaEmailMessage inviteMessage = new InviteViaEmailMessage();
        inviteMessage.setLanguage(language);
        inviteMessage.setSubject(title);
        inviteMessage.setBody(body);

        return inviteMessage;
    }

}
