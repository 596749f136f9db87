package com.stepstone.base.util

import org.joda.time.LocalDate

/**
 * Months cross this API zero-based: March is 2, and yearMonthToFirstDay(year, 2) returns the first
 * of March.
 */
object YearMonthUtil {

    // Month in the returned pair is zero-based.
    fun splitYearMonth(date: LocalDate): Pair<Int, Int> = Pair(
        date.year,
        date.monthOfYear - 1
    )

    // Expects a zero-based month.
    fun yearMonthToFirstDay(year: Int, month: Int): LocalDate =
        LocalDate()
            .withYear(year)
            .withMonthOfYear(month + 1)
            .withDayOfMonth(1)
}
