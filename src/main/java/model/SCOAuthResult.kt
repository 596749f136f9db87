package model

/**
 * The tokens a sign-in, a registration or a refresh hands out: the access token that requests carry,
 * the refresh token that keeps the session, its lifetime in seconds and the user they belong to.
 */
data class SCOAuthResult(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val userId: String
)
