package com.stepstone.base.core.common.os

import toothpick.InjectConstructor

/**
 * The current time, injectable.
 */
@InjectConstructor
class SCDateProvider {

    fun currentTime(): Long = System.currentTimeMillis()
}
