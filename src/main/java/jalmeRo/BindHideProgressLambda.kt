/*
 * Callback that, when invoked, finds the progress bar and the title inside the held view and
 * passes each to UtilityFunctions.hide.
 */
package jalmeRo

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import br.com.zalranor.filme.ViewIds
import rx.internal.util.UtilityFunctions

class BindHideProgressLambda(private val view: View) : () -> Unit {
    override  fun invoke() {
        with(view) {
            UtilityFunctions.hide(findViewById<ProgressBar>(ViewIds.progress))
            UtilityFunctions.hide(findViewById<TextView>(ViewIds.title))
        }
    }

}
