/*
 * Picks, by a section's server id, which quick-filter wrapper to build for it. Sections with any
 * other id get null.
 */
package com.stepstone.feature.resultlist.domain

import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.feature.resultlist.presentation.FilterSection
import com.stepstone.feature.resultlist.presentation.FilterType

import toothpick.InjectConstructor

/**
 * The quick filter of a filter section, if the section has one.
 */
@InjectConstructor
class QuickFiltersMapper {

    fun map(section: SCFilterSection): FilterSection? = when (section.serverId) {
        // The easy-apply section becomes a quick filter only when it has items, so an empty one
        // maps to null, like an unknown section.
        FilterType.EASY_APPLY.sectionServerId -> section.takeIf { it.items.isNotEmpty() }?.let { FilterSection.FilterItemSection.EasyApply(it) }
        // Categories, type of work and type of contract are wrapped whatever their item count.
        FilterType.CATEGORIES.sectionServerId -> FilterSection.TitledSection.Categories(section)
        FilterType.TYPE_OF_WORK.sectionServerId -> FilterSection.TitledSection.TypeOfWork(section)
        FilterType.TYPE_OF_CONTRACT.sectionServerId -> FilterSection.TitledSection.TypeOfContract(section)
        else -> null
    }
}
