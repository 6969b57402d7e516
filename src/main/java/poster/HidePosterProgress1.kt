package poster

import app.poster.PosterGridAdapter
import domain.PostersItem
import utils.hideProgressBar

/**
 * A function type, so it can be passed as a no-argument callback.
 */
internal class HidePosterProgress1(val holder: PosterGridAdapter.PosterViewHolder, item: PostersItem): () -> Unit {

    override fun invoke() {
        holder.progressBar.hideProgressBar()

    }
}
