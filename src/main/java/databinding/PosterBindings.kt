/*
 * Four ViewBinding types for the poster screens. The first three only hold whatever views they are
 * constructed with and do no lookup or type check of their own, so a wrong view passed in goes
 * unnoticed. Only PosterItemBinding inflates and resolves its own views, for use as a list item.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import br.com.zalranor.filme.R
import com.google.android.gms.ads.AdView
import com.viewpagerindicator.LinePageIndicator

// Version B's view bindings of the poster layouts (the callers look the views up themselves).

/** activity_scroll_poster */
class ScrollPosterBinding(override val root: LinearLayout, val indicator: LinePageIndicator, val pager: ViewPager) : ViewBinding

/** poster_grid */
class PosterGridBinding(override val root: ConstraintLayout, val adviewPoster: AdView, val rcGrid: RecyclerView) : ViewBinding

/** page_scroll_image */
class PageScrollImageBinding(
    override val root: ConstraintLayout,
    val groupBtnPoster: Group,
    val imgPosterScroll: ImageView,
    val salvar: ImageView,
    val sharedPoster: ImageView
) : ViewBinding

/** poster_grid_image, one poster of the grid */
class PosterItemBinding(override val root: FrameLayout) : ViewBinding {
    val imgPosterGrid: ImageView = root.findViewById(R.id.img_poster_grid)
    val progressPosterGrid: ProgressBar = root.findViewById(R.id.progress_poster_grid)

    companion object {
        // With a RecyclerView parent, attach must be false. The parent supplies the layout params,
        // and RecyclerView adds the item itself. With attach true, inflate would return the parent
        // instead of the FrameLayout, and this cast would fail.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PosterItemBinding(inflater.inflate(R.layout.poster_grid_image, parent, attach) as FrameLayout)
    }
}
