/*
 * As a no-argument callback, makes a crew row's progress bar invisible, writes its title with a
 * year suffix, then passes the title text to UtilityFunctions.show.
 */
package pessoa.adapter

import android.view.View
import domain.person.CrewItem
import person.adapter.CrewAdapter
import rx.internal.util.UtilityFunctions

class CrewTextLambda(
    private val holder: CrewAdapter.CrewViewHolder,
    private val item: CrewItem?,
) : () -> Unit {
    override fun invoke() {
        holder.progressBar.visibility = View.INVISIBLE
        // A null item fails this check, so the else branch writes "null -", since formatYear(null)
        // yields "-".
        if (item?.mediaType == "tv") {
            val year = CrewYearFormatter.formatYear(item?.firstAirDate)
            holder.titleText.text = "${item?.name} $year"
        } else {
            val year = CrewYearFormatter.formatYear(item?.releaseDate)
            holder.titleText.text = "${item?.title} $year"
        }
        UtilityFunctions.show(holder.titleText)
    }
}
