/*
 * Each getProduction call starts a coroutine in viewModelScope, so the request is cancelled with
 * the model. The flow holds only the state of the latest answer, which replaces the previous one.
 */
package production.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import api.AdsApi
import applicaton.BaseViewModel
import domain.Company
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import loading.api.LoadingMedia
import loading.api.getCompany

/** The company screen's data: each page of the company's titles, as it loads (null before the first). */
class ProductionViewModel(app: Application) : BaseViewModel(app) {
    private val loadingMedia = LoadingMedia(AdsApi(app))

    val productionState = MutableStateFlow<ViewState<Company>?>(null)

    /** Loads page [page] of the titles of company [id]. */
    fun getProduction(id: Int, page: Int) {
        // Calls made close together run at once, so the state left in the flow is that of
        // whichever request finishes last.
        viewModelScope.launch { productionState.value = loadingMedia.getCompany(id, page) }
    }
}
