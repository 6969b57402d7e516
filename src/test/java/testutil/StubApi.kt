package testutil

import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import tmdbstub.TmdbStubServer

/**
 * Starts the web API stand-in on 127.0.0.1 ([port] 0: any free one), points the app's API settings
 * at it and gives Picasso its provider, as the system would.
 */
fun serveApi(port: Int = 0): TmdbStubServer {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    System.setProperty("tmdb.key", "test-key")
    System.setProperty("omdb.key", "test-key")
    return TmdbStubServer().start(port).also {
        System.setProperty("tmdb.url", it.baseUrl + "3/")
        System.setProperty("omdb.url", it.baseUrl + "omdb/")
        System.setProperty("reelgood.url", it.baseUrl + "reelgood/v3.0/")
    }
}

/** Runs the main looper until [check] holds, for about five seconds at most. */
fun until(check: () -> Boolean) {
    // Runs 100 rounds of an idle followed by a 50 ms sleep. On timeout it returns without failing,
    // leaving the caller's assert to catch it.
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (check()) return
        Thread.sleep(50)
    }
}

/** Counts the rows that [adapter]'s notifications announce from now on, which match its item count while each change is told. */
fun announced(adapter: RecyclerView.Adapter<*>): () -> Int {
    // onChanged resets to itemCount, and inserts and removals adjust by n, so 2 rows plus an
    // insert of 3 gives 5. Change and move notifications leave the count as it is.
    var count = adapter.itemCount
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { count = adapter.itemCount }
        override fun onItemRangeInserted(start: Int, n: Int) { count += n }
        override fun onItemRangeRemoved(start: Int, n: Int) { count -= n }
    })
    return { count }
}
