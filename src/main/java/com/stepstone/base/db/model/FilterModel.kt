/*
 * Selected filter values, each tied to its criterion, whose type carries the id the server uses
 * for that section.
 */
package com.stepstone.base.db.model

import java.io.Serializable

/**
 * A selected filter value in the search criteria.
 */
data class FilterModel(val criterion: CriterionModel, val item: FilterItem) : Serializable

data class CriterionModel(val type: CriterionType) : Serializable

enum class CriterionType(val serverId: String) {
    LOCATIONS("locations"),
    SECTORS("sectors"),
    WORK_TYPE("worktype"),
    CONTRACT_TYPE("statute"),
    APPLICATION_METHOD("application_method");

    companion object {
        /**
         * Throws NoSuchElementException for an id that no constant carries.
         */
        fun fromServerId(serverId: String) = values().first { it.serverId == serverId }
    }
}
