/*
 * A typed ErrorCarryingResponse whose error payload is a list of AccountUpdateError; it adds no
 * members.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.backendapi.errors.AccountUpdateError;

import java.util.List;

public class AccountUpdateErrorsResponse extends ErrorCarryingResponse<List<AccountUpdateError>> {
}
