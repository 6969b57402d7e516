/*
 * Callback that, when invoked, hides the progress bar inside the held view, then shows its title
 * view and fills it with the media name, reversing what BindHideProgressLambda hides.
 */
package jalmeRo

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import br.com.zalranor.filme.ViewIds
import domain.IMedia
import lists.YourListAdapter
import rx.internal.util.UtilityFunctions

class BindShowTitleLambda(private val view: View, holder: YourListAdapter.FavoriteViewHolder, private val media: IMedia) : () -> Unit {
    override  fun invoke() {
        UtilityFunctions.hide(view.findViewById<ProgressBar>(ViewIds.progress))
        with(view.findViewById<TextView>(ViewIds.title)) {
            UtilityFunctions.show(this)
            text = media.name()
        }
    }

}
