/*
 * Injectable implementation of the places repository interface, which has no members, so its body
 * is empty.
 */
package com.stepstone.feature.salaryplanner.data.places.repository

import com.stepstone.feature.salaryplanner.core.places.repository.GooglePlacesRepository
import toothpick.InjectConstructor

@InjectConstructor
class SCGooglePlacesRepositoryImpl : GooglePlacesRepository
