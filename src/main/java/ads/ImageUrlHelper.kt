/*
 * Maps a size index to a size segment and builds the image base URL from it; callers append the
 * image's own path.
 */
package ads

import android.content.Context

/** Where TMDB's images are, by size. */
object ImageUrlHelper {
    /**
     * getSetting clamps its index into this array: 3 gives "w342", 9 gives "original" and -1 gives
     * "w92".
     */
    private val SIZES = arrayOf("w92", "w154", "w185", "w342", "w500", "w780", "w1280", "original")

    /** The image size with index [size]: 3 for list posters, 7 for the full image. */
    @JvmStatic
    fun getSetting(context: Context?, size: Int): String = SIZES[size.coerceIn(SIZES.indices)]

    @JvmStatic
    fun getBaseUrl(size: String): String = "https://image.tmdb.org/t/p/$size"
}
