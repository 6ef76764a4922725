/*
 * An ErrorCarryingResponse typed to SignInError; it declares no members of its own.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.backendapi.errors.SignInError;

public class SignInErrorResponse extends ErrorCarryingResponse<SignInError> {
}
