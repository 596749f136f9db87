/*
 * Turns a search request into an Rx Single. When the connection checker reports no connection, the
 * Single fails at once with a request error wrapping a NoConnectionError. Otherwise the issuer
 * builds a request from the params and hands it to the request manager under the search tag. The
 * listener callbacks then complete the Single.
 */
package com.stepstone.feature.resultlist.data

import com.android.volley.NoConnectionError
import com.stepstone.base.core.common.os.SCConnectionChecker
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import com.stepstone.base.util.RequestListener
import errors.SCRequestResponseError
import failure.UnknownFailure
import model.SearchParams
import request.RequestError
import response.SearchResponse
import toothpick.InjectConstructor
import io.reactivex.Single
import io.reactivex.SingleEmitter

@InjectConstructor
class SearchRequestIssuer(
    private val requestManager: SCNetworkRequestManager,
    private val requestFactory: SCRequestFactory,
    private val connectionChecker: SCConnectionChecker
) {

    private fun executeSearch(searchParams: SearchParams, emitter: SingleEmitter<SearchResponse>) {
        val request = requestFactory.createSearchRequestFromParams(searchParams)
        requestManager.execute(
            request,
            object : RequestListener<SearchResponse>() {
                override fun onSuccess(response: SearchResponse) {
                    emitter.onSuccess(response)
                }

                // A null error is replaced by UnknownFailure, so the Single still fails with a
                // throwable.
                override fun onError(error: RequestError?) {
                    emitter.onError(
                        error ?: UnknownFailure()
                    )
                }
            },
            "search"
        )
    }

    fun search(searchParams: SearchParams): Single<SearchResponse> {
        if (!connectionChecker.isConnected()) {
            return Single.error(SCRequestResponseError(NoConnectionError()))
        } else {
            // Single.create runs the request on subscription, so each subscribe, including a
            // retry, sends a new request; the connection check runs once, when search is called.
            return Single.create { emitter -> executeSearch(searchParams, emitter) }
        }
    }
}
