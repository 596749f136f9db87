package com.stepstone.base.core.tracking.referrer

import installreferrer.InstallReferrerDetails

/**
 * The install referrer as the trackers receive it.
 */
class ReferrerDetailsModel(val installReferrerDetails: InstallReferrerDetails)
