/*
 * Keeps the activity's ResultAdapter list in step with the search state. Each loaded page is
 * appended, and the activity's page counter moves past it, so the next request asks for the
 * following page. The loading row is one shared object, which lets remove find and drop it before
 * a page's results are added.
 */
package search

import androidx.lifecycle.Observer
import app.search.adapter.ResultAdapter
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import busca.SearchMultiActivity
import busca.SearchMultiObserverAction
import domain.ViewType
import domain.search.SearchMulti
import rx.internal.util.UtilityFunctions

/**
 * Adds each loaded page of results to the list, with the loading row at its end while more pages
 * remain, and sets the activity's next page; tells when nothing was found, and offers a retry on
 * failure.
 */
class SearchMultiObserver(val activity: SearchMultiActivity) : Observer<ViewState<SearchMulti>> {

    override fun onChanged(state: ViewState<SearchMulti>) {
        // The cast needs the list to already have a ResultAdapter. The observer changes that
        // adapter's items directly.
        val adapter = activity.recyclerView.adapter as ResultAdapter
        when (state) {
            is ViewState.LoadedState -> {
                val multi = state.data
                // Page 1 again (a retry) starts the list over.
                if (multi.page == 1) adapter.items.clear()
                // remove drops the first match, which is the single loading row left at the end by
                // the previous page.
                adapter.items.remove(LOADING)
                adapter.items.addAll(multi.results)
                // For example, page 2 of 5 ends with the loading row, while page 5 of 5 ends
                // without it.
                if (multi.page < multi.totalPages) adapter.items.add(LOADING)
                adapter.notifyDataSetChanged()
                activity.page = multi.page + 1
            }
            is ViewState.EmptyState -> UtilityFunctions.toast(activity, R.string.busca_sem_resultado, 0, 2)
            is ViewState.ErrorState -> activity.snack(activity.findViewById(ViewIds.adView), SearchMultiObserverAction(this))
            else -> {}
        }
    }

    companion object {
        /** The loading row, the type ResultAdapter draws with LoadingItemFactory. */
        val LOADING = object : ViewType {
            override fun getViewType() = 0
        }
    }
}
