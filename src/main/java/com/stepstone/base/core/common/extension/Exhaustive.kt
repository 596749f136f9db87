package com.stepstone.base.core.common.extension

/**
 * Makes a `when` used as a statement an expression, so the compiler requires every case.
 */
val <T> T.exhaustive: T
    get() = this
