/*
 * A no-argument callback for a movie cast row: once invoked, it sets both the title text and the
 * spinner to GONE, so the row shows neither.
 */
package pessoa.adapter

import domain.person.CastItem
import person.adapter.CastMovieAdapter
import rx.internal.util.UtilityFunctions

class CastMovieHideLambda(
    private val holder: CastMovieAdapter.CastMovieViewHolder,
    item: CastItem,
) : () -> Unit {
    /**
     * Touches only the holder's title text and progress bar.
     */
    override fun invoke() {
        UtilityFunctions.hide(holder.titleText)
        UtilityFunctions.hide(holder.progressBar)
    }
}
