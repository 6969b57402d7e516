/*
 * Fetches one movie by id and publishes it to a LiveData. On the IO dispatcher it picks the
 * language, builds the request URL from apiConfig and suspends until the continuation given to
 * registerAndGet resumes with a Movie.
 */
package loading.api

import android.preference.PreferenceManager
import domain.Movie
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getDataMovie(cb: MutableLiveData<Movie>, movieId: Int) {
    val media = apiConfig
    val movie = withContext(Dispatchers.IO){
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(media.context)
        // The preference defaults to true, so the device locale tag, such as "pt-BR", is used
        // unless the preference is set false; in that case the language is "en".
        val language = if (sharedPreferences != null && sharedPreferences.getBoolean("pref_idioma_padrao", true)) {
            Locale.getDefault().toLanguageTag()
        } else {
            "en"
        }
        val urlBase = buildString {
            append(media.baseUrl)
            append("movie/")
            append(movieId)
            append("?api_key=")
            append(media.apiKey)
            append("&language=")
            append(language)
            append("&append_to_response=credits,videos,images,release_dates,similar&include_image_language=en,null")
        }
        // Suspends until the continuation handed to registerAndGet resumes; cb.setValue runs only after
        // that.
        suspendCancellableCoroutine<Movie> {
            registerAndGet(it, Movie::class.java, urlBase, media)
        }
    }
    // This runs back in the caller's context after withContext returns, and setValue needs the
    // main thread.
    cb.setValue(movie)
}
