package model

/**
 * What the apply form shows of the user: the personal data and the profile's cover letter.
 */
data class UserInfoModel(
    val fullName: String = "",
    val personalInfoSummary: String = "",
    val hasProfileDetails: Boolean = false,
    val coverLetter: String? = null
) {

    val hasPersonalInfo: Boolean get() = fullName.isNotBlank()
}
