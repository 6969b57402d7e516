/*
 * Watches the person view model's state. When the state is loaded, it writes each detail into its
 * labelled text view on the fragment and loads the photo. Loading and error states, and null,
 * leave the tab as it is.
 */
package app.person.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import applicaton.BaseViewModel
import br.com.zalranor.filme.R
import domain.person.Person
import rx.internal.util.UtilityFunctions

/** Fills the profile tab with the loaded person; a detail the person lacks is hidden. */
internal class PersonProfileObserver<T>(private val fragment: PersonProfileFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        val state = it as BaseViewModel.ViewState<*>?
        if (state is BaseViewModel.ViewState.LoadedState<*>) {
            // A loaded state here must hold a Person; any other data throws.
            val person = state.data as Person
            with(fragment) {
                show(birthDay, R.string.nascimento, person.birthday)
                show(dead, R.string.falecimento, person.deathday)
                show(homePage, R.string.site, person.homepage)
                show(biografia, R.string.biografia, person.biography)
                // For example, ["A", "B"] shows "A, B"; an empty list joins to "" and its view is
                // hidden, just as for null.
                show(aka, R.string.tambem_conhecido, person.alsoKnownAs?.joinToString(", "))
                show(conhecido, R.string.conhecido_por, person.knownForDepartment)
                show(placeOfBirth, R.string.local_nascimento, person.placeOfBirth)
                UtilityFunctions.loadImage(imageView, person.profilePath, 4, null, null, 0, 28)
            }
        }
    }

    private fun show(view: TextView, label: Int, value: String?) {
        // The label resource is a format string that takes the value as its argument; a blank or
        // null value hides the view instead.
        if (value.isNullOrBlank()) UtilityFunctions.hide(view)
        else view.text = fragment.getString(label, value)
    }
}
