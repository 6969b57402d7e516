/*
 * Shows the photos of the shared person. After the activity is created, it hands this fragment and
 * the value 1 to a PersonPhotosObserver listening on the view model's person. It exposes the list,
 * empty text and progress bar publicly.
 */
package pessoa.fragment

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import filme.activity.PersonPhotosObserver
import pessoa.modelview.PersonViewModel
import utils.kotterknife.bindView

class PersonFragmentPhoto(private val layoutRes: Int = R.layout.activity_person_imagem) :
    BaseFragment() {
    /**
     * Activity-scoped, so every person tab shares this instance and reads the same
     * person.
     */
    private val viewModel by activityViewModels<PersonViewModel>()
    /**
     * bindView resolves this on first access, so read it only after the fragment's view exists.
     */
    val recyclerViewImagem: RecyclerView by bindView(R.id.recycleView_person_imagem)
    val empty: TextView by bindView(R.id.empty_pics)
    val progressBar: ProgressBar by bindView(R.id.progress)
    override fun getLayoutId() = layoutRes
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.person.observe(viewLifecycleOwner, PersonPhotosObserver(this, 1))
    }
}
