package com.stepstone.base.network.request.component.locale

/**
 * The country and language a request asks for; they go into its query.
 */
interface LocaleRequestComponent {
    val country: String
    val language: String
}
