/*
 * Copies each non-null list emitted by the LiveData into the fragment's ads property and ignores
 * null.
 */
package movie.observers

import lista.movie.fragment.MoviesFragment

import androidx.lifecycle.Observer

class MoviesListObserver(
    val fragment: MoviesFragment
): Observer<Any?> {
    override fun onChanged(list: Any?) {
        (list as List<*>?)?.let { fragment.ads = it }
    }
}
