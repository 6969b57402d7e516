// Stand-in for the TMDB/OMDb/ReelGood web APIs used by tests and the start command: the small invented data set it serves.
package tmdbstub

import java.time.LocalDate

class Genre(val id: Int, val name: String)

class Company(val id: Int, val name: String, val country: String) {
    val logo get() = "/c$id.png"
}

class Network(val id: Int, val name: String, val country: String) {
    val logo get() = "/n$id.png"
}

class MovieCollection(val id: Int, val name: String) {
    val poster get() = "/k${id}p.jpg"
    val backdrop get() = "/k${id}b.jpg"
}

class Movie(
    val id: Int, val title: String, val date: String, val genres: List<Int>, val vote: Double, val votes: Int,
    val popularity: Double, val runtime: Int, val companies: List<Int>, val cert: String, val streams: List<String>,
    val overview: String, val tagline: String = "", val collection: Int? = null, val originalTitle: String = title,
    val lang: String = "en",
) {
    val imdb get() = "tt9100$id"
    val poster get() = "/m${id}p1.jpg"
    val backdrop get() = "/m${id}b1.jpg"
    /**
     * Release state here depends only on the vote count, whereas TMDB reports a status per movie;
     * 103 and 105, with zero votes, count as unreleased whatever their date.
     */
    val released get() = votes > 0
    /**
     * The budget is computed from the id rather than being a stored figure as TMDB serves it: 102
     * gives 2 × 12,000,000 + 8,000,000 = 32,000,000.
     */
    val budget get() = id % 10 * 12_000_000L + 8_000_000L
    /**
     * Revenue scales the budget by popularity, and unreleased titles report 0: 101 gives (1 ×
     * 12,000,000 + 8,000,000) × 88.4 / 25 = 70,720,000.
     */
    val revenue get() = if (released) (budget * popularity / 25).toLong() else 0L
}

class Episode(val show: Int, val season: Int, val number: Int, val name: String, val date: String) {
    /**
     * Episode ids, ratings, vote counts and runtimes are computed from show, season and number
     * instead of being stored values like TMDB's. Show 201, season 2, episode 3 gives id 20123. It
     * gets vote (65 + 5 × 3) / 10 = 8.0, 10 + 23 = 33 votes and 42 + 3 = 45 minutes.
     */
    val id get() = show * 100 + season * 10 + number
    val still get() = "/e$id.jpg"
    val vote get() = (65 + id % 7 * 3) / 10.0
    val votes get() = 10 + id % 50
    val runtime get() = 42 + id % 5
}

class Season(val show: Int, val number: Int, val date: String, names: List<String>) {
    val id get() = show * 10 + number
    val poster get() = "/t${show}s$number.jpg"
    /**
     * Episodes air exactly one week apart from the season date, so 2020-03-06 puts episode 3 on
     * 2020-03-20; TMDB keeps each episode's own date.
     */
    val episodes = names.mapIndexed { i, n -> Episode(show, number, i + 1, n, LocalDate.parse(date).plusWeeks(i.toLong()).toString()) }
}

class Show(
    val id: Int, val name: String, val genres: List<Int>, val vote: Double, val votes: Int, val popularity: Double,
    val networks: List<Int>, val companies: List<Int>, val creators: List<Int>, val cert: String, val streams: List<String>,
    val overview: String, seasons: List<Pair<String, List<String>>>, val status: String = "Returning Series",
    val originalName: String = name, val lang: String = "en",
) {
    val seasons = seasons.mapIndexed { i, (d, names) -> Season(id, i + 1, d, names) }
    val episodes get() = seasons.flatMap { it.episodes }
    val date get() = seasons.first().date
    val imdb get() = "tt9200$id"
    val poster get() = "/t${id}p1.jpg"
    val backdrop get() = "/t${id}b1.jpg"
}

