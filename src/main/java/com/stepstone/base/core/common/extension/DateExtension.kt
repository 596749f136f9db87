/*
 * Gives a date's calendar year in the default time zone.
 */
package com.stepstone.base.core.common.extension

import java.util.Calendar
import java.util.Date

fun Date.year(): Int = Calendar.getInstance().also { it.time = this }.get(Calendar.YEAR)
