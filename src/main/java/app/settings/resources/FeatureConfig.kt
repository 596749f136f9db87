package app.settings.resources

/**
 * An experiment switched by a bool setting; the app defines none yet.
 */
enum class FeatureConfig(val compileFlag: Int?)