class Person(
    val id: Int, val name: String, val gender: Int, val dept: String, val birthday: String, val place: String,
    val popularity: Double, val biography: String, val aka: List<String> = emptyList(), val deathday: String? = null,
) {
    val imdb get() = "nm9300$id"
    val profile get() = "/p${id}a.jpg"
}

/** A cast credit: [media] is "movie" or "tv". */
class Cast(val person: Int, val media: String, val mediaId: Int, val character: String, val order: Int)

class Crew(val person: Int, val media: String, val mediaId: Int, val job: String, val dept: String)

/** A user list; items are "movie:101" / "tv:201". Served by v3 `list/{id}` and v4 `list/{id}`. */
class UserList(val id: Int, val name: String, val description: String, val items: List<String>)

object StubData {
    val movieGenres = listOf(
        Genre(28, "Action"), Genre(12, "Adventure"), Genre(16, "Animation"), Genre(35, "Comedy"), Genre(80, "Crime"),
        Genre(18, "Drama"), Genre(10751, "Family"), Genre(14, "Fantasy"), Genre(27, "Horror"), Genre(9648, "Mystery"),
        Genre(10749, "Romance"), Genre(878, "Science Fiction"), Genre(53, "Thriller"),
    )
    val tvGenres = listOf(
        Genre(10759, "Action & Adventure"), Genre(16, "Animation"), Genre(35, "Comedy"), Genre(80, "Crime"),
        Genre(18, "Drama"), Genre(10762, "Kids"), Genre(9648, "Mystery"), Genre(10764, "Reality"),
        Genre(10765, "Sci-Fi & Fantasy"),
    )

    val companies = listOf(
        Company(401, "Lighthouse Pictures", "US"),
        Company(402, "Red Comet Studios", "GB"),
    ).associateBy { it.id }

    val networks = listOf(
        Network(501, "Northwind TV", "US"),
        Network(502, "Cobalt+", "GB"),
    ).associateBy { it.id }

    val collections = listOf(
        MovieCollection(601, "Iron Meridian Collection"),
    ).associateBy { it.id }

    val movies = listOf(
        Movie(101, "The Glass Harbor", "2023-06-14", listOf(18, 9648), 7.8, 1240, 88.4, 118, listOf(401), "PG-13",
            listOf("netflix", "google_plus"), "A lighthouse keeper finds letters that predict the town's storms.",
            "Every storm leaves a message."),
        Movie(102, "Iron Meridian", "2022-11-02", listOf(28, 878), 7.1, 3410, 120.7, 132, listOf(402), "PG-13",
            listOf("amazon_prime", "hbo", "itunes"), "A salvage crew wakes a war machine buried under the ice.",
            "The line must hold.", collection = 601),
        Movie(103, "Iron Meridian: Fallout", "2026-07-17", listOf(28, 878, 12), 0.0, 0, 95.2, 140, listOf(402), "PG-13",
            emptyList(), "The crew follows the machine's signal to the edge of the map.", collection = 601),
        Movie(104, "Paper Moons", "2021-02-19", listOf(35, 10751), 6.9, 860, 41.3, 97, listOf(401), "PG",
            listOf("hulu_plus", "starz"), "Two rival kite makers enter the same festival."),
        Movie(105, "Deep Orbit", "2026-12-04", listOf(878, 53), 0.0, 0, 60.9, 109, listOf(402, 401), "R",
            emptyList(), "A lone engineer hears a voice on the station's dead channel."),
        Movie(106, "Lanterns of Aldea", "2019-09-20", listOf(12, 14), 8.2, 5120, 70.5, 126, listOf(401, 402), "PG",
            listOf("netflix", "amazon_prime", "vudu"), "A map maker's daughter follows floating lanterns into a hidden valley.",
            originalTitle = "Las Linternas de Aldea", lang = "es"),
        Movie(107, "Quiet Static", "2020-10-30", listOf(53, 27), 6.4, 990, 33.8, 101, listOf(401), "R",
            listOf("starz"), "A radio host takes a call from a listener who sounds exactly like her."),
        Movie(108, "Summer at Vila Nova", "2024-01-12", listOf(10749, 35), 7.3, 640, 52.6, 104, listOf(401), "PG-13",
            listOf("hbo", "google_plus"), "A chef inherits a seaside cafe and a stubborn neighbour.",
            originalTitle = "Verão em Vila Nova", lang = "pt"),
    ).associateBy { it.id }

