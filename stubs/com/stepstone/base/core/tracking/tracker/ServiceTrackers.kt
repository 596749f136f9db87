package com.stepstone.base.core.tracking.tracker

import toothpick.InjectConstructor

/*
 * Stand-ins for the trackers of outside analytics and crash-reporting services (Crashlytics, Firebase
 * Analytics, Adjust, SSA, Tealium, Facebook), whose classes and SDKs the app does not hold.
 * SCTrackerConfigurator registers them; they take every command and lifecycle call and send nothing.
 */

@InjectConstructor
class SCCrashlyticsTracker : Tracker

@InjectConstructor
class SCFirebaseAnalyticsTracker : Tracker

@InjectConstructor
class SCAdjustTracker : Tracker

@InjectConstructor
class SCSSATracker : Tracker

@InjectConstructor
class SCTealiumTracker : Tracker

@InjectConstructor
class FacebookAnalyticsTracker : Tracker
