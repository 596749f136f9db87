// Stand-in for the backend's applications (see Backend.kt). For a signed-in user (a request whose
// "Authorization: Bearer <token>" carries an access token that sign-in handed out, LoginRoutes) it keeps the
// files the user uploads (one CV, other documents) and takes applications to the listings of data.json,
// with the user's files, a cover letter and the answers to the listing's screening questions
// ("screeningQuestions" of data.json, which it also serves); it answers each with the id it gave it.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class ApplyRoutes(data: JsonObject, private val login: LoginRoutes) : Backend.Routes {

    class Attachment(val id: String, val type: String, val fileName: String, val content: String)

    class Application(
        val id: String,
        val listingId: String,
        val session: String,
        val coverLetter: String?,
        val attachments: List<Attachment>,
        val screeningAnswers: JsonArray
    )

    private val listingIds = data.getAsJsonArray("listings").map { it.asJsonObject["id"].asString }.toSet()
    private val questions = data.getAsJsonObject("screeningQuestions")
    private val attachments = HashMap<String, MutableList<Attachment>>()
    private var nextId = 1

    /** The applications taken, oldest first. */
    val applications = mutableListOf<Application>()

    @Synchronized
    override fun handle(request: Backend.Request): Backend.Response? {
        val path = request.path.trim('/').split('/')
        return when {
            request.method == "GET" && path.size == 3 && path[0] == "listings" && path[2] == "screening-questions" ->
                if (path[1] in listingIds) ok(JsonObject().apply { add("questions", questions[path[1]] ?: JsonArray()) }) else NOT_FOUND
            request.method == "POST" && path.size == 3 && path[0] == "listings" && path[2] == "applications" ->
                withSession(request) { apply(it, path[1], request.body) }
            path.take(2) == listOf("profile", "attachments") -> withSession(request) { session ->
                val own = attachments.getOrPut(session) { mutableListOf() }
                when {
                    request.method == "POST" && path.size == 2 -> upload(own, request)
                    request.method == "GET" && path.size == 2 -> ok(JsonObject().apply { add("attachments", JsonArray().apply { own.forEach { add(json(it)) } }) })
                    request.method == "GET" && path.size == 4 && path[3] == "file" ->
                        own.find { it.id == path[2] }?.let { Backend.Response(200, it.content) } ?: NOT_FOUND
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun withSession(request: Backend.Request, handle: (String) -> Backend.Response?): Backend.Response? {
        val user = login.userOf(request)
        return if (user != null) handle(user["email"].asString) else Backend.Response(401, "{\"error\":\"not signed in\"}")
    }

    /** A user has one CV: a new one takes the place of the old. */
    private fun upload(own: MutableList<Attachment>, request: Backend.Request): Backend.Response {
        val type = request.query["type"]
        val fileName = request.query["fileName"]
        require(type == "CV" || type == "OTHER") { "type is CV or OTHER" }
        require(!fileName.isNullOrBlank()) { "fileName is missing" }
        if (type == "CV") own.removeAll { it.type == "CV" }
        val attachment = Attachment("F-${nextId++}", type, fileName, request.body)
        own.add(attachment)
        return ok(json(attachment))
    }

    private fun apply(session: String, listingId: String, body: String): Backend.Response {
        if (listingId !in listingIds) return NOT_FOUND
        val form = JsonParser.parseString(body).asJsonObject
        val own = attachments[session].orEmpty()
        val sent = array(form, "attachments").map { item ->
            val id = item.asJsonObject["id"].asString
            own.find { it.id == id } ?: throw IllegalArgumentException("no file $id")
        }
        val application = Application(
            "A-${nextId++}",
            listingId,
            session,
            form["coverLetter"]?.takeUnless { it.isJsonNull }?.asString,
            sent,
            array(form, "screeningAnswers")
        )
        applications.add(application)
        return ok(JsonObject().apply { addProperty("id", application.id) })
    }

    /** A missing or null list is an empty one. */
    private fun array(form: JsonObject, key: String) = form[key]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    private fun json(attachment: Attachment) = JsonObject().apply {
        addProperty("id", attachment.id)
        addProperty("type", attachment.type)
        addProperty("fileName", attachment.fileName)
        addProperty("fileUrl", "/profile/attachments/${attachment.id}/file")
    }

    private fun ok(body: JsonObject) = Backend.Response(200, body.toString())

    private companion object {
        val NOT_FOUND = Backend.Response(404, "{\"error\":\"not found\"}")
    }
}
