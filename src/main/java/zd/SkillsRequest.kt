package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Adds skills to the profile: POST /profile/skills.
 */
class SkillsRequest(
    skill: Array<String>,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.POST, "/profile/skills", skill)
