/*
 * Shows one episode and the user's rating of it. The arguments are read through delegates when
 * first used. onViewCreated fills the texts, wires the rate button and observes the view model's
 * userData. Each snapshot becomes userTvshow, and the screen's rating bar shows userEp's nota from
 * it. The rating dialog's buttons hand the bar and the dialog to EpisodeRatingClickListener, and
 * applyRating shows the chosen value and sends it on through the view model.
 */
package episode

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import domain.EpisodesItem
import domain.TvSeasons
import domain.UserEp
import domain.UserTvshow
import episodio.EpsodioViewModel
import rx.internal.util.UtilityFunctions
import unnamed.EpisodeRatingClickListener

/**
 * One episode of a season: its name, date, overview and the user's rating, which the user can set
 * or remove. Arguments: "id" (show), "temporada" (season number), "episodio" (EpisodesItem),
 * "allow_rating" (Boolean) and "season" (TvSeasons).
 */
class EpisodeFragment : BaseFragment() {

    val tvShowId: Int by UtilityFunctions.intArgument(this, "id", 0)
    val seasonNumber: Int by UtilityFunctions.intArgument(this, "temporada", 0)
    val episode: EpisodesItem by UtilityFunctions.argument(this, "episodio", null, 2)
    val allowRating: Boolean by UtilityFunctions.argument(this, "allow_rating", false, 0)
    val seasons: TvSeasons by UtilityFunctions.argument(this, "season", null, 2)

    /** The user's record of the show. */
    @JvmField
    var userTvshow: UserTvshow? = null

    private val model by lazy { createViewModel(EpsodioViewModel::class.java) }

    override fun getLayoutId() = R.layout.episodio

    fun getViewModel() = model

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name text puts the episode number before the name, through the episodio_nome format
        // string.
        view.findViewById<TextView>(R.id.episodio_nome).text = getString(R.string.episodio_nome, episode.episodeNumber, episode.name)
        view.findViewById<TextView>(R.id.episodio_data).text = episode.airDate
        view.findViewById<TextView>(R.id.episodio_sinopse).text = episode.overview
        view.findViewById<Button>(R.id.episodio_avaliar).setOnClickListener { dialogSetRating() }
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // even if the fragment lives on.
        getViewModel().userData.observe(viewLifecycleOwner) {
            userTvshow = it.getValue(UserTvshow::class.java)
            // With no record, no such season or no such episode, the bar shows 0.
            view.findViewById<RatingBar>(R.id.episodio_nota).rating = userEp()?.nota ?: 0f
        }
    }

    /** The user's record of this episode. */
    private fun userEp(): UserEp? = userTvshow?.seasons?.getOrNull(seasonNumber)
        ?.userEps?.firstOrNull { it?.id == episode.id }

    /** Asks for the user's rating of the episode; its buttons save or remove it. */
    fun dialogSetRating() {
        // Five stars in half steps allow 0 to 5 in 0.5 increments, starting from the stored
        // rating.
        val bar = RatingBar(requireContext()).apply {
            numStars = 5
            stepSize = 0.5f
            rating = userEp()?.nota ?: 0f
        }
        // Both buttons are built with null listeners because getButton only returns them once the
        // dialog is shown.
        val dialog = AlertDialog.Builder(requireContext()).setTitle(episode.name).setView(bar)
            .setPositiveButton(R.string.salvar, null).setNegativeButton(R.string.remover, null).show()
        // Setting the button's own click listener replaces the dialog's click handler, so the
        // dialog no longer closes by itself. For that reason the listener is handed the dialog.
        // The first argument is 1 for the save button and 0 for the remove button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(EpisodeRatingClickListener(1, this, bar, dialog))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(EpisodeRatingClickListener(0, this, bar, dialog))
    }

    /** Whether every episode in [eps] is watched. */
    fun isWatchAll(eps: List<UserEp?>) = eps.firstOrNull { it?.isAssistido != true } == null

    /** Shows [bar]'s rating on the screen and sends it to TMDB (a removed rating, 0, is not sent). */
    fun applyRating(bar: RatingBar) {
        // If the view is already gone, the screen is not updated, but the rating below is still
        // sent.
        view?.findViewById<RatingBar>(R.id.episodio_nota)?.rating = bar.rating
        // Here the season number goes before the episode number; for example, 4.5 for episode 3 of
        // season 2 becomes rate(id, 2, 3, 4.5f).
        if (bar.rating > 0) getViewModel().rate(tvShowId, seasonNumber, episode.episodeNumber, bar.rating)
    }
}
