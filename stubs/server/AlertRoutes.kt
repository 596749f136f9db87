// Stand-in for the backend's job alerts: it keeps the alerts the app creates, per e-mail address, in
// memory, each with the search it is for, and lists an address's alerts.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class AlertRoutes : Backend.Routes {

    private val alertsByEmail = mutableMapOf<String, MutableList<JsonObject>>()
    private var nextId = 1

    override fun handle(request: Backend.Request): Backend.Response? {
        if (request.path.trimEnd('/') != "/alerts") return null
        return when (request.method) {
            "POST" -> create(request)
            "GET" -> Backend.Response(200, JsonObject().apply {
                add("alerts", JsonArray().also { list -> alertsByEmail[request.query["email"]].orEmpty().forEach(list::add) })
            }.toString())
            else -> null
        }
    }

    @Synchronized
    private fun create(request: Backend.Request): Backend.Response {
        val alert = JsonParser.parseString(request.body).asJsonObject
        val email = alert["email"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        require(EMAIL.matches(email)) { "an alert needs a valid email" }
        alert.addProperty("id", "alert-${nextId++}")
        alert.add("search", JsonObject().apply { request.query.forEach { (key, value) -> addProperty(key, value) } })
        alertsByEmail.getOrPut(email) { mutableListOf() }.add(alert)
        return Backend.Response(200, JsonObject().apply { addProperty("id", alert["id"].asString) }.toString())
    }

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
