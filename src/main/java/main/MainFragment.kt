/*
 * A fragment that shows one of two pages, picked by the "aba" argument: movies (now playing and
 * upcoming) or TV shows (popular and airing today). onCreateView inflates the matching layout and
 * sets up its two horizontal lists, stored in lateinit fields. onActivityCreated then runs on that
 * view: it sets a chip group listener and observes the matching two view-model LiveData. Any other
 * value gives an empty View. In onActivityCreated, though, every value except tvshow_main takes
 * the movie branch.
 */
package main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import com.google.android.material.chip.ChipGroup
import home.MovieCheckedListener
import home.TvShowCheckedListener
import rx.internal.util.UtilityFunctions
import unnamed.MainMovieObserver
import unnamed.MainTvShowsObserver

class MainFragment : BaseFragment() {
    /**
     * It is compared with R.string ids, so the argument holds a string resource id, not text.
     */
    private val tipo: Int by UtilityFunctions.argument(this, "aba", null, 2)

    /**
     * Only the pair that matches tipo is assigned, in onCreateView. Reading one of the other pair
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tvshowTodayList: RecyclerView
    lateinit var tvshowPopularList: RecyclerView
    lateinit var upcomingMoviesList: RecyclerView
    lateinit var nowPlayingList: RecyclerView

    val model: MainViewModel by lazy {
        createViewModel(MainViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView, so requireView returns the layout inflated there for the
        // same tipo.
        if (tipo == R.string.tvshow_main)
            with(requireView()) {
                findViewById<ChipGroup>(R.id.chip_group_tvshow).setOnCheckedChangeListener(
                    TvShowCheckedListener(this@MainFragment)
                )

                // Tying observers to viewLifecycleOwner removes them when the view is destroyed,
                // so a rebuilt view doesn't collect duplicate observers. Popular is index 1 and
                // airing today is index 0.
                model.popularTv.observe(viewLifecycleOwner, MainTvShowsObserver(1, this@MainFragment))
                model.airingTodayTv.observe(viewLifecycleOwner, MainTvShowsObserver(0, this@MainFragment))
            } else
            with(requireView()) {
                findViewById<ChipGroup>(R.id.chip_group_movie).setOnCheckedChangeListener(
                    MovieCheckedListener(this@MainFragment)
                )

                // Now playing is index 0 and upcoming is index 1, the same scheme as the TV
                // branch.
                model.nowPlayingMovies.observe(viewLifecycleOwner, MainMovieObserver(0, this@MainFragment))
                model.upComingMovies.observe(viewLifecycleOwner, MainMovieObserver(1, this@MainFragment))
            }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = when (tipo) {
        R.string.filmes_main -> {
            inflater.inflate(
                R.layout.filmes_main, container,
                false
            ).apply {
                nowPlayingList =
                    findViewById<RecyclerView>(R.id.recycle_movie_now_playing_main).apply {
                        // Tells the RecyclerView that changes to the adapter's contents don't
                        // change its own size, so it can skip laying itself out again.
                        setHasFixedSize(true)
                        itemAnimator = DefaultItemAnimator()
                        // The items form a single row that scrolls sideways, in normal order.
                        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    }

                upcomingMoviesList =
                    findViewById<RecyclerView>(R.id.recycle_upcoming_movie_main).apply {
                        setHasFixedSize(true)
                        itemAnimator = DefaultItemAnimator()
                        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    }
            }
        }
        R.string.tvshow_main -> {
            inflater.inflate(R.layout.tvshow_main, container, false).apply {
                tvshowPopularList = findViewById<RecyclerView>(R.id.tvshow_popular_main).apply {
                    setHasFixedSize(true)
                    itemAnimator = DefaultItemAnimator()
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                }

                tvshowTodayList = findViewById<RecyclerView>(R.id.recycle_tvshowtoday_main).apply {
                    setHasFixedSize(true)
                    itemAnimator = DefaultItemAnimator()

                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                }
            }
        }
        else -> View(context)
    }

    override fun getFragmentType() = 1

    companion object
}
