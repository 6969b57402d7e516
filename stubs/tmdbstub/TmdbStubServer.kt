// Stand-in for the TMDB/OMDb/ReelGood web APIs used by tests and the start command: a small HTTP server on 127.0.0.1.
//
// Prefixes (one server answers all four APIs):
//   /3/...       TMDB v3 (the same paths are also answered at the root, so base URLs "http://127.0.0.1:P/3/" and
//                "http://127.0.0.1:P/" both work; repeated slashes such as "3//movie/popular" are ignored)
//   /4/...       TMDB v4
//   /omdb/?...   OMDb (query-string form; "/?i=..." or "/?t=..." at the root is OMDb too)
//   /reelgood/v3.0/...  ReelGood (the "v3.0" segment is optional)
//
// Keys: v3 needs a non-empty `api_key` query parameter or an `Authorization: Bearer <token>` header, v4 either of the
// two, otherwise 401 {"status_code":7}. OMDb needs `apikey` (401 {"Response":"False","Error":"No API key provided."}).
// ReelGood needs none. Unknown ids and paths give 404 {"status_code":34,"status_message":"The resource you requested
// could not be found."}. The data is English only: `language`, `region` and `include_adult` are accepted and ignored.
//
// Paged answers hold PAGE_SIZE (4) results: `page` (default 1; <1, >500 or not a number gives 400 status_code 22),
// `total_pages` (at least 1), `total_results`. `append_to_response` (comma separated, at most 20, unknown names
// ignored) embeds the sub-objects that the detail path's sub-paths below serve; `include_image_language`
// ("en,null") filters images by iso_639_1.
//
// TMDB v3 paths (under /3/ or the root):
//   GET configuration | genre/movie/list | genre/tv/list
//   GET authentication | authentication/guest_session/new | authentication/token/new
//   GET guest_session/{gsid}/rated/movies | rated/tv | rated/tv/episodes          ?page&sort_by=created_at.asc|desc
//   GET movie/{now_playing|upcoming|popular|top_rated}                              ?page
//   GET movie/{id}                                                                   ?append_to_response
//   GET movie/{id}/{credits|videos|images|release_dates|external_ids|similar|recommendations|account_states}
//       (similar/recommendations take ?page; account_states takes ?guest_session_id)
//   POST|DELETE movie/{id}/rating                     ?guest_session_id, body {"value": 0.5..10 in steps of 0.5}
//   GET tv/{popular|top_rated|airing_today|on_the_air}                              ?page
//   GET tv/{id}                                                                      ?append_to_response
//   GET tv/{id}/{credits|videos|images|external_ids|content_ratings|similar|recommendations|account_states}
//   POST|DELETE tv/{id}/rating                                                       ?guest_session_id
//   GET tv/{id}/season/{n}                                                           ?append_to_response
//   GET tv/{id}/season/{n}/{credits|images|videos|external_ids}
//   GET tv/{id}/season/{n}/episode/{e}                                               ?append_to_response
//   GET tv/{id}/season/{n}/episode/{e}/{credits|images|external_ids|account_states}
//   POST|DELETE tv/{id}/season/{n}/episode/{e}/rating                                ?guest_session_id
//   GET person/popular                                                               ?page
//   GET person/{id}                                                                  ?append_to_response
//   GET person/{id}/{combined_credits|movie_credits|tv_credits|images|external_ids|translations}
//   GET search/{movie|tv|person|multi|company|collection}  ?query (case-insensitive substring)&page
//       (movie also ?year|primary_release_year, tv also ?first_air_date_year)
//   GET discover/movie   ?with_genres|without_genres|with_companies|with_cast|with_crew|with_people (a,b = all; a|b = any)
//                        &primary_release_year|year&primary_release_date.gte|.lte&vote_average.gte&vote_count.gte
//                        &with_original_language&sort_by={popularity|vote_average|vote_count|primary_release_date|
//                        release_date|title|original_title|revenue}.{asc|desc}&page
//   GET discover/tv      ?with_genres|without_genres|with_networks|with_companies&first_air_date_year
//                        &first_air_date.gte|.lte&vote_average.gte&vote_count.gte&with_original_language
//                        &sort_by={popularity|vote_average|vote_count|first_air_date|name|original_name}.{asc|desc}&page
//   GET trending/{all|movie|tv|person}/{day|week}                                   ?page
//   GET find/{imdb id}                                                               ?external_source=imdb_id
//   GET collection/{id} (?append_to_response=images) | collection/{id}/images
//   GET company/{id} | company/{id}/movies ?page | company/{id}/images | network/{id}
//   GET list/{id}        v3 list: all `items` plus the paged `page/results/total_pages/total_results`  ?page
// Ratings are kept per guest session (from authentication/guest_session/new) for the life of the server:
// POST answers 201 {"status_code":1} (first rating) or 12 (update); DELETE 200 {"status_code":13} (404 if not rated);
// a missing or unknown guest_session_id gives 401 status_code 3; a bad value 400 (status_code 18, or 5 for bad JSON).
//
// TMDB v4 paths: GET 4/list/{id} ?page (results with media_type, comments, object_ids, created_by, ...).
// OMDb: GET omdb/?i={imdb id} | ?t={title}[&y=year] | ?s={text}[&page]  [&type=movie|series]&apikey=K
//       (tomatoes, plot and r are accepted; always JSON; unknown ids answer 200 {"Response":"False","Error":...}).
// ReelGood: GET reelgood/v3.0/content/{movie|show}/{slug or title}  ?sources=a,b&free=true|false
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

