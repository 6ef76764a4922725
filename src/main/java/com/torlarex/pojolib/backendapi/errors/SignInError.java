package com.torlarex.pojolib.backendapi.errors;

/**
 * Error body of a failed sign-in. The context tells the country the backend placed the request in.
 */
public class SignInError {

    private WsContext wsContext;

    public WsContext getWsContext() {
        return wsContext;
    }

    public static class WsContext {

        private String countryIsoCode;

        public String getCountryIsoCode() {
            return countryIsoCode;
        }
    }
}
