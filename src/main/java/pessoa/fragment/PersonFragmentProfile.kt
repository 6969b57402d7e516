/*
 * Fills the person profile page. It extends base.BaseFragment and supplies its layout through
 * getLayoutRes. After the activity is created, it subscribes a PersonProfileObserver, built with
 * this fragment, to filmesPersonLiveData rather than the person data the list tabs observe.
 */
package pessoa.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import br.com.zalranor.filme.R
import customview.TextWithTitle
import pessoa.modelview.PersonViewModel
import u5.PersonProfileObserver
import utils.kotterknife.bindView

class PersonFragmentProfile(private val layoutRes: Int = R.layout.activity_person_perfil) :
    BaseFragment() {
    private val viewModel by activityViewModels<PersonViewModel>()

    override fun getLayoutRes() = layoutRes
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.filmesPersonLiveData.observe(viewLifecycleOwner, PersonProfileObserver(this))
    }

    /**
     * These profile views are public and bound lazily, so they can be filled from outside the
     * class only while the view exists.
     */
    val birthDay: TextView by bindView(R.id.live)
    val homePage: TextView by bindView(R.id.person_homepage)
    val biografia: TextView by bindView(R.id.person_biogragia)
    val nick: TextWithTitle by bindView(R.id.nick)
    val placeOfBirth: TextWithTitle by bindView(R.id.place_of_birth)
    val imageView: ImageFilterView by bindView(R.id.image_person)
}
