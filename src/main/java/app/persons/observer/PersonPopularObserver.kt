package app.persons.observer

import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.PersonAdapter
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.ViewIds
import domain.PersonPopular
import galnebex.activity.PersonPopularActivity
import androidx.lifecycle.Observer

class PersonPopularObserver<T>(private val activity: PersonPopularActivity) : Observer<T> {

    override fun onChanged(value: T) {
        // A null or unmatched state falls through and is ignored.
        when (val viewState = value as ViewState<*>?) {
            is ViewState.LoadedState<*> -> {
                val data = viewState.data as PersonPopular
                activity.page = data.page
                val totalPages = data.totalPages

                val recycleView =
                    activity.findViewById(ViewIds.recycleView_person_popular) as RecyclerView

                val adapter = recycleView.adapter as PersonAdapter

                val results = data.results.orEmpty()

                // Replace the trailing loading item with the new page and append it again
                with(adapter) {
                    // Relies on the list ending with the loading row. E.g. with 21 items, index
                    // 20 is removed, the page's people are added, and the loading row is appended
                    // last again unless this was the last page.
                    val loadingRow = this.items.size - 1
                    this.items.removeAt(loadingRow)
                    this.notifyItemRemoved(loadingRow)
                    for (person in results) {
                        this.items.add(person)
                    }
                    if (data.page < totalPages) this.items.add(this.loadingType)
                    this.notifyItemRangeInserted(loadingRow, this.items.size - loadingRow)
                }

                // page is set from the response first, so this moves it to the one after.
                activity.page++
            }
            is ViewState.ErrorState -> {
                activity.ops()
            }
            else -> {}
        }
    }

}
