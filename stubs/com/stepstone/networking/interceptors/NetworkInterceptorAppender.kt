// Stand-in for the maker's networking library (not served), called members only. The library adds its
// own interceptors (such as debugging tools) to a client's list; this build has none of them, so the list
// the app builds goes out as it is.
package com.stepstone.networking.interceptors

import okhttp3.Interceptor
import toothpick.InjectConstructor

@InjectConstructor
class NetworkInterceptorAppender {

    fun append(interceptors: MutableList<Interceptor>) {
    }
}
