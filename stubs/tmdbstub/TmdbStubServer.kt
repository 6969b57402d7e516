// Stand-in for the TMDB/OMDb/ReelGood web APIs used by tests and the start command: a small HTTP server on 127.0.0.1
// that answers the paths the app calls.
//
// Prefixes (one server answers all four APIs): /3/... TMDB v3, /4/... TMDB v4, /omdb/?... OMDb,
// /reelgood/v3.0/... ReelGood.
//
// Keys: TMDB needs a non-empty `api_key` query parameter, otherwise 401 {"status_code":7}. OMDb needs `apikey`
// (401 {"Response":"False","Error":"No API key provided."}). ReelGood needs none. Unknown ids and paths give 404
// {"status_code":34,"status_message":"The resource you requested could not be found."}. The data is English only:
// `language`, `region` and `include_adult` are accepted and ignored.
//
// Paged answers hold PAGE_SIZE (4) results: `page` (default 1), `total_pages` (at least 1), `total_results`.
// `append_to_response` (comma separated, unknown names ignored) embeds the sub-objects below;
// `include_image_language` ("en,null") filters images by iso_639_1.
//
// TMDB v3 paths:
//   GET authentication/guest_session/new
//   GET movie/{now_playing|upcoming|popular|top_rated}                              ?page
//   GET movie/{id}                ?append_to_response=credits,videos,images,release_dates,similar
//   GET tv/{popular|top_rated|airing_today|on_the_air}                              ?page
//   GET tv/{id}                   ?append_to_response=credits,videos,images,similar,external_ids
//   GET {movie|tv}/{id}/credits
//   GET tv/{id}/season/{n} | tv/{id}/season/{n}/episode/{e}
//   POST movie/{id}/rating | tv/{id}/season/{n}/episode/{e}/rating  ?guest_session_id, body {"value": 0.5..10 in steps of 0.5}
//   GET person/popular                                                               ?page
//   GET person/{id}               ?append_to_response=combined_credits,images,translations
//   GET search/multi              ?query (case-insensitive substring)&page
//   GET discover/movie            ?with_companies&page
//   GET list/{id}                 v3 list: all `items` plus the paged `page/results/total_pages/total_results`  ?page
// Ratings are kept per guest session (from authentication/guest_session/new) for the life of the server:
// POST answers 201 {"status_code":1} (first rating) or 12 (update); a missing or unknown guest_session_id gives 401
// status_code 3; a bad value 400 (status_code 18).
//
// TMDB v4 paths: GET 4/list/{id} ?page (results with media_type, comments, object_ids, created_by, ...).
// OMDb: GET omdb/?i={imdb id}&apikey=K (tomatoes and r are accepted; unknown ids answer 200 {"Response":"False",...}).
// ReelGood: GET reelgood/v3.0/content/{movie|show}/{title slug}-{year}  ?sources=a,b
//       {id, slug, title, content_type, released_on, imdb_id, tmdb_id, overview, availability[{source_name,
//       access_type, purchase_cost_sd/hd, rental_cost_sd/hd, source_data{links{web,android,ios},
//       references{web,android,ios}{movie_id | show_id}}}]}; unknown titles give 404 {"error":"Not Found"}.
package tmdbstub

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tmdbstub.StubData as D

/**
 * Pages here hold 4 results, while TMDB list endpoints return up to 20 per page, so total_pages
 * comes out about five times larger than TMDB would give for the same number of items.
 */
const val PAGE_SIZE = 4

private class ApiError(val status: Int, val json: Any) : RuntimeException()

private fun tmdbError(status: Int, code: Int, message: String) =
    ApiError(status, j("success" to false, "status_code" to code, "status_message" to message))

private fun notFound() = tmdbError(404, 34, "The resource you requested could not be found.")
private fun success(code: Int, message: String) = j("success" to true, "status_code" to code, "status_message" to message)

/** One request: path segments (prefix removed), decoded query, body; [at] matches a pattern and keeps its `*` parts. */
private class Req(val method: String, val seg: List<String>, val q: Map<String, String>, val body: String) {
    var args: List<String> = emptyList()

