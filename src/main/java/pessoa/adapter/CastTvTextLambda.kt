/*
 * A no-argument callback that writes a TV cast row's title as the show's name, a dash and the
 * first-air year. It shows the text and hides the spinner before it sets the text.
 */
package pessoa.adapter

import domain.person.CastItem
import person.adapter.CastTvAdapter
import rx.internal.util.UtilityFunctions

class CastTvTextLambda(
    private val holder: CastTvAdapter.CastTvViewHolder,
    private val item: CastItem?,
) : () -> Unit {
    override fun invoke() {
        UtilityFunctions.show(holder.titleText)
        UtilityFunctions.hide(holder.progressBar)
        // A null item or date gives an empty year. The " - " separator stays either way, e.g.
        // "Lost - 2004".
        val date = item?.firstAirDate ?: ""
        val year = if (item != null && date.isNotEmpty()) {
            // This takes the first four characters of firstAirDate, so a "yyyy-MM-dd" date gives
            // just its year.
            date.substring(0, 4)
        } else ""
        holder.titleText.text = "${item!!.name ?: ""} - $year"
    }
}
