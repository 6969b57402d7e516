package main

import home.MainActivityObserver

class SetObserversAction(private val arg: MainActivityObserver): () -> Unit {
    /**
     * Starts all three fetches again on the activity's view model.
     */
    override fun invoke() {
        val activity = arg.activity
        with(activity.model) {
            fetchTopo()
            fetchPopularTv()
            fetchUpComingMovie()
        }
    }
}
