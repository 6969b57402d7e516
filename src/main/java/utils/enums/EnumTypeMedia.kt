/*
 * Two title kinds, each with its TMDB path name.
 */
package utils.enums

/**
 * The kind of a title, sent to the screens that list its credits; value is its TMDB path name.
 */
enum class EnumTypeMedia(val value: String) {
    MOVIE("movie"),
    TV("tv")
}
