/*
 * Shows a TV show's details, with a follow button driven by the activity-scoped TvShowViewModel.
 * The click listeners in this package read the lateinit series and model fields, so both must be
 * set before any click. Following goes through the repository's toggle with add and remove
 * callbacks that update the button and hide the progress bar.
 */
package app.tvshow

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import domain.Imdb
import domain.tvshow.Tvshow
import elenco.WorksActivity
import rx.internal.util.UtilityFunctions
import tvshow.viewmodel.TvShowViewModel
import unnamed.ifHasValue
import utils.enums.EnumTypeMedia

class TvShowFragment(private val layoutId: Int = R.layout.tvshow_info) : BaseFragment() {

    companion object {
        /**
         * Static accessors for outside callers; each throws if its lateinit field is not yet set.
         */
        @JvmStatic fun tvShowOf(fragment: TvShowFragment) = fragment.series
        @JvmStatic fun imdbDataOf(fragment: TvShowFragment) = fragment.imdb
        @JvmStatic fun modelOf(fragment: TvShowFragment) = fragment.model
    }


    /**
     * Assigned only in onViewCreated, so the follow click handler from onCreateView relies on it
     * being set by click time.
     */
    internal lateinit var model: TvShowViewModel

    internal lateinit var series: Tvshow

    internal lateinit var imdb: Imdb

    private var scrollOffset: Float = 0f


    /**
     * Nullable because the layout may lack progress_temporadas; the follow callbacks and dialog
     * listeners hide it.
     */
    internal var progressBar: ProgressBar? = null

    val color: Int by UtilityFunctions.argument(this, "color_top", null, 2)


    override fun getLayoutId(): Int = layoutId

    /**
     * Shared by the cast and crew listeners, which differ only in the work code passed.
     */
    internal fun startWorksActivity(work: Int) {
        val intent = Intent(requireContext(), WorksActivity::class.java)
        intent.putExtra("name", series.name)
        intent.putExtra("id", series.id)
        intent.putExtra("mediatype", EnumTypeMedia.TV)
        intent.putExtra("tvseason", series.numberOfSeasons)
        intent.putExtra("work", work)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(layoutId, container, false)

        progressBar = view.findViewById(R.id.progress_temporadas)

        // Shows the progress bar before the toggle; the callbacks and dialogs are what hide it
        // again.
        view.findViewById<Button>(R.id.seguir)?.setOnClickListener {
            progressBar?.let { UtilityFunctions.show(it) }

            model.repository.toggleFollow(
                model.userSource,
                FollowAddCallback(this),
                FollowRemoveCallback(this),
                series.id
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope makes this instance the one other fragments in the same activity also
        // get.
        model = ViewModelProvider(requireActivity()).get(TvShowViewModel::class.java)

        model.tvshowData.observe(viewLifecycleOwner, TvshowDataObserver(this))

        // When loading ends the follow button is disabled. Its text becomes sem_login if
        // pref_idioma_padrao is true (the default), otherwise only once series is set.
        model.isLoading.observe(viewLifecycleOwner, Observer {
            if (!it) {
                this.view?.findViewById<Button>(R.id.seguir)?.isEnabled = false
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_idioma_padrao", true)) {
                    this.view?.findViewById<Button>(R.id.seguir)?.text = resources.getText(R.string.sem_login)
                } else {
                    ifHasValue(::series.isInitialized) {
                        this.view?.findViewById<Button>(R.id.seguir)?.text = resources.getText(R.string.sem_login)
                    }
                }
            }
        })

        model.imdbData.observe(viewLifecycleOwner, Observer {
            UtilityFunctions.handleState(it, requireActivity(),
                {},
                {
                    // Only the second lambda acts, storing the delivered value in imdb.
                    imdb = it
                }, null, null, 24)
        })
    }

}
