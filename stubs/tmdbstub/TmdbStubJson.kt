// Stand-in for the TMDB/OMDb/ReelGood web APIs used by tests and the start command: the JSON shapes of its data set.
package tmdbstub

import java.text.Normalizer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import tmdbstub.StubData as D

typealias J = MutableMap<String, Any?>

internal fun j(vararg pairs: Pair<String, Any?>): J = linkedMapOf(*pairs)

private fun List<Double>.mean() = Math.round(average() * 100) / 100.0

private val countryNames = mapOf("US" to "United States of America", "GB" to "United Kingdom", "BR" to "Brazil")
private val languageNames = mapOf("en" to "English", "es" to "Español", "pt" to "Português")

private fun genreList(ids: List<Int>, all: List<Genre>) = ids.map { id -> j("id" to id, "name" to all.first { it.id == id }.name) }
private fun Company.ref() = j("id" to id, "logo_path" to logo, "name" to name, "origin_country" to country)
private fun Network.ref() = j("id" to id, "logo_path" to logo, "name" to name, "origin_country" to country)
private fun countries(codes: List<String>) = codes.distinct().map { j("iso_3166_1" to it, "name" to countryNames[it]) }
private val englishNames = mapOf("en" to "English", "es" to "Spanish", "pt" to "Portuguese")
private fun spoken(lang: String) = listOf(j("english_name" to englishNames[lang], "iso_639_1" to lang, "name" to languageNames[lang]))
private fun people(ids: List<Int>) = ids.map { D.people.getValue(it) }

// ---- list items ("summaries") ----

internal fun Movie.summary(mediaType: Boolean = false): J = j(
    "adult" to false, "backdrop_path" to backdrop, "genre_ids" to genres, "id" to id, "original_language" to lang,
    "original_title" to originalTitle, "overview" to overview, "popularity" to popularity, "poster_path" to poster,
    "release_date" to date, "title" to title, "video" to false, "vote_average" to vote, "vote_count" to votes,
).also { if (mediaType) it["media_type"] = "movie" }

internal fun Show.summary(mediaType: Boolean = false): J = j(
    "adult" to false, "backdrop_path" to backdrop, "genre_ids" to genres, "id" to id,
    "origin_country" to networks.map { D.networks.getValue(it).country }.distinct(), "original_language" to lang,
    "original_name" to originalName, "overview" to overview, "popularity" to popularity, "poster_path" to poster,
    "first_air_date" to date, "name" to name, "vote_average" to vote, "vote_count" to votes,
).also { if (mediaType) it["media_type"] = "tv" }

internal fun Person.base(): J = j(
    "adult" to false, "gender" to gender, "id" to id, "known_for_department" to dept, "name" to name,
    "original_name" to name, "popularity" to popularity, "profile_path" to profile,
)

internal fun Person.summary(mediaType: Boolean = false): J = base().also {
    if (mediaType) it["media_type"] = "person"
    it["known_for"] = (D.cast.filter { c -> c.person == id }.map { c -> c.media to c.mediaId } +
        D.crew.filter { c -> c.person == id }.map { c -> c.media to c.mediaId })
        .distinct().map { (m, i) -> media(m, i) }
        .sortedByDescending { m -> m["popularity"] as Double }.take(3)
}

/** A movie or show list item, with its media_type. */
internal fun media(kind: String, id: Int): J =
    if (kind == "movie") D.movies.getValue(id).summary(true) else D.shows.getValue(id).summary(true)

// ---- details ----

internal fun Movie.details(): J = summary().apply {
    remove("genre_ids")
    put("belongs_to_collection", collection?.let { D.collections.getValue(it) }
        ?.let { j("id" to it.id, "name" to it.name, "poster_path" to it.poster, "backdrop_path" to it.backdrop) })
    put("budget", budget)
    put("genres", genreList(genres, D.movieGenres))
    put("homepage", "https://example.org/movie/$id")
    put("imdb_id", imdb)
    put("origin_country", listOf(D.companies.getValue(companies.first()).country))
    put("production_companies", companies.map { D.companies.getValue(it).ref() })
    put("production_countries", countries(companies.map { D.companies.getValue(it).country }))
    put("revenue", revenue)
    put("runtime", runtime)
    put("spoken_languages", spoken(lang))
    put("status", if (released) "Released" else "Post Production")
    put("tagline", tagline)
}

