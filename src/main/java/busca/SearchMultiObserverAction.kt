/*
 * Runs the activity's search again with its query when invoked.
 */
package busca

import search.SearchMultiObserver

class SearchMultiObserverAction(val observer: SearchMultiObserver): () -> Unit {

    override fun invoke() {
        observer.activity.model.search(
            observer.activity.query
        )
    }
}
