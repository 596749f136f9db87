package com.stepstone.base.data.repository

import javax.inject.Singleton

import toothpick.InjectConstructor

/**
 * Where the current search was started from, for search tracking.
 */
@Singleton
@InjectConstructor
class SCSearchSourceRepository {

    @Volatile
    var source: String = ""
}
