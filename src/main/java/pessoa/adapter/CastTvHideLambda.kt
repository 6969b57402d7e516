/*
 * A no-argument callback for a TV cast row that sets its progress bar and then its title text to
 * GONE when invoked.
 */
package pessoa.adapter

import domain.person.CastItem
import person.adapter.CastTvAdapter
import rx.internal.util.UtilityFunctions

class CastTvHideLambda(
    private val holder: CastTvAdapter.CastTvViewHolder,
    item: CastItem,
) : () -> Unit {
    override fun invoke() {
        UtilityFunctions.hide(holder.progressBar)
        UtilityFunctions.hide(holder.titleText)
    }
}
