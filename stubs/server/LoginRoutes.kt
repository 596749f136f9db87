// Stand-in for the backend's sign-in (see Backend.kt); sign-in services are not rebuilt beyond this.
// It signs in the users of data.json ("users") with their password and refuses any other, registers
// new users (in memory, without a password), answers a magic-link request for a known e-mail, and
// renews a session for a refresh token it handed out. It serves the signed-in user's profile (GET
// /profile). userOf tells the routes whose calls need a signed-in user whose access token a request carries.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

class LoginRoutes(data: JsonObject) : Backend.Routes {

    private val users = data.getAsJsonArray("users").map { it.asJsonObject }
        .associateByTo(LinkedHashMap()) { it["email"].asString.lowercase() }

    /** Token -> the e-mail of its user. */
    private val accessTokens = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()

    override fun handle(request: Backend.Request): Backend.Response? {
        if (request.method == "GET" && request.path == "/profile") return userOf(request)
            ?.let { user -> Backend.Response(200, JsonObject().apply { PROFILE_FIELDS.forEach { add(it, user[it]) } }.toString()) }
            ?: error(401, "not signed in")
        if (request.method != "POST" || request.path !in PATHS) return null
        val body = if (request.body.isBlank()) JsonObject() else JsonParser.parseString(request.body).asJsonObject
        return when (request.path) {
            "/oauth/token" -> when (text(body, "grantType")) {
                "password" -> signIn(text(body, "username"), text(body, "password"))
                "refresh_token" -> refreshTokens.remove(text(body, "refreshToken"))?.let { tokens(it) }
                    ?: error(401, "The session has ended. Please log in again.")
                else -> error(400, "grantType is password or refresh_token")
            }
            "/users" -> register(body)
            "/users/verification" ->
                if (text(body, "email").lowercase() in users) Backend.Response(204, "")
                else error(404, "No account uses this e-mail address.")
            else -> null
        }
    }

    /** The user whose access token the request's Authorization header carries, or null. */
    fun userOf(request: Backend.Request): JsonObject? =
        request.headers["authorization"]?.removePrefix("Bearer ")?.let { accessTokens[it] }?.let { users[it] }

    private fun signIn(email: String, password: String): Backend.Response {
        val user = users[email.lowercase()]
        return if (user != null && user["password"]?.asString == password) tokens(email.lowercase())
        else error(401, "The e-mail address or the password is wrong.")
    }

    private fun register(body: JsonObject): Backend.Response {
        if (PROFILE_FIELDS.any { text(body, it).isBlank() }) return error(400, "Please fill in the e-mail address, first name and last name.")
        val user = JsonObject()
        PROFILE_FIELDS.forEach { user.addProperty(it, text(body, it).trim()) }
        val email = text(body, "email").trim().lowercase()
        if (email in users) return error(409, "An account with this e-mail address exists already.")
        users[email] = user
        return tokens(email, status = 201)
    }

    private fun tokens(email: String, status: Int = 200): Backend.Response {
        val answer = JsonObject()
        answer.addProperty("accessToken", UUID.randomUUID().toString().also { accessTokens[it] = email })
        answer.addProperty("refreshToken", UUID.randomUUID().toString().also { refreshTokens[it] = email })
        answer.addProperty("expiresIn", 3600)
        answer.addProperty("userId", email)
        return Backend.Response(status, answer.toString())
    }

    private fun text(body: JsonObject, key: String) = body[key]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun error(status: Int, message: String) =
        Backend.Response(status, JsonObject().apply { addProperty("error", message) }.toString())

    companion object {
        private val PROFILE_FIELDS = listOf("email", "firstName", "lastName")
        private val PATHS = setOf("/oauth/token", "/users", "/users/verification")
    }
}
