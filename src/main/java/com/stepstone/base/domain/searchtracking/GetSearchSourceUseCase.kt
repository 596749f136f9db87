/*
 * Reads the current search source from the shared repository.
 */
package com.stepstone.base.domain.searchtracking

import com.stepstone.base.data.repository.SCSearchSourceRepository

import toothpick.InjectConstructor

/**
 * Pairs with SetSearchSourceUseCase, which writes the same property.
 */
@InjectConstructor
class GetSearchSourceUseCase(private val searchSourceRepository: SCSearchSourceRepository) {

    fun getSource(): String = searchSourceRepository.source
}
