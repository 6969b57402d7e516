/*
 * Shows a full-screen dialog whose search field loads combined search results while the user
 * types, and opens SearchMultiActivity when a query is submitted. Each text change of two or more
 * characters cancels the previous request and launches a coroutine on the main thread under the
 * searches job. That coroutine then fills the dialog's recycler with a SearchMultiAdapter. The
 * dialog must be shown before its views are looked up, and the dismiss listener receives the
 * searches job and the menu item.
 */
@file:JvmName("Dialogs")

package br.com.gartalor

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gartalor.common.ext.ifNotNull
import search.SearchMultiLoader
import domain.search.SearchMulti
import busca.SearchMultiActivity
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.SearchMultiAdapter

fun dialogSearch(activity: Activity, menuItem: MenuItem?, query: String? = null) {
    val view = activity.layoutInflater.inflate(R.layout.layout_search_multi, null)

    // The fullscreen translucent theme lets the dialog cover the whole screen with no title bar.
    val builder = AlertDialog.Builder(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)

    builder.setView(view)

    builder.setCancelable(true)

    val dialog = builder.create()
    // Parent of the dialog's searches, cancelled when it closes.
    val searches = SupervisorJob()
    dialog.setOnDismissListener(SearchDismissListener(activity, menuItem, searches))

    // Dim the menu icon while the search dialog is open
    menuItem.ifNotNull {
        // Alpha runs from 0 to 255, so 10 leaves the icon barely visible.
        menuItem!!.icon.alpha = 10
    }

    // AlertDialog installs its content view only when it is shown, so the findViewById calls below
    // would return null if they were moved above this line.
    dialog.show()

    val search = dialog.findViewById<SearchView>(R.id.layout_search_multi_search)

    search?.let {
        with(it) {
            setIconifiedByDefault(false)
            isFocusable = true
            setIconified(false)
            requestFocusFromTouch()

            setOnCloseListener(SearchCloseListener(dialog))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Holds the latest load so that the next text change can cancel it.
                var request: Job? = null

                override fun onQueryTextSubmit(query: String): Boolean {
                    menuItem?.icon?.alpha = 255

                    val intent = Intent(activity, SearchMultiActivity::class.java)
                    intent.putExtra("query", query)

                    activity.startActivity(intent)

                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Text shorter than two characters fetches nothing; every longer change cancels
                    // the search before it and starts its own request for page 1.
                    if (newText.isNotEmpty() && newText.length >= 2) {
                        request?.cancel()
                        // Because the parent is a SupervisorJob, a failed load does not cancel the
                        // loads started after it.
                        request = GlobalScope.launch(Dispatchers.Main + searches + SearchErrorHandler(activity)) {
                            val multi: SearchMulti = SearchMultiLoader(activity).loadSearchMulti(newText, 1)

                            val recycler = dialog.findViewById<RecyclerView>(R.id.layout_search_multi_recycler)

                            recycler?.run {
                                setHasFixedSize(true)
                                layoutManager = LinearLayoutManager(activity)
                                // Each finished load replaces the adapter, so the list shows the
                                // result set of the newest completed request.
                                adapter = SearchMultiAdapter(activity, multi)
                            }
                        }
                    }

                    return false
                }
            })
            // Text typed on the screen that opened the search goes on in the field.
            setQuery(query, false)
        }
    }

}
