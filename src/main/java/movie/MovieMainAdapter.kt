package movie

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import domain.movie.ListaFilmes
import domain.movie.ListaItemFilme
import filme.activity.MovieDetailsActivity
import home.MainRowAdapter

/** A home row of movies; a tap opens the movie. */
class MovieMainAdapter(activity: FragmentActivity, movies: ListaFilmes) : MainRowAdapter<ListaItemFilme>(
    activity, movies.results, { it.title }, { it.posterPath },
    { Intent(activity, MovieDetailsActivity::class.java).putExtra("id", it.id).putExtra("nome_filme", it.title) },
)
