package application

/**
 * An application the backend took, by the id it gave it.
 */
data class JobApplication(val applicationId: String, val listingServerId: String, val documentsCount: Int)
