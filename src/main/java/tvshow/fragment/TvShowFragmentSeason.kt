package tvshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import api.AdsApi

import applicaton.BaseFragment

import br.com.zalranor.filme.R

import com.github.clans.fab.FloatingActionMenu

import domain.UserTvshow
import domain.fillAllUserEpTvshow
import domain.tvshow.Tvshow

import app.tvshow.SeasonErrorHandler
import app.tvshow.SeasonLoadingObserver
import androidx.lifecycle.Transformations
import applicaton.BaseViewModel.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.internal.util.UtilityFunctions

import tvshow.viewmodel.TvShowViewModel

import ui.SeasonsAdapter
import ui.tvshow.TvShowObserver

const val ARG_COLOR = "color_top"

class TvShowFragmentSeason(private val layoutId: Int = R.layout.temporadas) : BaseFragment() {

    /**
     * Must be assigned before any season click runs the adapter callback; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var series: Tvshow
    var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private val model by lazy { createViewModel(TvShowViewModel::class.java) }
    private val color by UtilityFunctions.intArgument(this, ARG_COLOR, R.color.primary)
    private var userTvshow: UserTvshow? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutId, container, false)
        progressBar = view.findViewById(R.id.progress_temporadas)
        recyclerView = view.findViewById<RecyclerView>(R.id.temporadas_recycler).also {
            UtilityFunctions.setLinearLayout(it, false)
            UtilityFunctions.hideOnScroll(it, requireActivity().findViewById<FloatingActionMenu>(R.id.fab_menu))
        }

        initAdapter()

        return view
    }

    fun initAdapter() {
        // The callback gets the clicked position, the season id and a number that is passed on as
        // the season to fetch.
        recyclerView?.adapter = SeasonsAdapter(requireActivity(), color) { _, seasonId, seasonNumber ->
            GlobalScope.launch(SeasonErrorHandler(this)) {
                val season = withContext(Dispatchers.IO) {
                    // The fetch runs on the IO dispatcher; any exception in this block goes to the
                    // error handler, so a failed fetch saves nothing.
                    AdsApi(requireContext()).getTvSeasons(series.id, seasonNumber)
                }
                // The user season is matched by id, and its watched flag read from it.
                val userSeasons = userTvshow?.seasons?.firstOrNull { s -> s?.id == seasonId }
                // False when the user has no record of the season, so the fill below then
                // gets true.
                val watched = userSeasons?.isVisto == true
                // Passing the negated flag toggles the season: a watched season is refilled as
                // unwatched, and the reverse.
                val updated = fillAllUserEpTvshow(season, userSeasons, watched.not())
                val showId = series.id
                val map = hashMapOf<String, Any>()
                // Keys are paths under the show id, for example "42/desatualizada" and
                // "42/seasons/3" when the id is 42 and the season number is 3.
                map["$showId/desatualizada"] = true
                map["$showId/seasons/$seasonNumber"] = updated
                getViewModel().saveChanges(map)
            }
        }
    }

    /**
     * True only after onCreateView has set the recycler and its adapter.
     */
    fun hasAdapter() = recyclerView?.adapter != null

    fun getViewModel() = model

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().tvshowData.observe(viewLifecycleOwner, TvShowObserver(this))
        Transformations.map(getViewModel().tvshowData) { it is ViewState.LoadingState }
            .observe(viewLifecycleOwner, SeasonLoadingObserver(this))
        getViewModel().userData.observe(viewLifecycleOwner) {
            userTvshow = it.getValue(UserTvshow::class.java)
            (recyclerView?.adapter as? SeasonsAdapter)?.userTvshow = userTvshow
        }
    }

    fun showError() = UtilityFunctions.toast(this, R.string.ops, 0, 2)

}
