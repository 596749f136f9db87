package com.stepstone.feature.salaryplanner.core.places.repository

/**
 * The places look-up of the planner. Its members come with the step that looks up places (the
 * experience step, not in this build).
 */
interface GooglePlacesRepository
