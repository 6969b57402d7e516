/*
 * Invoking this callback with a string resource id installs a long-click listener on the held
 * view. Each long press opens a dialog titled with the media name, with that string as its
 * message. Confirming calls holder.outer.onConfirm with the media id.
 */
package jalmeRo

import android.view.View
import androidx.appcompat.app.AlertDialog
import br.com.zalranor.filme.R
import domain.IMedia
import lists.NegativeClickListener
import lists.YourListAdapter

class BindLongClickLambda(private val view: View, private val holder: YourListAdapter.FavoriteViewHolder, private val media: IMedia) : (Int) ->Unit {
    override  fun invoke(idDetail:Int) {
        view.setOnLongClickListener {
            val builder = AlertDialog.Builder(view.context)
            builder.setIcon(R.drawable.icon_agenda)
            builder.setTitle(media.name())
            // The id is resolved on each long press, not when invoke runs, so an unknown id fails
            // only at press time.
            val msg = view.resources.getString(idDetail)

            builder.setMessage(msg)
            builder.setNegativeButton(R.string.no, NegativeClickListener)
            builder.setPositiveButton(R.string.ok) { _, _ ->
                holder.outer.onConfirm(media.id())
            }
            builder.create().show()
            // Returning true marks the long press as handled, so no ordinary click follows it.
            true
        }
    }

}
