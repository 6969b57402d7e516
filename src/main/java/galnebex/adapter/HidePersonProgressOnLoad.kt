/*
 * Hides the ProgressBar with the progress id inside view when invoked, as a callback that takes no
 * arguments.
 */
package galnebex.adapter

import android.view.View
import android.widget.ProgressBar
import br.com.zalranor.filme.ViewIds
import utils.hideProgressBar

/**
 * A function type, so it can be passed as a no-argument callback.
 */
internal class HidePersonProgressOnLoad(val view: View) : () -> Unit {

    override fun invoke() {
        // Looked up on every call, so it acts on the view's current progress child.
        view.findViewById<ProgressBar>(ViewIds.progress).hideProgressBar()
    }
}
