package ae

import com.stepstone.base.network.request.component.host.HostRequestComponent
import com.stepstone.base.network.request.component.locale.LocaleRequestComponent

/**
 * What a request takes from outside: the locale it asks for and the host it goes to.
 */
data class ComponentsHolder<out LOCALE : LocaleRequestComponent, out HOST : HostRequestComponent>(
    val locale: LOCALE,
    val host: HOST
)