internal fun Show.details(): J = summary().apply {
    remove("genre_ids")
    put("created_by", people(creators).map {
        j("id" to it.id, "credit_id" to "cb${it.id}t$id", "name" to it.name, "original_name" to it.name,
            "gender" to it.gender, "profile_path" to it.profile)
    })
    // This is always [44], unlike TMDB, which reports the show's own run times; the episodes here
    // run 42 to 46 minutes.
    put("episode_run_time", listOf(44))
    put("genres", genreList(genres, D.tvGenres))
    put("homepage", "https://example.org/tv/$id")
    put("in_production", status != "Ended")
    put("languages", listOf(lang))
    put("last_air_date", episodes.last().date)
    put("last_episode_to_air", episodes.last().summary())
    // This is always null, even for returning series, where TMDB gives the next scheduled episode.
    put("next_episode_to_air", null)
    put("networks", networks.map { D.networks.getValue(it).ref() })
    put("number_of_episodes", episodes.size)
    put("number_of_seasons", seasons.size)
    put("production_companies", companies.map { D.companies.getValue(it).ref() })
    put("production_countries", countries(companies.map { D.companies.getValue(it).country }))
    put("seasons", seasons.map { it.summary() })
    put("spoken_languages", spoken(lang))
    put("status", status)
    put("tagline", "")
    put("type", if (10764 in genres) "Reality" else "Scripted")
}

internal fun Season.summary(): J = j(
    "air_date" to date, "episode_count" to episodes.size, "id" to id, "name" to "Season $number",
    "overview" to "Season $number of ${D.shows.getValue(show).name}.", "poster_path" to poster,
    "season_number" to number, "vote_average" to episodes.map { it.vote }.mean(),
)

internal fun Season.details(): J = j(
    "_id" to "s$id", "air_date" to date, "episodes" to episodes.map { it.details() }, "name" to "Season $number",
    "overview" to "Season $number of ${D.shows.getValue(show).name}.", "id" to id, "poster_path" to poster,
    "season_number" to number, "vote_average" to episodes.map { it.vote }.mean(),
)

internal fun Episode.summary(): J {
    val last = D.shows.getValue(show).seasons[season - 1].episodes.size == number
    return j(
        "air_date" to date, "episode_number" to number, "episode_type" to if (last) "finale" else "standard",
        "id" to id, "name" to name, "overview" to "Episode $number of season $season: $name.",
        "production_code" to "S%02dE%02d".format(season, number), "runtime" to runtime, "season_number" to season,
        "show_id" to show, "still_path" to still, "vote_average" to vote, "vote_count" to votes,
    )
}

internal fun Episode.details(): J = summary().apply {
    // Every episode gets the whole show's crew and an empty guest_stars list, unlike TMDB's
    // per-episode credits.
    put("crew", credits("tv", show)["crew"])
    put("guest_stars", emptyList<Any>())
}

internal fun Person.details(): J = j(
    "adult" to false, "also_known_as" to aka, "biography" to biography, "birthday" to birthday, "deathday" to deathday,
    "gender" to gender, "homepage" to null, "id" to id, "imdb_id" to imdb, "known_for_department" to dept,
    "name" to name, "place_of_birth" to place, "popularity" to popularity, "profile_path" to profile,
)

// ---- sub-objects (append_to_response and credits) ----

internal fun credits(kind: String, id: Int): J = j(
    "id" to id,
    "cast" to D.cast.filter { it.media == kind && it.mediaId == id }.sortedBy { it.order }.map { c ->
        D.people.getValue(c.person).base().apply {
            if (kind == "movie") put("cast_id", c.order + 1)
            put("character", c.character); put("credit_id", "ca${c.person}${kind[0]}$id"); put("order", c.order)
        }
    },
    "crew" to D.crew.filter { it.media == kind && it.mediaId == id }.map { c ->
        D.people.getValue(c.person).base().apply {
            put("credit_id", "cr${c.person}${kind[0]}$id${c.job.take(3)}"); put("department", c.dept); put("job", c.job)
        }
    },
)

/**
 * Every image gets the same vote_average of 5.3 and vote_count of 3, unlike TMDB's per-image
 * votes.
 */
internal fun image(path: String, width: Int, height: Int, lang: String?): J = j(
    "aspect_ratio" to width.toDouble() / height, "height" to height, "iso_639_1" to lang, "file_path" to path,
    "vote_average" to 5.3, "vote_count" to 3, "width" to width,
)

private fun posterImage(path: String, lang: String?) = image(path, 2000, 3000, lang)
private fun backdropImage(path: String, lang: String?) = image(path, 1920, 1080, lang)

/** [langs] is include_image_language ("en,null"); null keeps every image. */
internal fun images(id: Int, langs: Set<String>?, vararg groups: Pair<String, List<J>>): J = j("id" to id).apply {
    for ((name, list) in groups) put(name, list.filter { langs == null || (it["iso_639_1"] ?: "null") in langs })
}

