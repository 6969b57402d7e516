/*
 * Observes a person's loading state for the photos tab. A loaded Person gets a grid layout and a
 * ProfileImageAdapter of its non-null profile images, or the empty view when there are none,
 * including when images is null. The progress bar is hidden for every state, even the loading one.
 */
package filme.activity

import androidx.lifecycle.Observer
import applicaton.BaseViewModel
import domain.person.Person
import person.adapter.ProfileImageAdapter
import pessoa.fragment.PersonFragmentPhoto
import rx.internal.util.UtilityFunctions

/**
 * Shows the person's photos in a grid, or the empty text. [tab] is the number the fragment gives
 * its observer.
 */
class PersonPhotosObserver<T>(private val fragment: PersonFragmentPhoto, tab: Int) : Observer<T> {
    override fun onChanged(it: T?) {
        val state = it as BaseViewModel.ViewState<*>?
        if (state is BaseViewModel.ViewState.LoadedState<*>) {
            val person = state.data as Person
            UtilityFunctions.setGridLayout(fragment.recyclerViewImagem, 0, 1)
            val photos = person.images?.profiles.orEmpty().filterNotNull()
            if (photos.isEmpty()) UtilityFunctions.show(fragment.empty)
            else fragment.recyclerViewImagem.adapter = ProfileImageAdapter(fragment.requireActivity(), photos, person.name)
        }
        UtilityFunctions.hide(fragment.progressBar)
    }
}
