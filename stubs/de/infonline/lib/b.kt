package de.infonline.lib

/**
 * Stand-in for the INFOnline (IVW) SDK's event types that the app logs (see d).
 */
enum class b {
    ViewAppeared,
    ViewDisappeared
}
