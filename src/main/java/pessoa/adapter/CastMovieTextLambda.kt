/*
 * A no-argument callback that fills a movie cast row's title with the title and its release year,
 * then swaps the spinner for the text. The holder and item are fixed when it is built, so it
 * always writes the same row.
 */
package pessoa.adapter

import domain.person.CastItem
import person.adapter.CastMovieAdapter
import rx.internal.util.UtilityFunctions
import text.util.StringHelper

class CastMovieTextLambda(
    private val holder: CastMovieAdapter.CastMovieViewHolder,
    private val item: CastItem?,
) : () -> Unit {
    /**
     * The year is the first four characters of releaseDate, so the date has to begin with a
     * four-digit year.
     */
    override fun invoke() {
        // A null or empty release date gives no suffix, so only the title shows.
        val year = if (item?.releaseDate.isNullOrEmpty()) ""
        else StringHelper.startBuilder(" - ")
            .append(item?.releaseDate?.substring(0, 4)).toString()

        // A null title becomes "", e.g. "Heat" with "1995-12-15" gives "Heat - 1995".
        holder.titleText.text = StringBuilder().append(item?.title ?: "")
            .append(year).toString()

        // Runs after the text is set.
        UtilityFunctions.hide(holder.progressBar)
        UtilityFunctions.show(holder.titleText)
    }
}
