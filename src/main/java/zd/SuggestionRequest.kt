package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * Suggestions of the given types (targets) for the input: GET /suggestions?input=&targets=.
 */
class SuggestionRequest(
    requestComponents: ComponentsHolder<*, *>,
    input: String,
    targets: Array<String>
) : SCReadRequest(requestComponents, "/suggestions", mapOf("input" to input, "targets" to targets))
