/*
 * Asks for more data when a downward scroll nears the end of a staggered grid, using the highest
 * last-visible position over all spans.
 */
package utils

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class InfiniteScrollStaggeredListener(
    private val anuncio: () -> Unit
, private val onLoadMore: () -> Unit
, private val layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotal: Int = 0
    /**
     * Starts true with previousTotal 0, so the first downward scroll over a non-empty grid only
     * arms the trigger.
     */
    private var loading = true
    private var lastVisibleItem: Int = 0

    private var totalItemCount: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            // The last visible position over all spans.
            lastVisibleItem = layoutManager.findLastVisibleItemPositions(null).max()

            if (loading) {
                // Loading stays true until the item count grows past the count seen at the last
                // load, so each growth allows one more request.
                if (totalItemCount > previousTotal) {
                    loading = false
                    previousTotal = totalItemCount
                    Log.i("InfiniteScrollListener", "loading")
                }
            }

            // Example: with 30 items, this fires once the last visible position reaches 26.
            if (!loading && (totalItemCount - 4) <= lastVisibleItem) {
                onLoadMore()
                // Blocks further requests until the next growth in item count.
                loading = true
            }
        }
    }
}