internal fun Movie.images(langs: Set<String>?) = images(id, langs,
    "backdrops" to listOf(backdropImage(backdrop, null), backdropImage("/m${id}b2.jpg", "en")), "logos" to emptyList(),
    "posters" to listOf(posterImage(poster, "en"), posterImage("/m${id}p2.jpg", null)))

internal fun Show.images(langs: Set<String>?) = images(id, langs,
    "backdrops" to listOf(backdropImage(backdrop, null), backdropImage("/t${id}b2.jpg", "en")), "logos" to emptyList(),
    "posters" to listOf(posterImage(poster, "en"), posterImage("/t${id}p2.jpg", null)))

internal fun Person.images() = images(id, null, "profiles" to listOf(posterImage(profile, null), posterImage("/p${id}b.jpg", null)))

/**
 * Every video is English, US, YouTube, 1080 and official, published at 16:00 UTC, whatever the
 * title.
 */
private fun video(key: String, name: String, type: String, date: String) = j(
    "iso_639_1" to "en", "iso_3166_1" to "US", "name" to name, "key" to key, "site" to "YouTube", "size" to 1080,
    "type" to type, "official" to true, "published_at" to "${date}T16:00:00.000Z", "id" to "v$key",
)

/** YouTube keys are invented 11-character strings: "tmdbStub101" (trailer), "tmdbTeas101", "tmdbShow201". */
internal fun Movie.videos() = j("id" to id, "results" to listOf(
    video("tmdbStub$id", "$title - Official Trailer", "Trailer", LocalDate.parse(date).minusMonths(3).toString()),
    video("tmdbTeas$id", "$title - Teaser", "Teaser", LocalDate.parse(date).minusMonths(5).toString())))

internal fun Show.videos() = j("id" to id, "results" to listOf(
    video("tmdbShow$id", "$name - Season 1 Trailer", "Trailer", LocalDate.parse(date).minusMonths(1).toString())))

private val brCert = mapOf("G" to "L", "PG" to "10", "PG-13" to "12", "R" to "16")
private fun releaseDate(cert: String, date: LocalDate, type: Int) = j(
    "certification" to cert, "descriptors" to emptyList<Any>(), "iso_639_1" to "", "note" to "",
    "release_date" to "${date}T00:00:00.000Z", "type" to type,
)

/**
 * Only US and BR entries exist. US gets a theatrical release (type 3) on the date and a digital
 * one (type 4) 90 days later. BR gets a theatrical date 7 days after, with its certificate mapped
 * through brCert, so PG-13 gives 12.
 */
internal fun Movie.releaseDates(): J {
    val d = LocalDate.parse(date)
    return j("id" to id, "results" to listOf(
        j("iso_3166_1" to "US", "release_dates" to listOf(releaseDate(cert, d, 3), releaseDate(cert, d.plusDays(90), 4))),
        j("iso_3166_1" to "BR", "release_dates" to listOf(releaseDate(brCert.getValue(cert), d.plusDays(7), 3)))))
}

/**
 * tvdb_id is 80,000 plus the show id, so 201 gives 80,201; every other outside id is null.
 */
internal fun Show.externalIds(): J = j(
    "id" to id, "imdb_id" to imdb, "freebase_mid" to null, "freebase_id" to null, "tvdb_id" to 80_000 + id, "tvrage_id" to null,
    "wikidata_id" to null, "facebook_id" to null, "instagram_id" to null, "twitter_id" to null,
)

/** Person combined_credits (with media_type). */
internal fun Person.credits(): J = j(
    "cast" to D.cast.filter { it.person == id }.map { c ->
        media(c.media, c.mediaId).apply {
            put("character", c.character); put("credit_id", "ca$id${c.media[0]}${c.mediaId}")
            if (c.media == "movie") put("order", c.order)
            else put("episode_count", D.shows.getValue(c.mediaId).episodes.size)
        }
    },
    "crew" to D.crew.filter { it.person == id }.map { c ->
        media(c.media, c.mediaId).apply {
            put("credit_id", "cr$id${c.media[0]}${c.mediaId}${c.job.take(3)}"); put("department", c.dept); put("job", c.job)
        }
    },
    "id" to id,
)

/**
 * There are only English and Portuguese translations, and the Portuguese biography is a one-line
 * template built from the name.
 */
