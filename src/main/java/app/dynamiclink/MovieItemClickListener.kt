/*
 * Opens MovieDetailsActivity for a clicked search result, passing its id, its title and a poster
 * colour from UtilityFunctions.imageColor. The bound item must be a SearchResult, or the cast
 * throws.
 */
package app.dynamiclink

import android.content.Intent
import android.view.View
import domain.ViewType
import domain.search.SearchResult
import filme.activity.MovieDetailsActivity
import rx.internal.util.UtilityFunctions

class MovieItemClickListener(private val view: View, private val holder: SearchMultiViewHolder, private val viewType: ViewType): View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.context
        val intent = Intent(view.context, MovieDetailsActivity::class.java)
        intent.putExtra("color_top", UtilityFunctions.imageColor(holder.poster))
        intent.putExtra("id", (viewType as SearchResult).id)
        intent.putExtra("nome_filme", viewType.title)
        context.startActivity(intent)
    }
}
