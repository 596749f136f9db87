package ce

import com.stepstone.base.network.request.component.locale.LocaleRequestComponent

/**
 * A country and a language, given by the caller.
 */
data class LocaleModel(override val country: String, override val language: String) : LocaleRequestComponent
