/*
 * Asks for more data when a downward scroll nears the end of a linear list, at most once per
 * growth in item count.
 */
package utils

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val onLoadMore: () -> Unit, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotal: Int = 0
    /**
     * Starts true with previousTotal 0, so the first downward scroll over a non-empty list only
     * arms the trigger.
     */
    private var loading = true
    private var visibleThreshold = 3
    private var lastVisibleItem: Int = 0
    private var visibleItemCount: Int = 0

    private var totalItemCount: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            visibleItemCount = recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            if (loading) {
                // Loading ends only when the adapter reports more items than at the last load, so
                // a load that adds nothing never re-arms the trigger.
                if (totalItemCount > previousTotal) {
                    loading = false
                    previousTotal = totalItemCount
                }
            }
            // Example: 20 items, 5 attached children, last visible 12: 15 <= 15, so the load
            // fires.
            if (!loading && (totalItemCount - visibleItemCount)
                <= (lastVisibleItem + visibleThreshold)
            ) {
                Log.i("InfiniteScrollListener", "End reached")
                onLoadMore()
                loading = true
            }
        }
    }
}
