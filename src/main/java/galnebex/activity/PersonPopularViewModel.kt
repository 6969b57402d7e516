/*
 * Fetches one page of TMDB's popular people per load call, each in viewModelScope. request is
 * handed the continuation and resumes it with a ViewState. Pages arrive one after another in
 * personPopular, so an observer sees each page rather than the whole list.
 */
package galnebex.activity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiConfig
import applicaton.BaseViewModel
import domain.PersonPopular
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** The pages of popular people, each as the state of its request. */
class PersonPopularViewModel(app: Application) : BaseViewModel(app) {
    private val api = ApiConfig(app)

    val personPopular = MutableLiveData<ViewState<PersonPopular>>()

    fun load(page: Int) {
        viewModelScope.launch {
            personPopular.value = suspendCancellableCoroutine<ViewState<PersonPopular>> {
                // The page number goes straight into the query; the key and language come from the
                // API settings.
                api.request("${api.baseUrl}person/popular?api_key=${api.apiKey}&language=${api.language}&page=$page",
                    PersonPopular::class.java, 1, it)
            }
        }
    }
}
