// Stand-in for the salary planner's part of the backend: the answers of its questions from data.json
// (key "salaryPlanner"), and the users' surveys, kept in memory.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class SalaryPlannerRoutes(private val data: JsonObject) : Backend.Routes {

    private val surveys = mutableListOf<JsonObject>()

    override fun handle(request: Backend.Request): Backend.Response? {
        val path = request.path.removePrefix("/salary-planner/")
        if (path == request.path) return null
        return when {
            request.method == "GET" && path == "answers" -> Backend.Response(200, answers().toString())
            request.method == "GET" && path == "surveys" -> Backend.Response(200, surveysOf(request.query["userId"].orEmpty()).toString())
            request.method == "POST" && path == "surveys" -> Backend.Response(200, create(body(request)).toString())
            request.method == "PUT" && path.startsWith("surveys/") -> update(path.removePrefix("surveys/"), body(request))
                ?.let { Backend.Response(200, it.toString()) } ?: Backend.Response(404, "{\"error\":\"no such survey\"}")
            else -> null
        }
    }

    /** Every option of every question, each with the question (type) it belongs to. */
    private fun answers() = JsonObject().apply {
        add("items", JsonArray().also { items ->
            data.getAsJsonObject("answers").entrySet().forEach { (type, options) ->
                options.asJsonArray.forEach { option -> items.add(option.asJsonObject.deepCopy().apply { addProperty("type", type) }) }
            }
        })
    }

    private fun surveysOf(userId: String) = JsonObject().apply {
        add("surveys", JsonArray().also { list -> surveys.filter { it.userIdOf() == userId }.forEach(list::add) })
    }

    private fun create(body: JsonObject) = JsonObject().apply {
        addProperty("id", "survey-${surveys.size + 1}")
        add("details", JsonObject().apply { addProperty("id", body.string("userId")) })
        addProperty("locale", body.string("locale"))
        addProperty("interrupted", false)
        add("answers", JsonObject())
    }.also { surveys.add(it) }

    private fun update(id: String, body: JsonObject) = surveys.firstOrNull { it.string("id") == id }?.apply {
        addProperty("interrupted", body.get("interrupted")?.asBoolean ?: false)
        body.getAsJsonObject("languageInfo")?.string("code")?.takeIf { it.isNotEmpty() }?.let { addProperty("locale", it) }
    }

    private fun JsonObject.userIdOf() = getAsJsonObject("details")?.string("id")

    private fun JsonObject.string(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun body(request: Backend.Request): JsonObject = try {
        JsonParser.parseString(request.body).asJsonObject
    } catch (e: Exception) {
        throw IllegalArgumentException("the body is not a JSON object")
    }
}
