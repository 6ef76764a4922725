/*
 * Error response whose data is a list of RegistrationAccountError; every field starts at 0 or null
 * until its setter runs.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.backendapi.errors.RegistrationAccountError;

import java.util.List;

public class RegistrationAccountErrorListResponse extends ErrorCarryingResponse<List<RegistrationAccountError>> {

}
