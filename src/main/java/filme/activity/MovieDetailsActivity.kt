/*
 * Shows one movie and lets a signed-in user manage it in their lists. onCreate reads the extras
 * and wires the floating menu, whose items each close the menu and act only for a signed-in user.
 * It then observes the movie and its OMDb ratings and calls load. When the movie arrives, show
 * fills the views and starts the ReelGood request. show also attaches the watchlist, rated and
 * favourites observers, each with the same entry map. addTo and removeFrom are handed to the
 * repository as callbacks, which call them back with the list to change.
 */
package filme.activity

import activity.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import app.stream.links.StreamAdapter
import app.trailers.TrailerAdapter
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.github.clans.fab.FloatingActionMenu
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.squareup.picasso.Picasso
import com.zalranor.stream.TypeEnumStream
import domain.Movie
import domain.PersonItem
import elenco.WorksActivity
import filme.viewmodel.MovieViewModel
import loading.firebase.TypeDataRef
import poster.PosterGridActivity
import rx.internal.util.UtilityFunctions
import similares.SimilaresActivity
import unnamed.MovieDetailsStateCallback
import utils.enums.EnumTypeMedia
import java.io.Serializable

/**
 * A movie: its poster, rating, release date, OMDb ratings, synopsis, cast and crew, similar movies,
 * trailers and where to watch it, and the floating menu that puts it in or takes it out of the
 * user's watchlist and favourites, or rates it. Extras: "id", "nome_filme", "color_top" (the header
 * colour, 0 for none), "reel_id" (the ReelGood slug; else built from the movie).
 */
class MovieDetailsActivity : BaseActivity() {

    override var layout = R.layout.activity_filme

    /** The user's rating of the movie; 0 when it is not rated. */
    @JvmField
    var rating = 0f

    /**
     * The movie id is read lazily from the "id" extra, which defaults to 0 when missing.
     */
    val movieId by lazy { intent.getIntExtra("id", 0) }

    val movieModel by lazy { createViewModel(MovieViewModel::class.java, this) }

    /**
     * The name starts as the "nome_filme" extra and is replaced by the loaded title. It titles the
     * toolbar and the rating dialog, and it is saved into list entries.
     */
    private var nome: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        nome = intent.getStringExtra("nome_filme")
        supportActionBar?.title = nome
        // An extra of 0, or none at all, leaves the toolbar's own colour.
        intent.getIntExtra("color_top", 0).takeIf { it != 0 }?.let { findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(it) }

        // Sign-in is checked once, when the screen is created, so a sign-in made later is not seen
        // by these buttons.
        val signedIn = FirebaseAuth.getInstance().currentUser != null
        findViewById<FloatingActionMenu>(R.id.fab_menu).apply {
            findViewById<View>(ViewIds.menu_item_watchlist).setOnClickListener {
                close(true)
                // The current snapshot may still be null if the list has not arrived yet; the
                // repository decides from it whether to call addTo or removeFrom.
                if (signedIn) movieModel.repository.toggleWatch(::addTo, ::removeFrom, movieId, movieModel.watchedData.value)
            }
            findViewById<View>(ViewIds.menu_item_favorite).setOnClickListener {
                close(true)
                if (signedIn) movieModel.repository.toggleFavorite(::addTo, ::removeFrom, movieId, movieModel.favoriteData.value)
            }
            findViewById<View>(ViewIds.menu_item_rated).setOnClickListener {
                close(true)
                if (signedIn) dialogSetRating()
            }
        }

