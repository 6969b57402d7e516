/*
 * Three media kinds, each paired with its lowercase string value.
 */
package br.gartalor.common.enums

enum class EnumTypeMedia(val value: String) {
    MOVIE("movie"),
    TV("tv"),
    PERSON("person")
}