const val PAGE_SIZE = 4

private class ApiError(val status: Int, val json: Any) : RuntimeException()

private fun tmdbError(status: Int, code: Int, message: String) =
    ApiError(status, j("success" to false, "status_code" to code, "status_message" to message))

private fun notFound() = tmdbError(404, 34, "The resource you requested could not be found.")
private fun success(code: Int, message: String) = j("success" to true, "status_code" to code, "status_message" to message)

/** One request: path segments (prefix removed), decoded query, body; [at] matches a pattern and keeps its `*` parts. */
private class Req(val method: String, val seg: List<String>, val q: Map<String, String>, val body: String) {
    var args: List<String> = emptyList()

    fun at(methods: String, pattern: String): Boolean {
        val p = pattern.split('/')
        if (method !in methods.split('|') || p.size != seg.size) return false
        if (p.indices.any { p[it] != "*" && p[it] != seg[it] }) return false
        args = p.indices.filter { p[it] == "*" }.map { seg[it] }
        return true
    }

    fun int(i: Int) = args[i].toIntOrNull() ?: throw notFound()

    val page: Int
        get() = q["page"]?.let { s ->
            s.toIntOrNull()?.takeIf { it in 1..500 }
                ?: throw tmdbError(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.")
        } ?: 1

    val imageLanguages get() = q["include_image_language"]?.split(',')?.map { it.trim() }?.toSet()
}

class TmdbStubServer {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Guest session id -> ratings ("movie:101", "tv:201", "episode:201:1:2" -> value), in the order first rated. */
    private val sessions = ConcurrentHashMap<String, MutableMap<String, Double>>()
    private val log = Collections.synchronizedList(mutableListOf<String>())

    /** Every request received so far, as "METHOD /path?query". */
    val requests: List<String> get() = synchronized(log) { log.toList() }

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
        val bearer = ex.requestHeaders.getFirst("Authorization")?.let { it.startsWith("Bearer ", true) && it.length > 7 } == true
        val first = seg.firstOrNull()
        return when {
            first == "omdb" || (seg.isEmpty() && listOf("i", "t", "s").any { it in q }) -> omdb(q)
            first == "reelgood" -> reelgood(seg.drop(1).let { if (it.firstOrNull()?.startsWith("v") == true) it.drop(1) else it }, q)
            else -> {
                if (q["api_key"].isNullOrBlank() && !bearer)
                    throw tmdbError(401, 7, "Invalid API key: You must be granted a valid key.")
                val r = Req(ex.requestMethod.uppercase(), if (first == "3" || first == "4") seg.drop(1) else seg, q, body)
                if (first == "4") v4(r) else v3(r)
            }
        }
    }

    // ---- TMDB ----

    private fun ok(body: Any?) = 200 to body

