/*
 * Provides the current year as a Year value, taken from SCTimeUtil's current date and computed
 * anew on every get() call.
 */
package com.stepstone.feature.salaryplanner.di.provider

import com.stepstone.base.core.common.extension.year
import com.stepstone.base.util.SCTimeUtil
import com.stepstone.feature.salaryplanner.util.date.provider.Year
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class SCYearProvider(
        private val timeUtil: SCTimeUtil
) : Provider<Year> {
    override fun get(): Year = Year(timeUtil.currentDate().year())
}
