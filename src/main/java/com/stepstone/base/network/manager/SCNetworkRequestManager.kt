package com.stepstone.base.network.manager

import android.app.Application

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.stepstone.base.network.generic.BaseRequest
import com.stepstone.base.util.HttpBody
import com.stepstone.base.util.RequestListener
import com.stepstone.base.util.SCAuthHeaderProvider

import request.RequestError

import failure.UnknownFailure

import java.io.File
import java.util.concurrent.ArrayBlockingQueue

import javax.inject.Singleton

import toothpick.InjectConstructor

/**
 * Sends the app's requests through one Volley queue, over HttpURLConnection.
 */
@Singleton
@InjectConstructor
class SCNetworkRequestManager(private val application: Application, private val authHeaderProvider: SCAuthHeaderProvider) {

    private val requestQueue: RequestQueue by lazy {
        RequestQueue(DiskBasedCache(File(application.cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }
    }

    /**
     * Queues the request under the tag. The listener gets the parsed answer, or a RequestError with
     * Volley's error, on the main thread. A signed-in user's requests carry the user's access token, which
     * the backend checks where it needs to know the user.
     */
    fun <T> execute(request: BaseRequest<T, *, *>, listener: RequestListener<T>, tag: String) {
        val volleyRequest = request.toVolleyRequest(listener)
        volleyRequest.tag = tag
        authHeaderProvider.headerValue?.let { (volleyRequest as? HttpBody)?.addHeader(authHeaderProvider.headerName, it) }
        requestQueue.add(volleyRequest)
    }

    /**
     * Runs the request and waits for its answer, which it returns, or throws its error. For work off the
     * main thread: the answer comes on the main thread.
     */
    fun <T> execute(request: BaseRequest<T, *, *>): T {
        val answer = ArrayBlockingQueue<Result<T>>(1)
        execute(request, object : RequestListener<T>() {
            override fun onSuccess(response: T) {
                answer.put(Result.success(response))
            }

            override fun onError(error: RequestError?) {
                answer.put(Result.failure(error ?: UnknownFailure()))
            }
        }, request.javaClass.simpleName)
        return answer.take().getOrThrow()
    }
}
