/*
 * Error response carrying one RestrictionsError as data, filled through the inherited setters
 * rather than a constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.backendapi.errors.RestrictionsError;

public class RestrictionsErrorResponse extends ErrorCarryingResponse<RestrictionsError> {
}
