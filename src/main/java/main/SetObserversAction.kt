/*
 * An action that makes the observer's activity's view model fetch its three tab lists in order.
 */
package main

import home.MainActivityObserver

class SetObserversAction(private val observer: MainActivityObserver): () -> Unit {
    override fun invoke() {
        with(observer.activity.model) {
            fetchTopo()
            fetchPopularTv()
            fetchUpComingMovie()
        }
    }
}
