package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCRequest

/**
 * The bytes of one of the user's stored files, from the path the backend gave for it (its fileUrl).
 */
class AttachmentDownloadRequest(requestComponents: ComponentsHolder<*, *>, fileUrl: String) :
    SCRequest<ByteArray>(requestComponents, Request.Method.GET, fileUrl, emptyMap(), null, ByteArray::class.java) {

    override fun parseResponse(response: ByteArray) = response
}
