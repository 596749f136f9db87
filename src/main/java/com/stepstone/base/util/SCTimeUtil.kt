package com.stepstone.base.util

import com.stepstone.base.core.common.os.SCDateProvider
import java.util.Date
import toothpick.InjectConstructor

/**
 * Time arithmetic against the current time of SCDateProvider.
 */
@InjectConstructor
class SCTimeUtil(private val dateProvider: SCDateProvider) {

    /**
     * True when at least intervalMillis have passed since the given time.
     */
    fun isIntervalElapsed(sinceMillis: Long, intervalMillis: Int): Boolean =
        dateProvider.currentTime() - sinceMillis >= intervalMillis

    fun currentDate() = Date(dateProvider.currentTime())
}
