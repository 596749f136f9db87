package di

import android.app.Activity

import com.stepstone.base.app.SCApplication

import toothpick.Toothpick

/**
 * Looks up instances for code that Toothpick does not create: from the application's scope, or from
 * an activity's scope.
 */
object DependencyResolver {

    @JvmStatic
    fun <T> getInstance(clazz: Class<T>): T = Toothpick.openScope(SCApplication.ROOT_SCOPE).getInstance(clazz)

    @JvmStatic
    fun <T> getInstance(clazz: Class<T>, activity: Activity): T = Toothpick.openScope(activity).getInstance(clazz)

    /**
     * Fills the @Inject fields of an object from the application's scope.
     */
    @JvmStatic
    fun inject(target: Any) = Toothpick.inject(target, Toothpick.openScope(SCApplication.ROOT_SCOPE))
}
