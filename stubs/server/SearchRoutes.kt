// Stand-in for the backend's job search (see Backend.kt). It searches the listings of data.json
// ("listings"): by what and where, by the selected filter values, sorted and paged, and counts the
// filter values ("facets") over all matches; it serves one listing and the listings similar to it.
// The radius and the userId of the similar listings are taken but not used: the data holds no
// coordinates and no users.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SearchRoutes(data: JsonObject) : Backend.Routes {

    private val listings = data.getAsJsonArray("listings").map { it.asJsonObject }

    /** Facet id -> its title, the listing field that holds its value, and its values' titles by id. */
    private val facets = data.getAsJsonObject("facets")

    override fun handle(request: Backend.Request): Backend.Response? {
        if (request.method != "GET") return null
        val path = request.path.trim('/').split('/')
        return when {
            path == listOf("search") -> search(request.query)
            path.size == 2 && path[0] == "listings" -> find(path[1])?.let { Backend.Response(200, it.toString()) } ?: NOT_FOUND
            path.size == 3 && path[0] == "listings" && path[2] == "similar" -> similar(path[1], request.query)
            else -> null
        }
    }

    private fun search(query: Map<String, String>): Backend.Response {
        val what = words(query["what"])
        val where = query["where"].orEmpty().trim().lowercase()
        val selected = facets.keySet().associateWith { values(query[it]) }.filterValues { it.isNotEmpty() }
        val sort = query["sort"] ?: "relevance"
        require(sort == "relevance" || sort == "date") { "sort is relevance or date" }
        val offset = number(query, "offset", 0)
        val limit = number(query, "limit", PAGE_SIZE)

        val matches = listings.filter { listing ->
            what.all { word -> SEARCHED_FIELDS.any { text(listing, it).contains(word) } } &&
                text(listing, "location").contains(where) &&
                selected.all { (facet, items) -> facetItem(listing, facet) in items }
        }
        val newestFirst = compareByDescending<JsonObject> { it["datePosted"].asLong }
        val sorted = if (sort == "date") matches.sortedWith(newestFirst)
        else matches.sortedWith(compareByDescending<JsonObject> { listing -> what.all { text(listing, "title").contains(it) } }.then(newestFirst))
        val ordered = if (query["order"] == "asc") sorted.reversed() else sorted

        val answer = JsonObject()
        answer.addProperty("totalCount", matches.size)
        answer.addProperty("offset", offset)
        answer.addProperty("serverTime", System.currentTimeMillis())
        answer.add("listings", array(ordered.drop(offset).take(limit)))
        answer.add("facets", countFacets(matches))
        return Backend.Response(200, answer.toString())
    }

    private fun similar(id: String, query: Map<String, String>): Backend.Response {
        val listing = find(id) ?: return NOT_FOUND
        val limit = number(query, "limit", 10)
        val excluded = values(query["excludeIds"]) + id
        val titleWords = titleWords(listing)
        val sector = listing["sector"]?.asString
        fun likeness(other: JsonObject) =
            titleWords.intersect(titleWords(other)).size + if (other["sector"]?.asString == sector) 1 else 0
        val similar = listings
            .filter { it["id"].asString !in excluded && likeness(it) > 0 }
            .sortedWith(compareByDescending<JsonObject> { likeness(it) }.thenByDescending { it["datePosted"].asLong })
            .take(limit)
        return Backend.Response(200, JsonObject().apply { add("listings", array(similar)) }.toString())
    }

    private fun countFacets(matches: List<JsonObject>) = JsonArray().apply {
        for (facetId in facets.keySet()) {
            val facet = facets.getAsJsonObject(facetId)
            val counts = matches.mapNotNull { facetItem(it, facetId) }.groupingBy { it }.eachCount()
            val items = JsonArray()
            for ((itemId, title) in facet.getAsJsonObject("items").entrySet()) {
                val count = counts[itemId] ?: continue
                items.add(JsonObject().apply {
                    addProperty("id", itemId)
                    addProperty("title", title.asString)
                    addProperty("count", count)
                })
            }
            add(JsonObject().apply {
                addProperty("id", facetId)
                addProperty("title", facet["title"].asString)
                add("items", items)
            })
        }
    }

    /** The listing's value of a facet; a yes/no field has the facet's one value when it is true. */
    private fun facetItem(listing: JsonObject, facetId: String): String? {
        val facet = facets.getAsJsonObject(facetId)
        val value = listing[facet["field"].asString] ?: return null
        return if (value.asJsonPrimitive.isBoolean) facet.getAsJsonObject("items").keySet().first().takeIf { value.asBoolean }
        else value.asString
    }

    private fun find(id: String) = listings.firstOrNull { it["id"].asString == id }

    private fun text(listing: JsonObject, field: String) = listing[field]?.asString.orEmpty().lowercase()

    private fun titleWords(listing: JsonObject) = words(listing["title"].asString).filter { it.length > 2 }.toSet()

    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    companion object {
        private const val PAGE_SIZE = 50
        private val SEARCHED_FIELDS = listOf("title", "companyName", "description")
        private val NOT_FOUND = Backend.Response(404, "{\"error\":\"no such listing\"}")

        private fun words(text: String?) = text.orEmpty().lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

        /** Comma-separated values (Backend joins repeated keys with commas). */
        private fun values(text: String?) = text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

        private fun number(query: Map<String, String>, key: String, default: Int): Int {
            val value = query[key] ?: return default
            return requireNotNull(value.toIntOrNull()?.takeIf { it >= 0 }) { "$key is a number from 0 on" }
        }
    }
}
