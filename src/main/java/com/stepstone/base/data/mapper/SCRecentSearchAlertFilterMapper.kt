package com.stepstone.base.data.mapper

import com.stepstone.base.db.model.FilterModel

import toothpick.InjectConstructor

/**
 * The filter values of a search by section id, joined with commas, for tracking.
 */
@InjectConstructor
class SCRecentSearchAlertFilterMapper {

    fun map(filters: List<FilterModel>): Map<String, String> =
        filters.groupBy { it.criterion.type.serverId }.mapValues { (_, models) -> models.joinToString(",") { it.item.id } }
}
