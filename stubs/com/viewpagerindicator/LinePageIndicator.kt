// Stand-in for Jake Wharton's ViewPagerIndicator LinePageIndicator (served only for the old support library's
// ViewPager): one short line per page of the bound ViewPager, the current one drawn solid.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class LinePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), ViewPager.OnPageChangeListener {
    private var pager: ViewPager? = null
    private var current = 0
    private val paint = Paint().apply { strokeWidth = 4 * resources.displayMetrics.density }

    fun setViewPager(view: ViewPager) {
        pager?.removeOnPageChangeListener(this)
        pager = view.apply { addOnPageChangeListener(this@LinePageIndicator) }
        invalidate()
    }

    fun setCurrentItem(item: Int) {
        // An unbound pager throws NullPointerException here; the library throws
        // IllegalStateException.
        pager!!.currentItem = item
        current = item
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: return
        // Sizes and colours are fixed here; the library reads line width, gap and colours from
        // attributes.
        val line = 12 * resources.displayMetrics.density
        val y = height / 2f
        var x = (width - count * line * 1.5f) / 2
        for (page in 0 until count) {
            paint.color = if (page == current) 0xFFFFFFFF.toInt() else 0x88FFFFFF.toInt()
            canvas.drawLine(x, y, x + line, y, paint)
            x += line * 1.5f
        }
    }

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
