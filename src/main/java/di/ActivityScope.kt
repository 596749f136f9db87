package di

import javax.inject.Scope

/**
 * Scope of an activity: a class annotated with it lives in the activity's scope (SCActivity).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
