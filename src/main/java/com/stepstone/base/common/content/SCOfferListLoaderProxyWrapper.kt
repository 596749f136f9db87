/*
 * Declares an injectable class whose constructor takes an offer list loader proxy and a sections
 * holder mapper.
 */
package com.stepstone.base.common.content

import com.stepstone.base.data.mapper.SCSearchResultsInSectionsHolderMapper

import javax.inject.Inject

class SCOfferListLoaderProxyWrapper @Inject constructor(
    offerListLoaderProxy: SCOfferListLoaderProxy,
    searchResultsInSectionsHolderMapper: SCSearchResultsInSectionsHolderMapper
)
