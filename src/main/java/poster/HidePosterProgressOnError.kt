/*
 * An error callback for a poster grid cell that hides the cell's progress bar through the
 * hideProgressBar extension.
 */
package poster

import app.poster.PosterGridAdapter
import utils.hideProgressBar

/**
 * A function type, so it can be passed as a no-argument callback.
 */
internal class HidePosterProgressOnError(val holder: PosterGridAdapter.PosterViewHolder): () -> Unit {

    override fun invoke() {
        holder.progressBar.hideProgressBar()
    }
}
