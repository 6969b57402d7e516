/*
 * Fills the show screen each time the view model publishes a loaded show. It first stores the show
 * on the fragment, then fills the poster, text fields, company logos and trailer list from it. It
 * then observes the model's site, streaming, follow and list-entry data through the fragment's
 * view lifecycle owner, so those observers stop when the view is destroyed. Any state other than
 * loaded leaves the views untouched.
 */
package app.tvshow

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import app.stream.links.StreamAdapter
import app.trailers.TrailerAdapter
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import com.squareup.picasso.Picasso
import com.zalranor.stream.TypeEnumStream
import domain.PersonItem
import domain.tvshow.Tvshow
import rx.internal.util.UtilityFunctions
import unnamed.ExternalSiteClickListener
import unnamed.TvShowSaveCallback
import unnamed.ifHasValue

/**
 * Shows the loaded show on the fragment: poster (a tap opens the posters), synopsis, popularity,
 * cast and crew (a tap opens the full list), similar shows, production companies, trailers, its pages
 * on other sites and where to watch it (each opens its screen); then follows the user's follow state
 * and keeps the user's list entries of the show fresh.
 */
class TvshowDataObserver(private val fragment: TvShowFragment) : Observer<ViewState<Tvshow>> {

    override fun onChanged(value: ViewState<Tvshow>) {
        // An error shows a toast and then returns at the next check. Empty and loading states
        // change nothing.
        if (value is ViewState.ErrorState) UtilityFunctions.toast(fragment.requireContext(), R.string.ops, 0, 2)
        if (value !is ViewState.LoadedState) return
        val series = value.data
        // Stored before anything else, because callbacks such as the follow ones read
        // fragment.series when they run.
        fragment.series = series
        val view = fragment.requireView()
        // The URL is the base URL that ImageUrlHelper gives for its stored setting, followed by
        // the poster path. The poster drawable shows until the image loads.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(fragment.context, 3)) + series.posterPath)
            .placeholder(R.drawable.poster).into(view.findViewById<ImageView>(R.id.img_poster))
        view.findViewById<ImageView>(R.id.img_poster).setOnClickListener(PosterClickListener(fragment, series.images?.posters))
        view.findViewById<TextView>(R.id.tvshow_sinopse).text = series.overview
        // Counts from 0 up to the popularity over one second, and each frame goes to
        // PopularityAnimationListener. A null popularity animates from 0 to 0.
        ValueAnimator.ofFloat(0f, series.popularity ?: 0f).apply {
            duration = 1000
            addUpdateListener(PopularityAnimationListener(fragment))
        }.start()
        view.findViewById<TextView>(R.id.tvshow_elenco).apply {
            // joinToString separates names with ", " and writes a null name as empty. With no
            // credits the text is null, which a TextView shows as empty.
            text = names(series.credits?.cast)
            setOnClickListener(CastClickListener(fragment))
        }
        view.findViewById<TextView>(R.id.tvshow_equipe).apply {
            text = names(series.credits?.crew)
            setOnClickListener(CrewClickListener(fragment))
        }
        view.findViewById<TextView>(R.id.tvshow_similares).apply {
            text = series.similar?.results?.joinToString { it.name ?: "" }
            setOnClickListener(SimilarClickListener(fragment))
        }
        view.findViewById<LinearLayout>(R.id.tvshow_produtoras).apply {
            // Cleared first because every loaded state adds the logos again; without this, a
            // reload would double them.
            removeAllViews()
            // With no company known, the one empty logo's tap says so.
            series.productionCompanies.orEmpty().ifEmpty { listOf(null) }.forEach { company ->
                addView(ImageView(context).apply {
                    // Each logo is 240 by 120 pixels.
                    layoutParams = LinearLayout.LayoutParams(240, 120)
                    UtilityFunctions.loadImage(this, company?.logo, 2, null, null, R.drawable.empty_produtora2, 12)
                    setOnClickListener(ProductionClickListener(company, fragment))
                })
            }
        }
        // The rows show their own fallback (the empty thumbnail, no play icon) when a thumbnail fails.
        view.findViewById<RecyclerView>(R.id.tvshow_trailers).adapter =
            TrailerAdapter(series.overview.orEmpty()) {}.apply { addVideos(series.videos?.results.orEmpty()) }

        val model = fragment.model
        val owner = fragment.viewLifecycleOwner
        // Type 3 is this site and is ready at once. The three sites below get types 0, 1 and 2 by
        // their place in the list: Metacritic, Rotten, IMDb.
        view.findViewById<View>(R.id.site_tmdb).setOnClickListener(ExternalSiteClickListener(3, fragment))
        // The other sites are found by the show's OMDb data (its title and IMDb id), which comes after the show.
        model.imdbData.observe(owner) { state ->
            if (state is ViewState.LoadedState) listOf(R.id.site_metacritic, R.id.site_rotten, R.id.site_imdb).forEachIndexed { type, id ->
                view.findViewById<View>(id).setOnClickListener(ExternalSiteClickListener(type, fragment))
            }
        }
        // Once the streaming data loads, the where-to-watch list is built for a TV title with the
        // show's name. Null availability gives an empty list.
        model.reelGoodData.observe(owner) { state ->
            if (state is ViewState.LoadedState) view.findViewById<RecyclerView>(R.id.tvshow_stream).adapter =
                StreamAdapter(state.data.availability.orEmpty(), TypeEnumStream.TV, series.name)
        }
        // Signed out, the follow button keeps its signed-out state.
        ifHasValue(model.isLoading.value == true) { model.following.observe(owner, FollowStateObserver(fragment)) }
        // Each list gets its own observer and its own new map of the show's id, name and poster
        // path.
        model.favoriteData.observe(owner, TvShowSaveCallback<Any>(0, fragment, entry(series)))
        model.firebaseData.observe(owner, TvShowSaveCallback<Any>(1, fragment, entry(series)))
        model.watchedData.observe(owner, TvShowSaveCallback<Any>(2, fragment, entry(series)))
    }

    /**
     * Joins the people's names with ", ". It gives null when there is no list.
     */
    private fun names(people: List<PersonItem>?) = people?.joinToString { it.name ?: "" }

    /** What the user's lists keep of the show. */
    private fun entry(series: Tvshow) = hashMapOf<String, Any?>("id" to series.id, "title" to series.name, "poster" to series.posterPath)
}
