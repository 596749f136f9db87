// Stand-in for the app's backend, which cannot be had here. It serves the endpoints the app calls
// from the data file beside it (data.json) and keeps what the app posts in memory. The start command
// and the tests start it on a free local port and point the app's host setting at it.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class Backend private constructor(private val server: HttpServer, val data: JsonObject) {

    /** Header names are in lower case. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: String,
        val headers: Map<String, String> = emptyMap()
    )

    class Response(val status: Int, val body: String)

    /** One area of the backend; answers null for a request that is not its own. */
    fun interface Routes {
        fun handle(request: Request): Response?
    }

    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    private val routes = mutableListOf<Routes>()

    fun <T : Routes> routes(clazz: Class<T>): T = routes.filterIsInstance(clazz).single()

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.path,
            parseQuery(exchange.requestURI.rawQuery),
            exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        )
        val response = try {
            routes.firstNotNullOfOrNull { it.handle(request) } ?: Response(404, "{\"error\":\"not found\"}")
        } catch (e: IllegalArgumentException) {
            Response(400, "{\"error\":\"${e.message}\"}")
        }
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {

        fun start(dataFile: File = File("stubs/server/data.json")): Backend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backend = Backend(server, JsonParser.parseString(dataFile.readText()).asJsonObject)
            backend.routes.add(SalaryPlannerRoutes(backend.data.getAsJsonObject("salaryPlanner")))
            backend.routes.add(SearchRoutes(backend.data))
            backend.routes.add(AlertRoutes())
            // the routes whose calls need a signed-in user take this one, which knows the tokens it handed out
            val login = LoginRoutes(backend.data)
            backend.routes.add(login)
            backend.routes.add(ApplyRoutes(backend.data, login))
            server.createContext("/") { backend.serve(it) }
            server.start()
            return backend
        }

        /** A key given more than once gets its values joined with commas. */
        fun parseQuery(query: String?): Map<String, String> =
            query.orEmpty().split('&').filter { it.isNotEmpty() }.groupBy(
                { URLDecoder.decode(it.substringBefore('='), "UTF-8") },
                { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            ).mapValues { it.value.joinToString(",") }
    }
}
