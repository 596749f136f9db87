package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Deletes a skill of the profile: DELETE /profile/skills/{skillId}.
 */
class SkillByIdRequest(
    skillId: String,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.DELETE, "/profile/skills/$skillId")
