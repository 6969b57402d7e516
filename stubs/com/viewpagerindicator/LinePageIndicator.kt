// Stand-in for ViewPagerIndicator's LinePageIndicator (com.viewpagerindicator, not served for AndroidX):
// one short line per page of its ViewPager, the current page's line in full colour.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class LinePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var pager: ViewPager? = null
    private val paint = Paint().apply { strokeWidth = 4 * resources.displayMetrics.density }

    fun setViewPager(view: ViewPager) {
        pager = view
        view.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    fun setCurrentItem(item: Int) {
        pager!!.currentItem = item
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: return
        val width = 12 * resources.displayMetrics.density
        val start = (getWidth() - count * 2 * width) / 2
        for (i in 0 until count) {
            paint.color = if (i == pager!!.currentItem) Color.WHITE else Color.GRAY
            val x = start + i * 2 * width
            canvas.drawLine(x, height / 2f, x + width, height / 2f, paint)
        }
    }
}
