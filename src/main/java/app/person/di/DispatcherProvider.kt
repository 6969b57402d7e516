/*
 * Supplies the IO dispatcher for the person screen's background work.
 */
package app.person.di

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The dispatchers the person screen's work runs on. */
class DispatcherProvider {
    fun io(): CoroutineContext = Dispatchers.IO
}
