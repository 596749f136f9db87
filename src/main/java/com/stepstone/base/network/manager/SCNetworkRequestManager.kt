package com.stepstone.base.network.manager

import android.app.Application

import com.android.volley.NetworkResponse
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.stepstone.base.network.generic.BaseRequest
import com.stepstone.base.util.RequestListener

import java.io.File

import javax.inject.Singleton

import toothpick.InjectConstructor

/**
 * Sends the app's requests through one Volley queue, over HttpURLConnection.
 */
@Singleton
@InjectConstructor
class SCNetworkRequestManager(private val application: Application) {

    private val requestQueue: RequestQueue by lazy {
        RequestQueue(DiskBasedCache(File(application.cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }
    }

    private val network = BasicNetwork(HurlStack())

    /**
     * Sends the request on the calling thread (not the main one) and gives the backend's answer; an
     * error answer, or none, throws Volley's error.
     */
    fun <V> execute(request: BaseRequest<*, V, *>): NetworkResponse =
        network.performRequest(request.createVolleyRequest(request.url, {}, {}))

    /**
     * Queues the request under the tag. The listener gets the parsed answer, or a RequestError with
     * Volley's error, on the main thread.
     */
    fun <T> execute(request: BaseRequest<T, *, *>, listener: RequestListener<T>, tag: String) {
        val volleyRequest = request.toVolleyRequest(listener)
        volleyRequest.tag = tag
        requestQueue.add(volleyRequest)
    }
}
