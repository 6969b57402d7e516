/*
 * Displays a shimmer placeholder whose rows are described by ShimmerItem values. The init block
 * inflates loading_fallow_shimmer into this layout and keeps the shimmer frame and the row
 * container. setItems clears the container and turns each item into one or more views.
 * postViewDelayed then adds each view to the container on the main thread, after a delay that
 * grows with the item's position, so rows appear one after another.
 */
package br.com.telvilia.shimmer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import loading.DescriptionViewDelegate
import loading.LayoutViewDelegate
import loading.NextViewDelegate
import loading.PhotoViewDelegate
import loading.R
import loading.TitleViewDelegate

class LoadingShimmer(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * The next, title, photo and description properties read their views through these delegate
     * instances.
     */
    private val nextFactory = NextViewDelegate(context)
    private val titleFactory = TitleViewDelegate(context)
    private val photoFactory = PhotoViewDelegate(context)
    private val descriptionFactory =DescriptionViewDelegate(context)
    val next: View by nextFactory
    val title: View by titleFactory
    private val photo: View by photoFactory
    private val description: View by descriptionFactory
    private lateinit var gif: ShimmerFrameLayout
    private lateinit var container: LinearLayout
    init {
        View.inflate(context, R.layout.loading_fallow_shimmer, this)
        gif = findViewById(R.id.shimmer)
        container = findViewById(R.id.contaier_shimmer)
    }

    /**
     * Because the class is sealed, the when in setItems covers every subtype without an else
     * branch.
     */
    sealed class ShimmerItem {
        object PhotoItem : ShimmerItem()
        class LayoutItem(@LayoutRes val layoutRes: Int) : ShimmerItem() {}
        class RepeatItem(val count:Int = 5) : ShimmerItem() {}
        /**
         * Margins default to 10 on top and zero elsewhere, and they are applied as LinearLayout
         * margins in pixels.
         */
        class TextItem(val topMargin: Int = 10, val rightMargin: Int = 0, val bottomMargin: Int = 0) : ShimmerItem() {}
    }

    fun setItems(vararg items: ShimmerItem) {
        // Clears previous rows without requesting a layout pass; each delayed addView that follows
        // requests layout itself.
        container.removeAllViewsInLayout()
        items.forEachIndexed { index, item ->
            val rootView = when (item) {
                is ShimmerItem.PhotoItem -> photo
                is ShimmerItem.LayoutItem -> {
                    // A new delegate is created for each LayoutItem from that item's layout
                    // resource.
                    val view by LayoutViewDelegate(context, item.layoutRes)
                    view
                }
                is ShimmerItem.RepeatItem -> {
                    (0 until item.count).forEach {
                        val list by DescriptionViewDelegate(context)
                        postViewDelayed(list,index)
                    }
                    // Returning null skips the shared post below, since these rows were already
                    // posted.
                    null
                }
                is ShimmerItem.TextItem -> {
                    val topMargin = item.topMargin
                    val rightMargin = item.rightMargin
                    val bottomMargin = item.bottomMargin
                    val textView = TextView(context).apply {
                        setBackgroundResource(R.drawable.background_loading_shimmer)
                        // Padding and margins here are raw pixel values, not scaled by density.
                        setPadding(10, 10, 10, 10)

                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(
                            0,
                            topMargin,
                            rightMargin,
                            bottomMargin
                        )
                        this.layoutParams = layoutParams
                    }
                    textView
                }
            }
            // Only non-null results are posted; for items (PhotoItem, TextItem), the photo is
            // posted with no delay and the text row at 400 ms.
            rootView?.let { postViewDelayed(it,index) }
        }
    }

    fun postViewDelayed(view:View,index:Int) {
        // The delay is 400 ms per position, so index 0 is posted with no delay and index 3 after
        // 1200 ms.
        val delay = index * 400L
        // Posting to the main looper keeps addView on the UI thread, whatever thread calls
        // setItems.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            container.addView(view)
        }, delay)
    }
}