    val shows = listOf(
        Show(201, "Harbor Lights", listOf(18, 9648), 8.1, 2210, 110.2, listOf(501), listOf(401), listOf(306), "TV-14",
            listOf("netflix"), "A coastal town keeps secrets that its new sheriff cannot ignore.", listOf(
                "2019-03-01" to listOf("Pilot", "Low Tide", "The Keeper"),
                "2020-03-06" to listOf("Return", "Undertow", "Fog Line", "Harbor Lights"))),
        Show(202, "The Starwell Chronicles", listOf(10765, 10759), 7.6, 1830, 140.9, listOf(502), listOf(402), listOf(306),
            "TV-14", listOf("hbo", "amazon_prime"), "Colonists on a distant moon uncover the well at its core.", listOf(
                "2021-09-10" to listOf("Landfall", "First Water", "Signals", "The Well"),
                "2023-01-20" to listOf("Descent", "Echoes", "Starwell"))),
        Show(203, "Kitchen Rebels", listOf(35, 10764), 6.8, 420, 35.5, listOf(501), listOf(401), listOf(305), "TV-PG",
            listOf("hulu_plus"), "Home cooks take over a failing restaurant for one season.", listOf(
                "2022-05-04" to listOf("Opening Night", "Burnt", "Full House"),
                "2023-05-03" to listOf("New Menu", "Critics", "Last Service")), status = "Ended"),
        Show(204, "Cold Case Atlas", listOf(80, 9648), 7.9, 1290, 77.1, listOf(502), listOf(402), listOf(306), "TV-MA",
            listOf("starz", "google_plus"), "A cartographer and a detective reopen cases linked by one old map.", listOf(
                "2018-10-02" to listOf("North", "East", "South"),
                "2019-10-01" to listOf("West", "Legend", "Scale", "Compass Rose"))),
        Show(205, "Pixel Paws", listOf(16, 10762), 7.2, 310, 28.4, listOf(501), listOf(401), listOf(305), "TV-Y",
            listOf("netflix", "amazon_prime"), "A team of robot puppies solves problems in a video-game city.", listOf(
                "2020-02-14" to listOf("Boot Up", "Lost Level", "Save Point"),
                "2021-02-12" to listOf("New Game", "Boss Fight", "High Score"))),
        Show(206, "Borderline", listOf(18, 10759), 7.4, 980, 64.3, listOf(502), listOf(401, 402), listOf(306), "TV-MA",
            listOf("hbo"), "Two customs officers on opposite sides of a border share one informant.", listOf(
                "2017-01-08" to listOf("Crossing", "Papers", "The Informant", "Checkpoint"),
                "2018-01-07" to listOf("Smugglers", "Tunnel", "No Man's Land")), status = "Ended"),
    ).associateBy { it.id }

    val people = listOf(
        Person(301, "Marina Caldas", 1, "Acting", "1988-04-12", "Porto Alegre, Brazil", 45.2,
            "Marina Caldas is a Brazilian actress known for quiet, intense dramas.", listOf("Marina C.")),
        Person(302, "Theo Lindqvist", 2, "Acting", "1981-11-30", "Gothenburg, Sweden", 38.7,
            "Theo Lindqvist is a Swedish actor who moved from theatre to action films."),
        Person(303, "Aiyana Brooks", 1, "Acting", "1993-07-08", "Denver, Colorado, USA", 52.9,
            "Aiyana Brooks began acting in radio plays before her screen breakthrough."),
        Person(304, "Rafael Okonjo", 2, "Acting", "1976-02-21", "Lagos, Nigeria", 29.4,
            "Rafael Okonjo is an actor and voice artist."),
        Person(305, "Clara Vidal", 1, "Directing", "1970-09-15", "Lisbon, Portugal", 18.1,
            "Clara Vidal is a director and show creator."),
        Person(306, "Jonah Pereira", 2, "Writing", "1979-05-03", "Toronto, Canada", 22.6,
            "Jonah Pereira writes and directs genre films and television."),
    ).associateBy { it.id }

