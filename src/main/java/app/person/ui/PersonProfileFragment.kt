/*
 * Shows a person's profile. The fragment gets the PersonViewModel scoped to its host activity, so
 * sibling fragments of that activity share the same instance. Once the activity is created, it
 * passes each person update to a PersonProfileObserver built with the fragment itself, which can
 * then reach the public bound views declared below.
 */
package app.person.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider

import applicaton.BaseFragment

import br.com.zalranor.filme.R

import pessoa.modelview.PersonViewModel

import rx.internal.util.UtilityFunctions

class PersonProfileFragment(
    @LayoutRes private val layoutId: Int = R.layout.activity_person_perfil
): BaseFragment() {

    /**
     * Lazy, so requireActivity() runs only on first use after attachment; called before the
     * fragment is attached, it would throw IllegalStateException.
     */
    private val model: PersonViewModel by lazy { ViewModelProvider(requireActivity()).get(PersonViewModel::class.java) }

    override fun getLayoutId(): Int = layoutId

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner, so updates arrive only while the view is at least started,
        // and the observer is removed when the view is destroyed.
        model.person.observe(viewLifecycleOwner, PersonProfileObserver(this))
    }

    override fun release() {

    }

    val birthDay by UtilityFunctions.bindView<TextView>(this, R.id.birthday)
    val dead by UtilityFunctions.bindView<TextView>(this, R.id.dead)
    val homePage by UtilityFunctions.bindView<TextView>(this, R.id.person_homepage)
    val biografia by UtilityFunctions.bindView<TextView>(this, R.id.person_biogragia)
    val aka by UtilityFunctions.bindView<TextView>(this, R.id.aka)
    val conhecido by UtilityFunctions.bindView<TextView>(this, R.id.conhecido)
    val placeOfBirth by UtilityFunctions.bindView<TextView>(this, R.id.place_of_birth)
    val imageView by UtilityFunctions.bindView<ImageView>(this, R.id.image_person)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
