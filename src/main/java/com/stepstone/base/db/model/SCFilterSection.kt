package com.stepstone.base.db.model

import java.io.Serializable

/**
 * A filter section (sectors, work type, ...) with its values. Sections are equal when their server
 * ids are, so a section keys the selected values whatever counts it carries.
 */
class SCFilterSection(val serverId: String, val title: String, val items: List<FilterItem>) : Serializable {

    override fun equals(other: Any?) = other is SCFilterSection && other.serverId == serverId

    override fun hashCode() = serverId.hashCode()
}
