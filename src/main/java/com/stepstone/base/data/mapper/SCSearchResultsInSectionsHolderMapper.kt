/*
 * Injectable class whose constructor takes a ListingMapper and which declares no body.
 */
package com.stepstone.base.data.mapper

import javax.inject.Inject

class SCSearchResultsInSectionsHolderMapper @Inject constructor(
    listingMapper: ListingMapper
)
