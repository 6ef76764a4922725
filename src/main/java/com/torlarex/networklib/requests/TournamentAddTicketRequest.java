/*
 * Posts to the tournament ticket endpoint with a signed query string and parses the reply into
 * TicketsInfo. The URL carries the timestamp and a sign value derived from the tournament id, that
 * same timestamp and a fixed salt. The URL is built before the request object exists. Errors skip
 * body parsing and become a generic error response.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.TicketsInfoResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.tournaments.TicketsInfo;
import com.torlarex.utillib.CryptoUtils;

import java.util.Locale;

import org.json.JSONException;

public class TournamentAddTicketRequest extends BodyRequest<TicketsInfoResponse, TicketsInfo> {

    public TournamentAddTicketRequest(String tournamentId, long timestamp, ResponseHandler<TicketsInfoResponse> responseHandler,
                                      ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // buildAddTicketUrl is static because it runs inside the super(...) arguments, where no
        // instance method can be called yet. The tournament id travels only inside the hash, never
        // as its own parameter.
        super(Method.POST,
                buildAddTicketUrl(tournamentId, timestamp),
                null,
                null,
                "TournamentsAddTicket",
                false,
                responseHandler,
                errorResponseCallback);

    }

    // The URL is signed with a hash of the tournament id, the timestamp and a salt
    private static String buildAddTicketUrl(String tournamentId, long timestamp) {
        // A long formatted with %s goes through toString, so its digits are plain. For example, id
        // t1 and timestamp 1700 give t11700 followed by the salt.
        String unhashedKey = String.format("%s%s%s", tournamentId, timestamp, "SIGNING_SALT_PLACEHOLDER");
        // CryptoUtils turns the concatenated text into digest bytes and then encodes them as a
        // string, which becomes the sign parameter.
        byte[] bytesOfMessage = CryptoUtils.digest(unhashedKey);
        String key = CryptoUtils.encode(bytesOfMessage);
        // Locale.US keeps %d in plain ASCII digits. These match the digits that went into the
        // hash, so ts and the signed text agree whatever the device locale is.
        String extensionUrl = String.format(Locale.US, "/v3/games/tournaments/tickets/add?ts=%1$d&sign=%2$s", timestamp, key);
        return String.format("%s%s", BackendApi.getInstance().getConfig().getBaseUrl(), extensionUrl);
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void parsedBody) {
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }

    @Override
    public TicketsInfo parseBody(String responseBody) throws JsonParseException, JSONException {
        return new Gson().fromJson(responseBody, TicketsInfo.class);
    }

    @Override
    public TicketsInfoResponse createResponse(NetworkResponse networkResponse, TicketsInfo body) {
        return new TicketsInfoResponse(networkResponse.statusCode,
                body);
    }
}
