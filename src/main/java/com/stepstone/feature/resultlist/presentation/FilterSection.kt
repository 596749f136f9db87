/*
 * Wraps a filter section model together with a FilterType and a display title. TitledSection
 * variants take the title from the section itself, while FilterItemSection variants take it from
 * one FilterItem inside it. Each concrete data class fixes its own FilterType, so callers pick the
 * type by choosing the subclass.
 */
package com.stepstone.feature.resultlist.presentation

import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.SCFilterSection as FilterSectionModel

sealed class FilterSection(open val section: FilterSectionModel, val type: FilterType) {

    abstract val title: String

    open class TitledSection(section: FilterSectionModel, type: FilterType) : FilterSection(section, type) {
        override val title: String = section.title

        data class Categories(override val section: FilterSectionModel) :
            TitledSection(section, FilterType.CATEGORIES)
        data class TypeOfWork(override val section: FilterSectionModel) :
            TitledSection(section, FilterType.TYPE_OF_WORK)
        data class TypeOfContract(override val section: FilterSectionModel) :
            TitledSection(section, FilterType.TYPE_OF_CONTRACT)
    }

    open class FilterItemSection(
        section: FilterSectionModel,
        val filterItem: FilterItem,
        type: FilterType,
    ) : FilterSection(section, type) {
        override val title: String = filterItem.title

        /**
         * Uses the section's first item, so the section's items must not be empty or first()
         * throws NoSuchElementException.
         */
        data class EasyApply(override val section: FilterSectionModel) :
            FilterItemSection(
                section = section,
                filterItem = section.items.first(),
                type = FilterType.EASY_APPLY,
            )
    }
}
