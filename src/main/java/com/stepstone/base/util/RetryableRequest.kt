package com.stepstone.base.util

/**
 * Marks the app's own Volley request classes, the ones a generic request may be built on.
 */
interface RetryableRequest
