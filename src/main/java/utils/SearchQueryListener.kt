/*
 * Reacts to search view text: a submit restores the menu icon to full opacity and opens
 * SearchMultiActivity with the query under the "query" extra, while each change of two or more
 * characters loads page 1 of results and shows them in the dialog's recycler.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import search.SearchMultiAdapter
import br.com.zalranor.filme.R
import busca.SearchMultiActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import search.SearchMultiLoader
import androidx.appcompat.app.AlertDialog

class SearchQueryListener(val dialog: AlertDialog, val menuItem: MenuItem?, val activity: Activity) :
    SearchView.OnQueryTextListener {

    /**
     * Latest launched search, kept so the next qualifying change can cancel it.
     */
    private var search: Job? = null

    override fun onQueryTextSubmit(query: String): Boolean {
        menuItem?.icon?.alpha = 255
        activity.startActivity(Intent(activity, SearchMultiActivity::class.java)
            .also { it.putExtra("query", query) } )
        // Returning false lets the SearchView also carry out its default submit action.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The length check alone decides: "a" is skipped, "ab" searches; shorter text leaves
        // earlier results and any running search untouched.
        if(newText.isNotEmpty() && newText.length >= 2){
            // Each qualifying change cancels the search before it and launches its own main-thread
            // coroutine, and failures go to SearchExceptionHandler.
            search?.cancel()
            search = GlobalScope.launch(Dispatchers.Main + SupervisorJob() + SearchExceptionHandler(CoroutineExceptionHandler, this@SearchQueryListener)) {
                SearchMultiLoader(activity).loadSearchMulti(newText, 1).also {
                    // If the dialog has no such recycler, the loaded results are dropped without
                    // error.
                    dialog.findViewById<RecyclerView>(R.id.layout_search_multi_recycler)?.apply {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(activity)
                        // Each finished search replaces the adapter, so the list shows only the
                        // newest results.
                        adapter = SearchMultiAdapter(activity, it)
                    }
                }
            }
        }
        return false
    }
}
