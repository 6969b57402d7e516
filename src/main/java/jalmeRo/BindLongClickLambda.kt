package jalmeRo

import android.content.DialogInterface
import android.view.View
import br.com.zalranor.filme.R
import domain.IMedia
import lists.NegativeClickListener
import lists.YourListAdapter
import w.b.k.h

class BindLongClickLambda(private val view: View, private val holder: YourListAdapter.FavoriteViewHolder, private val media: IMedia) : (Int) ->Unit {
    override  fun invoke(idDetail:Int) {
        // Each call replaces any earlier long-click listener. idDetail must be a string resource
        // id, read when the long click fires.
        view.setOnLongClickListener { v ->
            val builder = h.a(view.context)
            builder.a.c = R.drawable.icon_agenda
            builder.a.e = media.name()
            val msg = view.resources.getString(idDetail)

            val params = builder.a
            params.g = msg
            params.j = params.a.getText(R.string.no)
            builder.a.k = NegativeClickListener
            builder.b(R.string.ok) { dialogInterface: DialogInterface, ii: Int ->
                holder.outer.onConfirm(media.id())
            }
            builder.a().show()
            // Returning true consumes the long click, so no normal click follows.
            true
        }
    }

}