        // LoadingState changes nothing; an error shows the ops message and a loaded movie is
        // drawn.
        movieModel.movieData.observe(this) { state ->
            if (state is ViewState.ErrorState) ops()
            if (state is ViewState.LoadedState) show(state.data)
        }
        movieModel.imdbData.observe(this) { state ->
            if (state is ViewState.LoadedState) findViewById<TextView>(R.id.filme_imdb).text =
                state.data.ratings?.joinToString("\n") { "${it.source}: ${it.value}" }
        }
        movieModel.load(movieId)
    }

    private fun show(movie: Movie) {
        // The loaded title replaces the name from the extras.
        nome = movie.title
        supportActionBar?.title = nome
        val poster = findViewById<ImageView>(R.id.img_poster)
        // The poster URL is the base for image setting 3 followed by the poster path.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(this, 3)) + movie.posterPath)
            .placeholder(R.drawable.poster).into(poster)
        poster.setOnClickListener {
            val posters = movie.images?.posters
            // A movie without posters shows a toast instead of opening the grid.
            if (posters.isNullOrEmpty()) UtilityFunctions.toast(this, R.string.filme_sem_poster, 0, 2)
            else startActivity(Intent(this, PosterGridActivity::class.java).putExtra("poster", posters as Serializable).putExtra("name", nome))
        }
        findViewById<TextView>(R.id.filme_nota).text = movie.voteAverage?.toString()
        findViewById<TextView>(R.id.filme_lancamento).text = getString(R.string.filme_lancamento, movie.releaseDate.orEmpty())
        findViewById<TextView>(R.id.filme_sinopse).text = movie.overview
        findViewById<TextView>(R.id.filme_elenco).apply {
            text = names(movie.credits?.cast)
            setOnClickListener { startWorksActivity(6) }
        }
        findViewById<TextView>(R.id.filme_equipe).apply {
            text = names(movie.credits?.crew)
            setOnClickListener { startWorksActivity(7) }
        }
        findViewById<TextView>(R.id.filme_similares).apply {
            // Similar titles are joined with ", ", and a null title counts as empty text.
            text = movie.similar?.results?.joinToString { it.title ?: "" }
            setOnClickListener {
                // Here "mediatype" is the string "movie", not the EnumTypeMedia that WorksActivity
                // expects.
                startActivity(Intent(this@MovieDetailsActivity, SimilaresActivity::class.java).putExtra("mediatype", "movie")
                    .putExtra("similares_filme", movie.similar?.results as? Serializable).putExtra("name", nome ?: ""))
            }
        }
        // The rows show their own fallback (the empty thumbnail, no play icon) when a thumbnail fails.
        findViewById<RecyclerView>(R.id.filme_trailers).adapter =
            TrailerAdapter(movie.overview.orEmpty()) {}.apply { addVideos(movie.videos?.results.orEmpty()) }
        // The stream list is filled only when the ReelGood request has loaded; any other state
        // leaves it empty.
        movieModel.reelGoodData.observe(this) { state ->
            if (state is ViewState.LoadedState) findViewById<RecyclerView>(R.id.filme_stream).adapter =
                StreamAdapter(state.data.availability.orEmpty(), TypeEnumStream.MOVIE, movie.title)
        }
        // The slug as the movie's callers build it, when they send none.
        movieModel.loadReelGood(intent.getStringExtra("reel_id")
            ?: "${UtilityFunctions.slug(movie.originalTitle)}-${UtilityFunctions.year(movie.releaseDate)}")

        // The entry's keys are id, title, poster and idImdb, taken from the loaded movie.
        val entry = hashMapOf<String, Any?>("id" to movie.id, "title" to movie.title, "poster" to movie.posterPath, "idImdb" to movie.imdbId)
        // The first argument pairs each callback with its list: 0 with the watchlist, 1 with the
        // rated list and 2 with the favourites.
        movieModel.watchedData.observe(this, MovieDetailsStateCallback<Any>(0, this, entry))
        movieModel.firebaseData.observe(this, MovieDetailsStateCallback<Any>(1, this, entry))
        movieModel.favoriteData.observe(this, MovieDetailsStateCallback<Any>(2, this, entry))
    }

    /**
     * A null list gives null text, which leaves the view empty; a person with no name adds an
     * empty name.
     */
    private fun names(people: List<PersonItem>?) = people?.joinToString { it.name ?: "" }

    /** The movie's cast (work 6) or crew (work 7). */
    private fun startWorksActivity(work: Int) {
        // The id sent is the one from the extras and the name is the current one, so a loaded
        // title replaces the extra's name.
        startActivity(Intent(this, WorksActivity::class.java).putExtra("name", nome).putExtra("id", movieId)
            .putExtra("mediatype", EnumTypeMedia.MOVIE).putExtra("work", work))
    }

    /** Puts the movie in the user's [list]. */
    fun addTo(list: DatabaseReference) {
        // The entry is keyed by the movie id as text and holds the id and the current name.
        list.child("$movieId").setValue(hashMapOf("id" to movieId, "title" to nome))
    }

    /** Takes the movie out of the user's [list]. */
    fun removeFrom(list: DatabaseReference) {
        list.child("$movieId").removeValue()
    }

    /** Asks for the user's rating of the movie and keeps it (and sends it to TMDB), or removes it. */
    fun dialogSetRating() {
        // Five stars in half steps allow 0 to 5 in 0.5 increments, starting from the rating kept
        // in the field.
        val bar = RatingBar(this).apply {
            numStars = 5
            stepSize = 0.5f
            rating = this@MovieDetailsActivity.rating
        }
        // Saving writes id, title and nota into the rated list and sends the same value to TMDB.
        // Removing hands removeFrom to the repository's readReference, which supplies the list to
        // delete the movie from.
        AlertDialog.Builder(this).setTitle(nome).setView(bar)
            .setPositiveButton(R.string.salvar) { _, _ ->
                movieModel.updateUserData(movieId, hashMapOf("id" to movieId, "title" to nome, "nota" to bar.rating), TypeDataRef.RATED)
                movieModel.rate(movieId, bar.rating)
            }
            .setNegativeButton(R.string.remover) { _, _ -> movieModel.repository.readReference(::removeFrom) }
            .show()
    }
}
