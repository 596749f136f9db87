/*
 * Stores the search source that GetSearchSourceUseCase later reads.
 */
package com.stepstone.base.domain.searchtracking

import com.stepstone.base.data.repository.SCSearchSourceRepository

import toothpick.InjectConstructor

@InjectConstructor
class SetSearchSourceUseCase(private val searchSourceRepository: SCSearchSourceRepository) {

    fun setSource(source: String) {
        searchSourceRepository.source = source
    }

    /**
     * Lets the instance be called like a function, doing the same as setSource.
     */
    operator fun invoke(source: String) = setSource(source)
}
