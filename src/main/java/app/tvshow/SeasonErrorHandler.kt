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
		// The exception may arrive on any thread, so showError is posted to the main thread. A
		// screen left meanwhile has no context to show it in.
		Handler(Looper.getMainLooper()).post { if (season.isAdded) season.showError() }
	}
}
