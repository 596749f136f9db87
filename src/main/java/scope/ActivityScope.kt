package scope

import javax.inject.Scope

/**
 * One instance per activity: the activity's Toothpick scope supports this annotation.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
