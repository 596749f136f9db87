package com.stepstone.feature.salaryplanner.core.common.repository

/**
 * The planner's page-view tracking. Its members come with the steps that track a page view (the
 * experience step, not in this build); the About-you step tracks none.
 */
interface PageViewTrackingRepository
