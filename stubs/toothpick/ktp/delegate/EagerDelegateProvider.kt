// Stand-in for toothpick-ktp's property delegate (toothpick-ktp is not served). A screen's delegate
// takes its value, on first read, from the Toothpick scope named by the screen itself, which the
// screen's base class opens.
package toothpick.ktp.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import toothpick.Toothpick

class EagerDelegateProvider<T : Any>(private val clazz: Class<T>) : ReadOnlyProperty<Any, T> {

    private var instance: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        instance?.let { return it }
        check(Toothpick.isScopeOpen(thisRef)) { "no open scope for $thisRef: ${property.name} cannot be injected" }
        return Toothpick.openScope(thisRef).getInstance(clazz).also { instance = it }
    }
}

inline fun <reified T : Any> inject(): EagerDelegateProvider<T> = EagerDelegateProvider(T::class.java)
