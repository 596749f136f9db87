package com.stepstone.base.network.request.parameterprovider

import pd.SearchCriteria

import toothpick.InjectConstructor

/**
 * Turns search criteria into query parameters: what (its label), where, radius (when set) and each
 * selected filter section as <section id>=<item id>,<item id>.
 */
@InjectConstructor
class SCSearchCriteriaParameterProvider {

    fun getParameters(criteria: SearchCriteria?): Map<String, Any?> =
        if (criteria == null) emptyMap()
        else mapOf("what" to criteria.what.label, "where" to criteria.where, "radius" to criteria.radius) +
            criteria.filters.groupBy({ it.criterion.type.serverId }, { it.item.id })
}
