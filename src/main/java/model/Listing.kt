package model

import java.io.Serializable

/**
 * A job listing as the backend gives it.
 */
data class Listing(
    val serverId: String,
    val title: String,
    val companyName: String,
    val location: String,
    val description: String = "",
    val datePosted: Long = 0L,
    val section: String? = null,
    val applyType: ApplyType? = null,
    val applyUrl: String? = null,
    val isEasyApply: Boolean = false
) : Serializable
