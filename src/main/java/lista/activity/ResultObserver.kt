/*
 * Appends a fetched page to the activity's grid adapter and moves the activity's page counter past
 * it.
 */
package lista.activity

import br.gartalor.models.domain.list.Listv4
import lista.adapter.ListsAdapterDelegate

internal class ResultObserver(val activity: ListGenericActivity) : Function1<Listv4, Unit> {
    override fun invoke(result: Listv4) {
        val adapter =
                activity.rc.adapter as ListsAdapterDelegate
        adapter.addItems(result.results, result.totalResults)
        // The next request asks for the page after the one received; for example, receiving page 2
        // sets page to 3.
        activity.page = result.page + 1

    }
}
