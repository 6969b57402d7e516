package app.tvshow

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import tvshow.fragment.TvShowFragmentSeason

/**
 * Works as a coroutine context element under the CoroutineExceptionHandler key.
 */
class SeasonErrorHandler(private val season: TvShowFragmentSeason
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// The exception may arrive on any thread, so showError is posted to the main thread.
		Handler(Looper.getMainLooper()).post { season.showError() }
	}
}
