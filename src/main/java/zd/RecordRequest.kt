package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * One record: GET /records/{recordId}.
 */
class RecordRequest(
    recordId: Int,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/records/$recordId")
