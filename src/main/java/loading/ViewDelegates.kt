/*
 * Blocks are plain Views with the shimmer background and LinearLayout params; the subclasses only
 * fix width and height. LayoutViewDelegate inflates a layout instead. A delegate keeps a single
 * view, so two properties sharing one delegate get the same view, which can have only one parent.
 */
package loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import kotlin.reflect.KProperty

// The placeholder rows of br.com.telvilia.shimmer.LoadingShimmer. Each delegate makes its view on
// the first read and gives that same view after.

/** A grey block [height] pixels high, [width] wide (a LinearLayout size), below a 10 px gap. */
open class BlockViewDelegate(private val context: Context, private val width: Int, private val height: Int) {
    private val view by lazy {
        View(context).apply {
            setBackgroundResource(R.drawable.background_loading_shimmer)
            // The sizes and the 10 px top margin are raw pixels. They take effect only inside a
            // LinearLayout parent.
            layoutParams = LinearLayout.LayoutParams(width, height).apply { topMargin = 10 }
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): View = view
}

/**
 * Full width and 40 px high.
 */
class TitleViewDelegate(context: Context) : BlockViewDelegate(context, LinearLayout.LayoutParams.MATCH_PARENT, 40)

class DescriptionViewDelegate(context: Context) : BlockViewDelegate(context, LinearLayout.LayoutParams.MATCH_PARENT, 80)

class PhotoViewDelegate(context: Context) : BlockViewDelegate(context, LinearLayout.LayoutParams.MATCH_PARENT, 300)

/**
 * 120 px wide and 40 px high, a short block unlike the full-width ones.
 */
class NextViewDelegate(context: Context) : BlockViewDelegate(context, 120, 40)

/** The layout [layoutRes], inflated on the first read. */
class LayoutViewDelegate(private val context: Context, @LayoutRes private val layoutRes: Int) {
    /**
     * No parent is passed, so the root's layout_ attributes are not applied until the view is
     * added with new params.
     */
    private val view by lazy { LayoutInflater.from(context).inflate(layoutRes, null, false) }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): View = view
}