    private fun paged(items: List<J>, page: Int): J = j(
        "page" to page, "results" to items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE),
        "total_pages" to maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE), "total_results" to items.size,
    )

    private fun withDates(page: J, movies: List<Movie>) =
        page.apply { put("dates", j("maximum" to movies.maxOf { it.date }, "minimum" to movies.minOf { it.date })) }

    /** Puts each `append_to_response` sub-object (without its own "id") into [base]. */
    private fun appended(base: J, r: Req, sub: (String) -> Any?): J {
        val names = r.q["append_to_response"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.distinct()
            ?: return base
        if (names.size > 20) throw tmdbError(400, 27, "Too many append to response objects: The maximum number of remote calls is 20.")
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

    private fun accountStates(r: Req, id: Int, key: String) = j(
        "id" to id, "favorite" to false, "rated" to (ratings(r.q["guest_session_id"])[key]?.let { j("value" to it) } ?: false),
        "watchlist" to false,
    )

    private fun movieSub(m: Movie, name: String, r: Req, page: Int): Any? = when (name) {
        "credits" -> credits("movie", m.id)
        "videos" -> m.videos()
        "images" -> m.images(r.imageLanguages)
        "release_dates" -> m.releaseDates()
        "external_ids" -> externalIds(m.id, m.imdb)
        "similar" -> paged(similarMovies(m).map { it.summary() }, page)
        "recommendations" -> paged(D.movies.values.filter { it.id != m.id && it.companies.any { c -> c in m.companies } }
            .sortedWith(byPopularity).map { it.summary(true) }, page)
        "account_states" -> accountStates(r, m.id, "movie:${m.id}")
        else -> null
    }

    private fun showSub(s: Show, name: String, r: Req, page: Int): Any? = when (name) {
        "credits" -> credits("tv", s.id)
        "videos" -> s.videos()
        "images" -> s.images(r.imageLanguages)
        "external_ids" -> externalIds(s.id, s.imdb, "tvdb_id" to 80_000 + s.id)
        "content_ratings" -> s.contentRatings()
        "similar" -> paged(similarShows(s).map { it.summary() }, page)
        "recommendations" -> paged(D.shows.values.filter { it.id != s.id && it.networks.any { n -> n in s.networks } }
            .sortedWith(byPopularity).map { it.summary(true) }, page)
        "account_states" -> accountStates(r, s.id, "tv:${s.id}")
        else -> null
    }

    private fun seasonSub(s: Season, name: String, r: Req): Any? = when (name) {
        "credits" -> credits("tv", s.show).apply { put("id", s.id) }
        "images" -> s.images(r.imageLanguages)
        "videos" -> j("id" to s.id, "results" to emptyList<Any>())
        "external_ids" -> j("id" to s.id, "freebase_mid" to null, "freebase_id" to null, "tvdb_id" to 90_000 + s.id,
            "tvrage_id" to null, "wikidata_id" to null)
        else -> null
    }

    private fun episodeSub(e: Episode, name: String, r: Req): Any? = when (name) {
        "credits" -> credits("tv", e.show).apply { put("id", e.id); put("guest_stars", emptyList<Any>()) }
        "images" -> e.images(r.imageLanguages)
        "external_ids" -> externalIds(e.id, e.imdb, "tvdb_id" to 900_000 + e.id)
        "account_states" -> accountStates(r, e.id, "episode:${e.show}:${e.season}:${e.number}")
        else -> null
    }

    private fun personSub(p: Person, name: String): Any? = when (name) {
        "combined_credits" -> p.credits(null)
        "movie_credits" -> p.credits("movie")
        "tv_credits" -> p.credits("tv")
        "images" -> p.images()
        "external_ids" -> externalIds(p.id, p.imdb, "instagram_id" to slug(p.name).replace("-", ""))
        "translations" -> p.translations()
        else -> null
    }

    private fun v3(r: Req): Pair<Int, Any?> = when {
        r.at("GET", "configuration") -> ok(configuration)
        r.at("GET", "genre/movie/list") -> ok(j("genres" to D.movieGenres.map { j("id" to it.id, "name" to it.name) }))
        r.at("GET", "genre/tv/list") -> ok(j("genres" to D.tvGenres.map { j("id" to it.id, "name" to it.name) }))
        r.at("GET", "authentication") -> ok(success(1, "Success."))
        r.at("GET", "authentication/guest_session/new") -> ok(UUID.randomUUID().toString().replace("-", "").let {
            sessions[it] = Collections.synchronizedMap(LinkedHashMap())
            j("success" to true, "guest_session_id" to it, "expires_at" to expiry())
        })
        r.at("GET", "authentication/token/new") ->
            ok(j("success" to true, "expires_at" to expiry(), "request_token" to UUID.randomUUID().toString().replace("-", "")))
        r.at("GET", "guest_session/*/rated/*") || r.at("GET", "guest_session/*/rated/tv/episodes") -> ok(rated(r))

        r.at("GET", "movie/*") && movieChart(r.args[0]) != null -> movieChart(r.args[0])!!.let { list ->
            ok(paged(list.map { it.summary() }, r.page).let { if (r.args[0] in setOf("now_playing", "upcoming")) withDates(it, list) else it })
        }
        r.at("GET", "movie/*") -> movie(r.int(0)).let { m -> ok(appended(m.details(), r) { movieSub(m, it, r, 1) }) }
        r.at("POST|DELETE", "movie/*/rating") -> rate(r, "movie:${movie(r.int(0)).id}")
        r.at("GET", "movie/*/*") -> ok(movieSub(movie(r.int(0)), r.args[1], r, r.page) ?: throw notFound())

        r.at("GET", "tv/*") && tvChart(r.args[0]) != null -> ok(paged(tvChart(r.args[0])!!.map { it.summary() }, r.page))
        r.at("GET", "tv/*") -> show(r.int(0)).let { s -> ok(appended(s.details(), r) { showSub(s, it, r, 1) }) }
        r.at("POST|DELETE", "tv/*/rating") -> rate(r, "tv:${show(r.int(0)).id}")
        r.at("GET", "tv/*/*") -> ok(showSub(show(r.int(0)), r.args[1], r, r.page) ?: throw notFound())
        r.at("GET", "tv/*/season/*") -> season(r).let { s -> ok(appended(s.details(), r) { seasonSub(s, it, r) }) }
        r.at("GET", "tv/*/season/*/*") -> ok(seasonSub(season(r), r.args[2], r) ?: throw notFound())
        r.at("GET", "tv/*/season/*/episode/*") -> episode(r).let { e -> ok(appended(e.details(), r) { episodeSub(e, it, r) }) }
        r.at("POST|DELETE", "tv/*/season/*/episode/*/rating") ->
            episode(r).let { e -> rate(r, "episode:${e.show}:${e.season}:${e.number}") }
        r.at("GET", "tv/*/season/*/episode/*/*") -> ok(episodeSub(episode(r), r.args[3], r) ?: throw notFound())

        r.at("GET", "person/popular") -> ok(paged(D.people.values.sortedWith(byPopularity).map { it.summary() }, r.page))
        r.at("GET", "person/*") -> person(r.int(0)).let { p -> ok(appended(p.details(), r) { personSub(p, it) }) }
        r.at("GET", "person/*/*") -> ok(personSub(person(r.int(0)), r.args[1]) ?: throw notFound())

        r.at("GET", "search/*") -> ok(search(r.args[0], r))
        r.at("GET", "discover/movie") -> ok(paged(discoverMovies(r).map { it.summary() }, r.page))
        r.at("GET", "discover/tv") -> ok(paged(discoverShows(r).map { it.summary() }, r.page))
        r.at("GET", "trending/*/*") -> ok(trending(r))
        r.at("GET", "find/*") -> ok(find(r.args[0]))

        r.at("GET", "collection/*") -> (D.collections[r.int(0)] ?: throw notFound())
            .let { c -> ok(appended(c.details(), r) { if (it == "images") collectionImages(c) else null }) }
        r.at("GET", "collection/*/images") -> ok(collectionImages(D.collections[r.int(0)] ?: throw notFound()))
        r.at("GET", "company/*") -> ok((D.companies[r.int(0)] ?: throw notFound()).details())
        r.at("GET", "company/*/movies") -> (D.companies[r.int(0)] ?: throw notFound()).let { c ->
            ok(j("id" to c.id).apply {
                putAll(paged(D.movies.values.filter { c.id in it.companies }.sortedWith(byPopularity).map { it.summary() }, r.page))
            })
        }
        r.at("GET", "company/*/images") -> (D.companies[r.int(0)] ?: throw notFound())
            .let { ok(j("id" to it.id, "logos" to listOf(image(it.logo, 500, 200, null)))) }
        r.at("GET", "network/*") -> ok((D.networks[r.int(0)] ?: throw notFound()).details())
        r.at("GET", "list/*") -> (D.lists[r.int(0)] ?: throw notFound()).let { l -> ok(l.v3(paged(l.items.map { l.item(it) }, r.page))) }
        else -> throw notFound()
    }

    private fun v4(r: Req): Pair<Int, Any?> = when {
        r.at("GET", "list/*") -> (D.lists[r.int(0)] ?: throw notFound()).let { l -> ok(l.v4(paged(l.items.map { l.item(it) }, r.page))) }
        else -> throw notFound()
    }

    private fun expiry() = ZonedDateTime.now(ZoneOffset.UTC).plusDays(1)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'UTC'"))

    private val configuration = j(
        "change_keys" to listOf("images", "videos", "credits", "release_dates", "external_ids"),
        "images" to j(
            "base_url" to "http://image.tmdb.org/t/p/", "secure_base_url" to "https://image.tmdb.org/t/p/",
            "backdrop_sizes" to listOf("w300", "w780", "w1280", "original"),
            "logo_sizes" to listOf("w45", "w92", "w154", "w185", "w300", "w500", "original"),
            "poster_sizes" to listOf("w92", "w154", "w185", "w342", "w500", "w780", "original"),
            "profile_sizes" to listOf("w45", "w185", "h632", "original"),
            "still_sizes" to listOf("w92", "w185", "w300", "original"),
        ),
    )

    private fun collectionImages(c: MovieCollection) = images(c.id, null,
        "backdrops" to listOf(image(c.backdrop, 1920, 1080, null)), "posters" to listOf(image(c.poster, 2000, 3000, "en")))

    // ---- ratings ----

    private fun ratings(sessionId: String?) = sessionId?.let { sessions[it] }
        ?: throw tmdbError(401, 3, "Authentication failed: You do not have permissions to access the service.")

    private fun rate(r: Req, key: String): Pair<Int, Any?> {
        val ratings = ratings(r.q["guest_session_id"])
        if (r.method == "DELETE") {
            ratings.remove(key) ?: throw notFound()
            return 200 to success(13, "The item/record was deleted successfully.")
        }
        val value = try {
            JsonParser.parseString(r.body).asJsonObject.get("value").asDouble
        } catch (e: Exception) {
            throw tmdbError(400, 5, "Invalid parameters: Your request parameters are incorrect.")
        }
        when {
            value < 0.5 -> throw tmdbError(400, 18, "Value too low: Value must be greater than 0.")
            value > 10.0 -> throw tmdbError(400, 18, "Value too high: Value must be less than, or equal to 10.0.")
            value * 2 != Math.floor(value * 2) -> throw tmdbError(400, 18, "Value invalid: Values must be a multiple of 0.50.")
        }
        val old = ratings.put(key, value)
        return 201 to if (old == null) success(1, "Success.") else success(12, "The item/record was updated successfully.")
    }

    private fun rated(r: Req): J {
        val entries = synchronized(ratings(r.args[0])) { ratings(r.args[0]).entries.map { it.key.split(':') to it.value } }
            .let { if (r.q["sort_by"] == "created_at.desc") it.reversed() else it }
        val kind = if (r.seg.size == 5) "episode" else if (r.args[1] == "movies") "movie" else if (r.args[1] == "tv") "tv" else throw notFound()
        val items = entries.filter { it.first[0] == kind }.map { (key, value) ->
            when (kind) {
                "movie" -> D.movies.getValue(key[1].toInt()).summary()
                "tv" -> D.shows.getValue(key[1].toInt()).summary()
                else -> D.shows.getValue(key[1].toInt()).seasons[key[2].toInt() - 1].episodes[key[3].toInt() - 1].summary()
            }.apply { put("rating", value) }
        }
        return paged(items, r.page)
    }

    // ---- search, discover, trending, find ----

    private fun search(kind: String, r: Req): J {
        val query = r.q["query"]?.trim()?.lowercase().orEmpty()
        fun hit(vararg texts: String) = query.isNotEmpty() && texts.any { it.lowercase().contains(query) }
        val movieYear = (r.q["primary_release_year"] ?: r.q["year"]).takeIf { kind == "movie" }
        val tvYear = (r.q["first_air_date_year"] ?: r.q["year"]).takeIf { kind == "tv" }
        val movies = D.movies.values.filter { hit(it.title, it.originalTitle) && (movieYear == null || it.date.startsWith(movieYear)) }
        val shows = D.shows.values.filter { hit(it.name, it.originalName) && (tvYear == null || it.date.startsWith(tvYear)) }
        val people = D.people.values.filter { hit(it.name, *it.aka.toTypedArray()) }
        val items = when (kind) {
            "movie" -> movies.sortedWith(byPopularity).map { it.summary() }
            "tv" -> shows.sortedWith(byPopularity).map { it.summary() }
            "person" -> people.sortedWith(byPopularity).map { it.summary() }
            "multi" -> (movies + shows + people).sortedWith(byPopularity).map {
                when (it) { is Movie -> it.summary(true); is Show -> it.summary(true); else -> (it as Person).summary(true) }
            }
            "company" -> D.companies.values.filter { hit(it.name) }
                .map { j("id" to it.id, "logo_path" to it.logo, "name" to it.name, "origin_country" to it.country) }
            "collection" -> D.collections.values.filter { hit(it.name) }.map {
                j("adult" to false, "backdrop_path" to it.backdrop, "id" to it.id, "name" to it.name, "original_language" to "en",
                    "original_name" to it.name, "overview" to it.overview, "poster_path" to it.poster)
            }
            else -> throw notFound()
        }
        return paged(items, r.page)
    }

    /** "a,b" needs all ids, "a|b" any; no parameter matches everything. */
    private fun Req.ids(name: String, values: Collection<Int>): Boolean {
        val p = q[name]?.takeIf { it.isNotBlank() } ?: return true
        return if ('|' in p) p.split('|').any { it.trim().toIntOrNull() in values } else p.split(',').all { it.trim().toIntOrNull() in values }
    }

    private fun Req.none(name: String, values: Collection<Int>) =
        q[name]?.split(',', '|')?.mapNotNull { it.trim().toIntOrNull() }?.none { it in values } ?: true

    private fun Req.range(name: String, value: String) =
        (q["$name.gte"]?.let { value >= it } ?: true) && (q["$name.lte"]?.let { value <= it } ?: true)

    private fun Req.min(name: String, value: Double) = q[name]?.toDoubleOrNull()?.let { value >= it } ?: true

    private fun <T> Req.sort(list: List<T>, keys: Map<String, (T) -> Comparable<*>>): List<T> {
        val (field, dir) = (q["sort_by"] ?: "popularity.desc").split('.').let { it[0] to it.getOrElse(1) { "desc" } }
        val sorted = list.sortedWith(compareBy(keys[field] ?: keys.getValue("popularity")))
        return if (dir == "desc") sorted.reversed() else sorted
    }

    private fun discoverMovies(r: Req): List<Movie> {
        val year = r.q["primary_release_year"] ?: r.q["year"]
        val list = D.movies.values.filter { m ->
            val cast = D.cast.filter { it.media == "movie" && it.mediaId == m.id }.map { it.person }
            val crew = D.crew.filter { it.media == "movie" && it.mediaId == m.id }.map { it.person }
            r.ids("with_genres", m.genres) && r.none("without_genres", m.genres) && r.ids("with_companies", m.companies) &&
                r.ids("with_cast", cast) && r.ids("with_crew", crew) && r.ids("with_people", cast + crew) &&
                (year == null || m.date.startsWith(year)) && r.range("primary_release_date", m.date) &&
                r.range("release_date", m.date) && r.min("vote_average.gte", m.vote) && r.min("vote_count.gte", m.votes.toDouble()) &&
                (r.q["with_original_language"]?.let { it == m.lang } ?: true)
        }
        return r.sort(list, mapOf<String, (Movie) -> Comparable<*>>("popularity" to { it.popularity }, "vote_average" to { it.vote },
            "vote_count" to { it.votes }, "primary_release_date" to { it.date }, "release_date" to { it.date }, "title" to { it.title },
            "original_title" to { it.originalTitle }, "revenue" to { it.revenue }))
    }

    private fun discoverShows(r: Req): List<Show> {
        val list = D.shows.values.filter { s ->
            r.ids("with_genres", s.genres) && r.none("without_genres", s.genres) && r.ids("with_networks", s.networks) &&
                r.ids("with_companies", s.companies) && (r.q["first_air_date_year"]?.let { s.date.startsWith(it) } ?: true) &&
                r.range("first_air_date", s.date) && r.min("vote_average.gte", s.vote) && r.min("vote_count.gte", s.votes.toDouble()) &&
                (r.q["with_original_language"]?.let { it == s.lang } ?: true)
        }
        return r.sort(list, mapOf<String, (Show) -> Comparable<*>>("popularity" to { it.popularity }, "vote_average" to { it.vote },
            "vote_count" to { it.votes }, "first_air_date" to { it.date }, "name" to { it.name }, "original_name" to { it.originalName }))
    }

    private fun trending(r: Req): J {
        if (r.args[1] !in setOf("day", "week")) throw notFound()
        val all: List<Any> = when (r.args[0]) {
            "all" -> D.movies.values + D.shows.values
            "movie" -> D.movies.values.toList()
            "tv" -> D.shows.values.toList()
            "person" -> D.people.values.toList()
            else -> throw notFound()
        }
        return paged(all.sortedWith(byPopularity).map {
            when (it) { is Movie -> it.summary(true); is Show -> it.summary(true); else -> (it as Person).summary(true) }
        }, r.page)
    }

    private fun find(id: String) = j(
        "movie_results" to D.movies.values.filter { it.imdb == id }.map { it.summary(true) },
        "person_results" to D.people.values.filter { it.imdb == id }.map { it.summary(true) },
        "tv_results" to D.shows.values.filter { it.imdb == id }.map { it.summary(true) },
        "tv_episode_results" to D.shows.values.flatMap { it.episodes }.filter { it.imdb == id }
            .map { it.summary().apply { put("media_type", "tv_episode") } },
        "tv_season_results" to emptyList<Any>(),
    )

    // ---- OMDb and ReelGood ----

    private fun omdb(q: Map<String, String>): Pair<Int, Any?> {
        if (q["apikey"].isNullOrBlank()) return 401 to j("Response" to "False", "Error" to "No API key provided.")
        val type = q["type"]
        val movies = D.movies.values.filter { type == null || type == "movie" }
        val shows = D.shows.values.filter { type == null || type == "series" }
        val i = q["i"]
        val t = q["t"]?.trim()
        val s = q["s"]?.trim()?.lowercase()
        return 200 to when {
            i != null -> movies.find { it.imdb == i }?.omdb() ?: shows.find { it.imdb == i }?.omdb()
                ?: j("Response" to "False", "Error" to "Incorrect IMDb ID.")
            t != null -> movies.find { it.title.equals(t, true) && (q["y"] == null || it.date.startsWith(q["y"]!!)) }?.omdb()
                ?: shows.find { it.name.equals(t, true) && (q["y"] == null || it.date.startsWith(q["y"]!!)) }?.omdb()
                ?: j("Response" to "False", "Error" to "Movie not found!")
            !s.isNullOrEmpty() -> {
                val found = movies.filter { it.title.lowercase().contains(s) }.map { it.omdb() } +
                    shows.filter { it.name.lowercase().contains(s) }.map { it.omdb() }
                val page = q["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                if (found.isEmpty()) j("Response" to "False", "Error" to "Movie not found!")
                else j("Search" to found.drop((page - 1) * 10).take(10).map { o ->
                    j("Title" to o["Title"], "Year" to o["Year"], "imdbID" to o["imdbID"], "Type" to o["Type"], "Poster" to o["Poster"])
                }, "totalResults" to "${found.size}", "Response" to "True")
            }
            else -> j("Response" to "False", "Error" to "Incorrect IMDb ID.")
        }
    }

    private fun reelgood(seg: List<String>, q: Map<String, String>): Pair<Int, Any?> {
        val missing = ApiError(404, j("error" to "Not Found"))
        if (seg.size != 3 || seg[0] != "content") throw missing
        val key = slug(seg[2])
        fun matches(title: String, date: String) = key == slug(title) || key == "${slug(title)}-${date.take(4)}"
        val sources = q["sources"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()?.takeIf { it.isNotEmpty() }
        val free = q["free"] == "true"
        return 200 to when (seg[1]) {
            "movie" -> D.movies.values.find { matches(it.title, it.date) || key == "${it.id}" }
                ?.let { reelgood("movie", it.id, it.title, it.date, it.imdb, it.overview, it.streams, sources, free) }
            "show" -> D.shows.values.find { matches(it.name, it.date) || key == "${it.id}" }
                ?.let { reelgood("show", it.id, it.name, it.date, it.imdb, it.overview, it.streams, sources, free) }
            else -> null
        }.let { it ?: throw missing }
    }
}

/** Start command: `TmdbStubServerKt [port]` (default 8089); serves until the process is stopped. */
fun main(args: Array<String>) {
    val server = TmdbStubServer().start(args.firstOrNull()?.toIntOrNull() ?: 8089)
    println("TMDB/OMDb/ReelGood stand-in listening on ${server.baseUrl} (TMDB v3 at ${server.baseUrl}3/ and the root)")
    Thread.currentThread().join()
}
