/*
 * Pairs each media kind with the lowercase key string that its getMediaName override returns.
 */
package loading.firebase

enum class TypeMediaFireBase {
    TVSHOW {
        override fun getMediaName(): String {
            return "tvshow"
        }
    },
    MOVIE {
        override fun getMediaName(): String {
            return "movie"
        }
    };

    abstract fun getMediaName(): String
}
