/*
 * Runs multi searches page by page in the view model's scope and publishes every outcome as a
 * state on results. search starts at page 1, and loadMore fetches later pages.
 */
package busca

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import applicaton.BaseViewModel
import domain.search.SearchMulti
import kotlinx.coroutines.launch
import search.SearchMultiLoader

/**
 * The pages of a multi search: each loaded page, the empty state when the first page finds
 * nothing, or the error.
 */
class SearchMultiModelView(app: Application) : BaseViewModel(app) {
    private val loader = SearchMultiLoader(app)

    val results = MutableLiveData<ViewState<SearchMulti>>()

    fun search(query: String?) = loadMore(query, 1)

    /**
     * Each call launches its own coroutine, so results holds whichever request finishes last.
     */
    fun loadMore(query: String?, page: Int) {
        viewModelScope.launch {
            results.value = try {
                // A null query is sent as an empty string.
                val multi = loader.loadSearchMulti(query.orEmpty(), page)
                // Only an empty first page means no results. An empty later page, such as page 3
                // with no items, still arrives as a loaded state.
                if (page == 1 && multi.results.isEmpty()) ViewState.EmptyState else ViewState.LoadedState(multi)
            } catch (e: Exception) {
                // The failure is published as a state, so the coroutine itself does not fail.
                ViewState.ErrorState(e)
            }
        }
    }
}
