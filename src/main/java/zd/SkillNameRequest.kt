package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * Skills that match the input: GET /skills?name=.
 */
class SkillNameRequest(
    skillName: String,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/skills", mapOf("name" to skillName))
