/*
 * Shows the movies of the person held in the activity-wide PersonViewModel. Once the view exists,
 * it loads the banner ad and subscribes a PersonMoviesObserver, built with this fragment, to the
 * person data. The bound list, progress and empty views are public, so code holding the fragment
 * can reach them.
 */
package pessoa.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import com.google.android.gms.ads.AdView
import pessoa.modelview.PersonViewModel
import u5.PersonMoviesObserver
import utils.kotterknife.bindView

class PersonFragmentMovie(private val layoutRes: Int = R.layout.activity_person_movies) :
    BaseFragment() {
    private val viewModel by activityViewModels<PersonViewModel>()
    val recyclerViewMovie: RecyclerView by bindView(R.id.recycleView_person_movies)
    override fun getLayoutId() = layoutRes
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAd(adView)
        // The observer is scoped to viewLifecycleOwner, so updates stop once this fragment's view
        // is destroyed.
        viewModel.person.observe(viewLifecycleOwner, PersonMoviesObserver(this, 0))
    }
    val progressBar: ProgressBar by bindView(R.id.progress)
    val empty: TextView by bindView(R.id.sem_filmes)
    val adView: AdView by bindView(R.id.adview)
}