internal fun Person.translations() = j("id" to id, "translations" to listOf(
    j("iso_3166_1" to "US", "iso_639_1" to "en", "name" to "English", "english_name" to "English",
        "data" to j("biography" to biography, "name" to name)),
    j("iso_3166_1" to "BR", "iso_639_1" to "pt", "name" to "Português", "english_name" to "Portuguese",
        "data" to j("biography" to "Biografia de $name.", "name" to name))))

// ---- lists ----

internal fun UserList.item(ref: String): J = ref.split(':').let { (kind, id) -> media(kind, id.toInt()) }

internal fun UserList.v3(page: J): J = j(
    "created_by" to "stubuser", "description" to description, "favorite_count" to 0, "id" to "$id",
    "items" to items.map { item(it) }, "item_count" to items.size, "iso_639_1" to "en", "name" to name,
    "poster_path" to item(items.first())["poster_path"],
).apply { putAll(page) }

/**
 * Every comment is null, and each object id is "obj-" plus the item reference, such as
 * obj-movie:101. Revenue and runtime add up the movie items only.
 */
internal fun UserList.v4(page: J): J = j(
    "average_rating" to items.map { item(it)["vote_average"] as Double }.mean(),
    "backdrop_path" to item(items.first())["backdrop_path"],
    "comments" to items.associateWith { null },
    "created_by" to j("avatar_path" to null, "gravatar_hash" to "", "id" to "stubuser0000", "name" to "Stub User",
        "username" to "stubuser"),
    "description" to description, "id" to id, "iso_3166_1" to "US", "iso_639_1" to "en", "item_count" to items.size,
    "name" to name, "object_ids" to items.associateWith { "obj-$it" }, "poster_path" to item(items.first())["poster_path"],
    "public" to true, "revenue" to items.filter { it.startsWith("movie") }.sumOf { D.movies.getValue(it.drop(6).toInt()).revenue },
    "runtime" to items.filter { it.startsWith("movie") }.sumOf { D.movies.getValue(it.drop(6).toInt()).runtime },
    "sort_by" to "original_order.asc",
).apply { putAll(page) }

// ---- OMDb ----

private val omdbDate = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)

/**
 * Ratings are derived from the TMDB vote, not fetched. Movie 101 (7.8, 1240 votes) gives
 * tomatoMeter 78 + 2 − 4 = 76, which is certified, and Metascore 72. It also gives imdbVotes
 * 12,400 and 124 reviews split into 94 fresh and 30 rotten. Titles without votes get N/A
 * throughout.
 */
private fun omdbRatings(id: Int, vote: Double, votes: Int, title: String, kind: String): J {
    if (votes == 0) return j("Ratings" to emptyList<Any>(), "Metascore" to "N/A", "imdbRating" to "N/A", "imdbVotes" to "N/A",
        "tomatoMeter" to "N/A", "tomatoRating" to "N/A", "tomatoReviews" to "N/A", "tomatoUserMeter" to "N/A")
    val meter = (vote * 10 + id % 9 - 4).toInt().coerceIn(0, 100)
    val meta = (vote * 10 - 6).toInt()
    val rating = String.format(Locale.US, "%.1f", vote)
    return j(
        "Ratings" to listOf(j("Source" to "Internet Movie Database", "Value" to "$rating/10"),
            j("Source" to "Rotten Tomatoes", "Value" to "$meter%"), j("Source" to "Metacritic", "Value" to "$meta/100")),
        "Metascore" to "$meta", "imdbRating" to rating, "imdbVotes" to String.format(Locale.US, "%,d", votes * 10),
        "tomatoMeter" to "$meter", "tomatoImage" to if (meter >= 75) "certified" else if (meter >= 60) "fresh" else "rotten",
        "tomatoRating" to String.format(Locale.US, "%.1f", vote - 0.4), "tomatoReviews" to "${votes / 10}",
        "tomatoFresh" to "${votes / 10 * meter / 100}", "tomatoRotten" to "${votes / 10 - votes / 10 * meter / 100}",
        "tomatoConsensus" to "N/A", "tomatoUserMeter" to "${(meter + 5).coerceAtMost(100)}",
        "tomatoUserRating" to String.format(Locale.US, "%.1f", vote / 2), "tomatoUserReviews" to "${votes * 3}",
        "tomatoURL" to "https://www.rottentomatoes.com/$kind/${slug(title).replace('-', '_')}",
    )
}

private fun names(kind: String, id: Int, job: String? = null) = if (job == null)
    D.cast.filter { it.media == kind && it.mediaId == id }.sortedBy { it.order }.joinToString(", ") { D.people.getValue(it.person).name }
else D.crew.filter { it.media == kind && it.mediaId == id && it.job == job }.joinToString(", ") { D.people.getValue(it.person).name }
    .ifEmpty { "N/A" }

