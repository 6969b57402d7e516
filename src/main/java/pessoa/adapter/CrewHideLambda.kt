/*
 * As a no-argument callback, passes a crew row's title text and then its progress bar to
 * UtilityFunctions.hide.
 */
package pessoa.adapter

import domain.person.CrewItem
import person.adapter.CrewAdapter
import rx.internal.util.UtilityFunctions

class CrewHideLambda(
    private val holder: CrewAdapter.CrewViewHolder,
    item: CrewItem?,
) : () -> Unit {
    override fun invoke() {
        UtilityFunctions.hide(holder.titleText)
        UtilityFunctions.hide(holder.progressBar)
    }
}
