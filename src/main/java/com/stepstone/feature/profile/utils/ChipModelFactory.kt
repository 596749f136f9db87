/*
 * Builds loading-state chip models; each call asks the injected generator for a new id and uses
 * the given name as text.
 */
package com.stepstone.feature.profile.utils

import com.stepstone.base.core.common.SCIdGenerator
import chip.ChipModel
import chip.ChipType
import toothpick.InjectConstructor

@InjectConstructor
class ChipModelFactory constructor(
        private val idGenerator: SCIdGenerator
) {

    fun createLoadingChip(name: String) = ChipModel(
            text = name,
            type = ChipType.LOADING,
            id = idGenerator.generateId()
    )
}
