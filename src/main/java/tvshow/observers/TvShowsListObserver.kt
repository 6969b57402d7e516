/*
 * Stores each non-null emitted list as the fragment's ads and ignores null.
 */
package tvshow.observers

import androidx.lifecycle.Observer

class TvShowsListObserver(
    val fragment: TvShowsFragment
): Observer<Any?> {
    override fun onChanged(list: Any?) {
        (list as List<*>?)?.let { fragment.ads = it }
    }
}
