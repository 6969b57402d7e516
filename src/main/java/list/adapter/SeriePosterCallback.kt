/*
 * A Picasso callback for one TV poster load. Either outcome hides the row's progress bar, and a
 * failure also shows the title.
 */
package list.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import br.com.zalranor.filme.ViewIds

import domain.ListaItemSerie

import com.squareup.picasso.Callback

/**
 * serie may be null. onError then still shows the title, with its text unchanged.
 */
class SeriePosterCallback(
   private val itemView: View,
   holder: SerieItemFactory.SerieViewHolder,
   private val serie: ListaItemSerie?) : Callback {

    // Image loaded: hide the progress bar
    override fun onSuccess() {
        // The nullable lookup means a row without progress_filmes_lista is skipped with no error.
        itemView.findViewById<ProgressBar?>(ViewIds.progress_filmes_lista)?.visibility = View.GONE

    }

    // Image failed: show the title with the first air year instead
    override fun onError(e: Exception?) {
        itemView.findViewById<ProgressBar?>(ViewIds.progress_filmes_lista)?.visibility = View.GONE
        // At least four characters are needed so subSequence(0, 4) can take the year; otherwise
        // the title text is left as is.
        if (!serie?.firstAirDate.isNullOrEmpty() && serie?.firstAirDate?.length!! > 3){
            // Example: name "Dark" with firstAirDate "2019-05-12" becomes "Dark - 2019".
            itemView.findViewById<TextView>(ViewIds.title_filmes_lista).text = "${serie?.name} - ${serie?.firstAirDate?.subSequence(0, 4)}"
        }
        // The title shows even when no year was added.
        itemView.findViewById<TextView>(ViewIds.title_filmes_lista).visibility = View.VISIBLE
    }
}