internal fun Movie.omdb(): J = j(
    "Title" to title, "Year" to date.take(4), "Rated" to cert, "Released" to LocalDate.parse(date).format(omdbDate),
    "Runtime" to "$runtime min", "Genre" to genres.joinToString(", ") { g -> D.movieGenres.first { it.id == g }.name },
    "Director" to names("movie", id, "Director"), "Writer" to names("movie", id, "Screenplay"), "Actors" to names("movie", id),
    "Plot" to overview, "Language" to languageNames[lang], "Country" to countryNames[D.companies.getValue(companies.first()).country],
    "Awards" to "N/A", "Poster" to "https://image.tmdb.org/t/p/w300$poster",
).apply {
    putAll(omdbRatings(id, vote, votes, title, "m"))
    putAll(j("imdbID" to imdb, "Type" to "movie", "DVD" to "N/A",
        "BoxOffice" to if (released) String.format(Locale.US, "$%,d", revenue / 3) else "N/A",
        "Production" to D.companies.getValue(companies.first()).name, "Website" to "N/A", "Response" to "True"))
}

internal fun Show.omdb(): J = j(
    "Title" to name, "Year" to date.take(4) + if (status == "Ended") "–" + episodes.last().date.take(4) else "–",
    "Rated" to cert, "Released" to LocalDate.parse(date).format(omdbDate), "Runtime" to "44 min",
    "Genre" to genres.joinToString(", ") { g -> D.tvGenres.first { it.id == g }.name }, "Director" to "N/A",
    "Writer" to people(creators).joinToString(", ") { it.name }, "Actors" to names("tv", id), "Plot" to overview,
    "Language" to languageNames[lang], "Country" to countryNames[D.networks.getValue(networks.first()).country],
    "Awards" to "N/A", "Poster" to "https://image.tmdb.org/t/p/w300$poster",
).apply {
    putAll(omdbRatings(id, vote, votes, name, "tv"))
    putAll(j("imdbID" to imdb, "Type" to "series", "totalSeasons" to "${seasons.size}", "Response" to "True"))
}

// ---- ReelGood ----

internal fun slug(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace("\\p{M}".toRegex(), "")
    .lowercase().replace("[^a-z0-9]+".toRegex(), "-").trim('-')

private val paidSources = setOf("google_plus", "itunes", "vudu")

private fun availability(kind: String, id: Int, source: String): J {
    // The provider reference is computed, not looked up: movie 101 on a seven-letter source name
    // gives 80,000,000 + 1,010 + 7 = 80,001,017. The same link serves web, android and ios.
    val ref = "${80_000_000 + id * 10 + source.length}"
    val web = when (source) {
        "netflix" -> "https://www.netflix.com/title/$ref"
        "amazon_prime" -> "https://www.amazon.com/gp/video/detail/$ref"
        "hulu_plus" -> "https://www.hulu.com/watch/$ref"
        "hbo" -> "https://play.hbomax.com/$ref"
        "starz" -> "https://www.starz.com/movies/$ref"
        "google_plus" -> "https://play.google.com/store/movies/details?id=$ref"
        else -> "https://example.org/$source/$ref"
    }
    val refs = j((if (kind == "movie") "movie_id" else "show_id") to ref)
    // Prices are fixed. Paid sources get access_type 3 and the same four costs for every title,
    // while others get 2 and null costs.
    val paid = source in paidSources
    return j(
        "source_name" to source, "access_type" to if (paid) 3 else 2,
        "purchase_cost_sd" to if (paid) 9.99 else null, "purchase_cost_hd" to if (paid) 14.99 else null,
        "rental_cost_sd" to if (paid) 3.99 else null, "rental_cost_hd" to if (paid) 4.99 else null,
        "source_data" to j("links" to j("web" to web, "android" to web, "ios" to web),
            "references" to j("web" to refs, "android" to refs, "ios" to refs)),
    )
}

/** ReelGood content: [sources] (the `sources` parameter) keeps only those source names. */
internal fun reelgood(kind: String, id: Int, title: String, date: String, imdb: String, overview: String,
                      streams: List<String>, sources: Set<String>?): J = j(
    "id" to "rg-$kind-$id", "slug" to "${slug(title)}-${date.take(4)}", "title" to title,
    "content_type" to if (kind == "movie") "m" else "s", "released_on" to "${date}T00:00:00", "imdb_id" to imdb,
    "tmdb_id" to id, "overview" to overview,
    "availability" to streams.filter { sources == null || it in sources }
        .map { availability(kind, id, it) },
)
