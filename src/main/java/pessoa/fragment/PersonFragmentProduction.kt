/*
 * Shows the crew credits of the shared person. Once the activity is created, a PersonCrewsObserver
 * built with this fragment listens on the view model's person. showCrews turns a crew list into
 * either the empty message or a CrewAdapter on the list.
 */
package pessoa.fragment

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import domain.person.CrewItem
import com.google.android.gms.ads.AdView
import filme.activity.PersonCrewsObserver
import person.adapter.CrewAdapter
import pessoa.modelview.PersonViewModel
import utils.hideProgressBar
import utils.kotterknife.bindView
import utils.showEmptyView

class PersonFragmentProduction(private val layoutRes: Int = R.layout.activity_person_crews) :
    BaseFragment() {
    private val viewModel by activityViewModels<PersonViewModel>()
    override fun getLayoutId() = layoutRes
    val recyclerViewCrews: RecyclerView by bindView(R.id.recycleView_person_crews)
    val adView: AdView by bindView(R.id.adView)
    val progressBar: ProgressBar by bindView(R.id.progress)
    val empty: TextView by bindView(R.id.empty)
    /**
     * The progress bar is hidden in every case. A null or empty list, say 0 items, only reveals
     * the empty text and leaves the list without an adapter. A list of 3 items becomes a
     * CrewAdapter tied to the host activity.
     */
    fun showCrews(list: List<CrewItem>?) {
        progressBar.hideProgressBar()
        if (list.isNullOrEmpty()) empty.showEmptyView()
        else recyclerViewCrews.adapter = CrewAdapter(requireActivity(), list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.person.observe(viewLifecycleOwner, PersonCrewsObserver(this, 2))
    }
}
