package app.tvshow

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import ads.ImageUrlHelper
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import com.squareup.picasso.Picasso
import domain.PersonItem
import domain.tvshow.Tvshow
import rx.internal.util.UtilityFunctions
import unnamed.TvShowSaveCallback
import unnamed.ifHasValue

/**
 * Shows the loaded show on the fragment: poster (a tap opens the posters), synopsis, popularity,
 * cast and crew (a tap opens the full list) and similar shows; then follows the user's follow state and keeps the user's list entries of the show fresh.
 */
class TvshowDataObserver(private val fragment: TvShowFragment) : Observer<ViewState<Tvshow>> {

    override fun onChanged(value: ViewState<Tvshow>) {
        if (value is ViewState.ErrorState) UtilityFunctions.s(fragment.requireContext(), R.string.ops, 0, 2)
        if (value !is ViewState.LoadedState) return
        val series = value.data
        fragment.series = series
        val view = fragment.requireView()
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(fragment.context, 3)) + series.posterPath)
            .placeholder(R.drawable.poster).into(view.findViewById<ImageView>(R.id.img_poster))
        view.findViewById<ImageView>(R.id.img_poster).setOnClickListener(PosterClickListener(fragment, series.images?.posters))
        view.findViewById<TextView>(R.id.tvshow_sinopse).text = series.overview
        ValueAnimator.ofFloat(0f, series.popularity ?: 0f).apply {
            duration = 1000
            addUpdateListener(PopularityAnimationListener(fragment))
        }.start()
        view.findViewById<TextView>(R.id.tvshow_elenco).apply {
            text = names(series.credits?.cast)
            setOnClickListener(CastClickListener(fragment))
        }
        view.findViewById<TextView>(R.id.tvshow_equipe).apply {
            text = names(series.credits?.crew)
            setOnClickListener(CrewClickListener(fragment))
        }
        view.findViewById<TextView>(R.id.tvshow_similares).text = series.similar?.results?.joinToString { it.name ?: "" }

        val model = fragment.model
        val owner = fragment.viewLifecycleOwner
        // Signed out, the follow button keeps its signed-out state.
        ifHasValue(model.isLoading.value == true) { model.following.observe(owner, FollowStateObserver(fragment)) }
        model.favoriteData.observe(owner, TvShowSaveCallback<Any>(0, fragment, entry(series)))
        model.firebaseData.observe(owner, TvShowSaveCallback<Any>(1, fragment, entry(series)))
        model.watchedData.observe(owner, TvShowSaveCallback<Any>(2, fragment, entry(series)))
    }

    private fun names(people: List<PersonItem>?) = people?.joinToString { it.name ?: "" }

    /** What the user's lists keep of the show. */
    private fun entry(series: Tvshow) = hashMapOf<String, Any?>("id" to series.id, "title" to series.name, "poster" to series.posterPath)
}
