/*
 * Posts a UserLogRequestBody to /v3/user-log/get-log, deserializes the returned events and groups
 * them by event type. parseBody first runs a Gson instance with UserLogEventsDeserializer bound to
 * the type List<? extends UserLogEvent>. It then sorts the resulting events into one list per
 * type. createResponse stores that map, the HTTP status code and the response headers in a
 * UserLogEventsByTypeResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.UserLogRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.pojolib.deserializers.UserLogEventsDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetUserLogRequest extends TypedRequest<UserLogEventsByTypeResponse,
                                                       Map<UserLogEventType, List<UserLogEvent>>> {

    /**
     * @brief Create the request for getting a listings of user events from the backend
     *
     * @param requestBody Body of the request
     * @param responseHandler A listener for the results of the request
     * @param errorResponseCallback A listener for an error while getting user events from the backend
     * @param successCallback A listener for a successful response from the backend
     */
    public GetUserLogRequest(UserLogRequestBody requestBody,
                             ResponseHandler<UserLogEventsByTypeResponse> responseHandler,
                             ErrorResponseCallback<EmptyResponse> errorResponseCallback,
                             SuccessCallback<UserLogEventsByTypeResponse> successCallback) {

        // Unlike GetPromotionsRequest, a success callback is forwarded to TypedRequest here.
        super(Method.POST,
              String.format("%1$s/v3/user-log/get-log", BackendApi.getInstance().getConfig().getBaseUrl()),
              requestBody,
              null,
              "GetUserLogRequest",
              responseHandler,
              errorResponseCallback,
              successCallback);
    }

    @Override
    public Map<UserLogEventType, List<UserLogEvent>> parseBody(String body) throws JsonParseException {

        // The same Type object is used for registration and for fromJson; a type adapter
        // registered this way matches only that exact type, so asking Gson for a different list
        // type would bypass UserLogEventsDeserializer.
        Type listType = new TypeToken<List<? extends UserLogEvent>>() {}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(listType, new UserLogEventsDeserializer());

        // If the body is JSON null, events is null and the for loop below throws
        // NullPointerException.
        List<UserLogEvent> events = gsonBuilder.create().fromJson(body, listType);

        // Build a map containing all the events for each type
        Map<UserLogEventType, List<UserLogEvent>> map = new HashMap<>();

        // One list per handled type is created up front, so each of the six keys put below is
        // present even when no event of that type arrives.
        List<UserLogEvent> profileEvents = new ArrayList<>();
        List<UserLogEvent> avatarEvents = new ArrayList<>();
        List<UserLogEvent> groupChatAvatarEvents = new ArrayList<>();
        List<UserLogEvent> combinedEarningsTabEvents = new ArrayList<>();
        List<UserLogEvent> doGoodV2Events = new ArrayList<>();
        List<UserLogEvent> charityEvents = new ArrayList<>();
        // Within each per-type list, events keep the order in which they appear in the body.
        for (UserLogEvent userLogEvent : events)
        {
            // With no default branch, an event whose type matches none of the six cases is
            // dropped; a null event type makes this enum switch throw NullPointerException.
            switch (userLogEvent.getEventType())
            {
                case PROFILE:
                    profileEvents.add(userLogEvent);
                    break;
                case AVATAR:
                    avatarEvents.add(userLogEvent);
                    break;
                case GROUP_CHAT_AVATAR:
                    groupChatAvatarEvents.add(userLogEvent);
                    break;
                case DO_GOOD_V2:
                    doGoodV2Events.add(userLogEvent);
                    break;
                case COMBINED_EARNINGS_TAB:
                    combinedEarningsTabEvents.add(userLogEvent);
                    break;
                case CHARITIES:
                    charityEvents.add(userLogEvent);
                    break;
            }
        }

        // Example: events typed PROFILE, AVATAR, PROFILE give PROFILE a two-element list, AVATAR a
        // one-element list and the other four keys empty lists. HashMap gives no fixed iteration
        // order over the keys.
        map.put(UserLogEventType.PROFILE, profileEvents);
        map.put(UserLogEventType.AVATAR, avatarEvents);
        map.put(UserLogEventType.GROUP_CHAT_AVATAR, groupChatAvatarEvents);
        map.put(UserLogEventType.COMBINED_EARNINGS_TAB, combinedEarningsTabEvents);
        map.put(UserLogEventType.DO_GOOD_V2, doGoodV2Events);
        map.put(UserLogEventType.CHARITIES, charityEvents);

        return map;
    }

    @Override
    public UserLogEventsByTypeResponse createResponse(NetworkResponse networkResponse,
                                                    Map<UserLogEventType, List<UserLogEvent>> parsedResponse) {
        // Headers are passed through alongside the grouped map.
        return new UserLogEventsByTypeResponse(networkResponse.statusCode, networkResponse.headers, parsedResponse);
    }

}