    val cast = listOf(
        Cast(301, "movie", 101, "Helena Marsh", 0), Cast(303, "movie", 101, "Ivy Marsh", 1),
        Cast(302, "movie", 102, "Cpt. Arvid Holm", 0), Cast(303, "movie", 102, "Nadia Reyes", 1),
        Cast(302, "movie", 103, "Cpt. Arvid Holm", 0), Cast(303, "movie", 103, "Nadia Reyes", 1),
        Cast(301, "movie", 104, "June Abernathy", 0), Cast(304, "movie", 104, "Otis Crane", 1),
        Cast(304, "movie", 105, "Dr. Sam Adeyemi", 0),
        Cast(302, "movie", 106, "The Lamplighter", 1), Cast(304, "movie", 106, "Elder Tomas", 2),
        Cast(303, "movie", 107, "Rae Donnelly", 0),
        Cast(301, "movie", 108, "Bia Moreira", 0), Cast(304, "movie", 108, "Seu Jorge", 1),
        Cast(301, "tv", 201, "Sheriff Lena Cole", 0), Cast(303, "tv", 201, "Mara Quill", 1),
        Cast(302, "tv", 202, "Commander Ekholm", 0), Cast(303, "tv", 202, "Tala", 1),
        Cast(304, "tv", 203, "Host", 0),
        Cast(303, "tv", 204, "Det. Ruth Amsel", 0), Cast(302, "tv", 204, "Felix Arden", 1),
        Cast(304, "tv", 205, "Byte (voice)", 0),
        Cast(302, "tv", 206, "Officer Lund", 0), Cast(301, "tv", 206, "Officer Ramos", 1),
    )

    val crew = listOf(
        Crew(305, "movie", 101, "Director", "Directing"), Crew(306, "movie", 101, "Screenplay", "Writing"),
        Crew(306, "movie", 102, "Director", "Directing"), Crew(306, "movie", 103, "Director", "Directing"),
        Crew(305, "movie", 104, "Director", "Directing"), Crew(306, "movie", 105, "Director", "Directing"),
        Crew(306, "movie", 106, "Director", "Directing"), Crew(305, "movie", 107, "Director", "Directing"),
        Crew(305, "movie", 108, "Director", "Directing"), Crew(305, "movie", 108, "Screenplay", "Writing"),
        Crew(306, "tv", 201, "Executive Producer", "Production"), Crew(306, "tv", 202, "Executive Producer", "Production"),
        Crew(305, "tv", 203, "Executive Producer", "Production"), Crew(306, "tv", 204, "Executive Producer", "Production"),
        Crew(305, "tv", 205, "Executive Producer", "Production"), Crew(306, "tv", 206, "Executive Producer", "Production"),
    )

    val lists = listOf(
        UserList(701, "Weekend Picks", "Easy choices for a slow weekend.",
            listOf("movie:101", "movie:104", "tv:201", "movie:106", "tv:203")),
        UserList(702, "Sci-Fi Night", "Machines, moons and dead channels.",
            listOf("movie:102", "movie:103", "tv:202", "movie:105")),
    ).associateBy { it.id }

    /** Chart membership; popular and top_rated are computed from all titles. */
    val nowPlaying = listOf(101, 104, 106, 107, 108)
    /**
     * Unlike TMDB's charts, which follow current release and air dates, these memberships are
     * fixed and never change with the date.
     */
    val upcoming = listOf(103, 105)
    val airingToday = listOf(201, 202, 205)
    val onTheAir = listOf(201, 202, 204, 205, 206)
}
