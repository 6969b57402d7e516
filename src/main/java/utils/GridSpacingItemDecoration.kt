/*
 * Asks for more items when a downward scroll reaches the grid's last item.
 */
package utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging for a grid: when a downward scroll shows the last item, asks [onLoadMore] for the next
 * page, once for each count of items.
 */
class GridSpacingItemDecoration(private val onLoadMore: () -> Unit, private val layoutManager: GridLayoutManager) :
    RecyclerView.OnScrollListener() {

    /**
     * The item count at the last request, or 0 before any request.
     */
    private var requestedAt = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        // Example: with 20 items and item 19 visible, a downward scroll asks once and stores 20.
        // There are no further requests until the count grows past 20.
        if (dy > 0 && total > requestedAt && layoutManager.findLastVisibleItemPosition() == total - 1) {
            requestedAt = total
            onLoadMore()
        }
    }
}