    fun at(method: String, pattern: String): Boolean {
        val p = pattern.split('/')
        if (method != this.method || p.size != seg.size) return false
        if (p.indices.any { p[it] != "*" && p[it] != seg[it] }) return false
        args = p.indices.filter { p[it] == "*" }.map { seg[it] }
        return true
    }

    fun int(i: Int) = args[i].toIntOrNull() ?: throw notFound()

    val page: Int get() = q["page"]?.toIntOrNull() ?: 1

    val imageLanguages get() = q["include_image_language"]?.split(',')?.map { it.trim() }?.toSet()
}

class TmdbStubServer {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Guest session id -> ratings ("movie/101", "tv/201/season/1/episode/2" -> value). */
    private val sessions = ConcurrentHashMap<String, MutableMap<String, Double>>()
    private val log = Collections.synchronizedList(mutableListOf<String>())

    /** Every request received so far, as "METHOD /path?query". */
    val requests: List<String> get() = synchronized(log) { log.toList() }

    /** The rating that guest session [sessionId] has posted for [path] (such as "movie/101"), if any. */
    fun rating(sessionId: String, path: String): Double? = sessions[sessionId]?.get(path)

    fun start(port: Int = 0): TmdbStubServer {
        check(server == null) { "TmdbStubServer already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "tmdbstub").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        executor = pool
        return this
    }

    val port: Int get() = (server ?: error("TmdbStubServer is not started")).address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            route(ex)
        } catch (e: ApiError) {
            e.status to e.json
        } catch (e: Exception) {
            500 to j("success" to false, "status_code" to 11, "status_message" to "Internal error: $e")
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Pair<Int, Any?> {
        val uri = ex.requestURI
        log += "${ex.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""}"
        val seg = uri.path.split('/').filter { it.isNotEmpty() }
        val q = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], Charsets.UTF_8) to URLDecoder.decode(kv.getOrElse(1) { "" }, Charsets.UTF_8)
        }
        val body = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val first = seg.firstOrNull()
        return when (first) {
            "omdb" -> omdb(q)
            "reelgood" -> reelgood(seg.drop(2), q)
            else -> {
                if (q["api_key"].isNullOrBlank()) throw tmdbError(401, 7, "Invalid API key: You must be granted a valid key.")
                val r = Req(ex.requestMethod.uppercase(), seg.drop(1), q, body)
                when (first) {
                    "3" -> v3(r)
                    "4" -> v4(r)
                    else -> throw notFound()
                }
            }
        }
    }

    // ---- TMDB ----

    private fun ok(body: Any?) = 200 to body

    /**
     * A page past the end gives an empty results list with the true totals. A page of 0 or less
     * makes drop get a negative count and throw, which handle answers as 500 with status_code 11.
     * TMDB instead rejects such pages with its invalid-page error (status_code 22).
     */
    private fun paged(items: List<J>, page: Int): J = j(
        "page" to page, "results" to items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE),
        "total_pages" to maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE), "total_results" to items.size,
    )

    /** Puts each `append_to_response` sub-object (without its own "id") into [base]. */
    private fun appended(base: J, r: Req, sub: (String) -> Any?): J {
        val names = r.q["append_to_response"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.distinct()
            ?: return base
        for (name in names) sub(name)?.let { base[name] = if (it is Map<*, *>) LinkedHashMap(it).apply { remove("id") } else it }
        return base
    }

    private fun movie(id: Int) = D.movies[id] ?: throw notFound()
    private fun show(id: Int) = D.shows[id] ?: throw notFound()
    private fun season(r: Req) = show(r.int(0)).seasons.find { it.number == r.int(1) } ?: throw notFound()
    private fun episode(r: Req) = season(r).episodes.find { it.number == r.int(2) } ?: throw notFound()
    private fun person(id: Int) = D.people[id] ?: throw notFound()

    private val byPopularity = compareByDescending<Any> { (it as? Movie)?.popularity ?: (it as? Show)?.popularity ?: (it as Person).popularity }

    private fun movieChart(name: String): List<Movie>? = when (name) {
        "now_playing" -> D.nowPlaying.map { D.movies.getValue(it) }.sortedWith(byPopularity)
        "upcoming" -> D.upcoming.map { D.movies.getValue(it) }.sortedWith(byPopularity)
        "popular" -> D.movies.values.sortedWith(byPopularity)
        "top_rated" -> D.movies.values.filter { it.votes > 0 }.sortedByDescending { it.vote }
        else -> null
    }

    private fun tvChart(name: String): List<Show>? = when (name) {
        "airing_today" -> D.airingToday.map { D.shows.getValue(it) }.sortedWith(byPopularity)
        "on_the_air" -> D.onTheAir.map { D.shows.getValue(it) }.sortedWith(byPopularity)
        "popular" -> D.shows.values.sortedWith(byPopularity)
        "top_rated" -> D.shows.values.sortedByDescending { it.vote }
        else -> null
    }

    /** Other titles, those sharing more genres first, then by popularity. */
    private fun similarMovies(m: Movie) = D.movies.values.filter { it.id != m.id }
        .sortedWith(compareByDescending<Movie> { it.genres.count { g -> g in m.genres } }.thenByDescending { it.popularity })

    private fun similarShows(s: Show) = D.shows.values.filter { it.id != s.id }
        .sortedWith(compareByDescending<Show> { it.genres.count { g -> g in s.genres } }.thenByDescending { it.popularity })

    private fun movieSub(m: Movie, name: String, r: Req): Any? = when (name) {
        "credits" -> credits("movie", m.id)
        "videos" -> m.videos()
        "images" -> m.images(r.imageLanguages)
        "release_dates" -> m.releaseDates()
        "similar" -> paged(similarMovies(m).map { it.summary() }, 1)
        else -> null
    }

    private fun showSub(s: Show, name: String, r: Req): Any? = when (name) {
        "credits" -> credits("tv", s.id)
        "videos" -> s.videos()
        "images" -> s.images(r.imageLanguages)
        "external_ids" -> s.externalIds()
        "similar" -> paged(similarShows(s).map { it.summary() }, 1)
        else -> null
    }

    private fun personSub(p: Person, name: String): Any? = when (name) {
        "combined_credits" -> p.credits()
        "images" -> p.images()
        "translations" -> p.translations()
        else -> null
    }

    private fun v3(r: Req): Pair<Int, Any?> = when {
        r.at("GET", "authentication/guest_session/new") -> ok(UUID.randomUUID().toString().replace("-", "").let {
            sessions[it] = ConcurrentHashMap()
            j("success" to true, "guest_session_id" to it, "expires_at" to expiry())
        })

        r.at("GET", "movie/*") && movieChart(r.args[0]) != null -> ok(paged(movieChart(r.args[0])!!.map { it.summary() }, r.page))
        r.at("GET", "movie/*") -> movie(r.int(0)).let { m -> ok(appended(m.details(), r) { movieSub(m, it, r) }) }
        r.at("GET", "movie/*/credits") -> ok(credits("movie", movie(r.int(0)).id))
        r.at("POST", "movie/*/rating") -> rate(r, "movie/${movie(r.int(0)).id}")

        r.at("GET", "tv/*") && tvChart(r.args[0]) != null -> ok(paged(tvChart(r.args[0])!!.map { it.summary() }, r.page))
        r.at("GET", "tv/*") -> show(r.int(0)).let { s -> ok(appended(s.details(), r) { showSub(s, it, r) }) }
        r.at("GET", "tv/*/credits") -> ok(credits("tv", show(r.int(0)).id))
        r.at("GET", "tv/*/season/*") -> ok(season(r).details())
        r.at("GET", "tv/*/season/*/episode/*") -> ok(episode(r).details())
        r.at("POST", "tv/*/season/*/episode/*/rating") ->
            episode(r).let { e -> rate(r, "tv/${e.show}/season/${e.season}/episode/${e.number}") }

        r.at("GET", "person/popular") -> ok(paged(D.people.values.sortedWith(byPopularity).map { it.summary() }, r.page))
        r.at("GET", "person/*") -> person(r.int(0)).let { p -> ok(appended(p.details(), r) { personSub(p, it) }) }

        r.at("GET", "search/multi") -> ok(searchMulti(r))
        // with_companies is read as a single integer id. TMDB accepts comma (AND) or pipe (OR)
        // separated lists of company ids. Here such a list fails toIntOrNull, so the filter is
        // dropped and every movie is returned, sorted by popularity.
        r.at("GET", "discover/movie") -> ok(paged(D.movies.values.filter { m -> r.q["with_companies"]?.toIntOrNull()
            ?.let { it in m.companies } ?: true }.sortedWith(byPopularity).map { it.summary() }, r.page))
        r.at("GET", "list/*") -> (D.lists[r.int(0)] ?: throw notFound()).let { l -> ok(l.v3(paged(l.items.map { l.item(it) }, r.page))) }
        else -> throw notFound()
    }

    private fun v4(r: Req): Pair<Int, Any?> = when {
        r.at("GET", "list/*") -> (D.lists[r.int(0)] ?: throw notFound()).let { l -> ok(l.v4(paged(l.items.map { l.item(it) }, r.page))) }
        else -> throw notFound()
    }

    private fun expiry() = ZonedDateTime.now(ZoneOffset.UTC).plusDays(1)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'UTC'"))

    // ---- ratings ----

    private fun rate(r: Req, key: String): Pair<Int, Any?> {
        val ratings = r.q["guest_session_id"]?.let { sessions[it] }
            ?: throw tmdbError(401, 3, "Authentication failed: You do not have permissions to access the service.")
        val value = runCatching { JsonParser.parseString(r.body).asJsonObject.get("value").asDouble }.getOrNull()
        if (value == null || value < 0.5 || value > 10.0 || value * 2 != Math.floor(value * 2))
            throw tmdbError(400, 18, "Value invalid: Values must be a multiple of 0.50 from 0.5 to 10.0.")
        val old = ratings.put(key, value)
        return 201 to if (old == null) success(1, "Success.") else success(12, "The item/record was updated successfully.")
    }

    // ---- search ----

    private fun searchMulti(r: Req): J {
        val query = r.q["query"]?.trim()?.lowercase().orEmpty()
        fun hit(vararg texts: String) = query.isNotEmpty() && texts.any { it.lowercase().contains(query) }
        val found = D.movies.values.filter { hit(it.title, it.originalTitle) } + D.shows.values.filter { hit(it.name, it.originalName) } +
            D.people.values.filter { hit(it.name, *it.aka.toTypedArray()) }
        return paged(found.sortedWith(byPopularity).map {
            when (it) { is Movie -> it.summary(true); is Show -> it.summary(true); else -> (it as Person).summary(true) }
        }, r.page)
    }

    // ---- OMDb and ReelGood ----

    private fun omdb(q: Map<String, String>): Pair<Int, Any?> {
        if (q["apikey"].isNullOrBlank()) return 401 to j("Response" to "False", "Error" to "No API key provided.")
        // Only the i parameter is looked up. OMDb also answers t (title) and s (search) queries,
        // which this stub ignores, so those requests fall through to the lookup by IMDb id.
        val i = q["i"]
        return 200 to (D.movies.values.find { it.imdb == i }?.omdb() ?: D.shows.values.find { it.imdb == i }?.omdb()
            ?: j("Response" to "False", "Error" to "Incorrect IMDb ID."))
    }

    private fun reelgood(seg: List<String>, q: Map<String, String>): Pair<Int, Any?> {
        val missing = ApiError(404, j("error" to "Not Found"))
        if (seg.size != 3 || seg[0] != "content") throw missing
        val key = slug(seg[2])
        fun matches(title: String, date: String) = key == "${slug(title)}-${date.take(4)}"
        val sources = q["sources"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()?.takeIf { it.isNotEmpty() }
        return 200 to when (seg[1]) {
            "movie" -> D.movies.values.find { matches(it.title, it.date) }
                ?.let { reelgood("movie", it.id, it.title, it.date, it.imdb, it.overview, it.streams, sources) }
            "show" -> D.shows.values.find { matches(it.name, it.date) }
                ?.let { reelgood("show", it.id, it.name, it.date, it.imdb, it.overview, it.streams, sources) }
            else -> null
        }.let { it ?: throw missing }
    }
}
