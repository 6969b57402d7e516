/*
 * Deferred action that puts the followed show's nome into the row's follow_title TextView, then
 * passes that view to UtilityFunctions.show.
 */
package seguindo

import android.view.View
import android.widget.TextView
import br.com.zalranor.filme.ViewIds
import domain.UserTvshow
import rx.internal.util.UtilityFunctions

class FollowTitleLambda(private val itemView:View, holder: FallowAllRecycleAdapter.SeguindoViewHolder, private val tvshow: UserTvshow):()->Unit  {
    override fun invoke() {
        UtilityFunctions.show(itemView.findViewById<TextView>(ViewIds.follow_title).apply {
            text=tvshow.nome
        })
    }

}
