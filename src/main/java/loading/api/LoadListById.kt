/*
 * Launches a standalone load of one list page and writes the outcome into the caller's LiveData.
 */
package loading.api

import androidx.lifecycle.MutableLiveData
import applicaton.BaseViewModel.ViewState
import domain.movie.ListaFilmes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Loads page [page] of the TMDB list [id] into [callback]: its loaded state, or its error state
 * when the request fails.
 */
fun LoadingMedia.loadListById(callback: MutableLiveData<ViewState<*>>, id: String, page: Int) {
    // GlobalScope ties the load to no lifecycle. It runs on Main, so writing callback.value
    // directly is allowed.
    GlobalScope.launch(Dispatchers.Main + MainThreadExceptionHandler(callback)) {
        // A local LiveData collects the page, which is read as soon as getMovieList returns.
        val lista = MutableLiveData<ListaFilmes>()
        getMovieList(lista, id, page)
        // If getMovieList set nothing, LoadedState wraps null.
        callback.value = ViewState.LoadedState(lista.value)
    }
}
