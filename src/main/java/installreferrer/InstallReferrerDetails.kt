package installreferrer

/**
 * The referrer that the app was installed from.
 */
class InstallReferrerDetails(val installReferrer: String)
