/*
 * When invoked, asks the shared BackendApi to cancel requests under RefreshAuthTokenRequest; the
 * cause is ignored.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.networklib.BackendApi

internal object AuthTokenFailureHandler : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        BackendApi.getInstance().cancelRequests("RefreshAuthTokenRequest")
    }

}
