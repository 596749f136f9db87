package com.stepstone.base.common.entrypoint

import com.stepstone.base.core.common.SCParcelable

/**
 * Where a screen was opened from; screens track it and pass it on.
 */
interface SCScreenEntryPoint : SCParcelable
