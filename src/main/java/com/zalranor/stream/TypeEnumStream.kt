/*
 * Three content kinds; the adapters below branch on them to build watch links.
 */
package com.zalranor.stream

enum class TypeEnumStream {
    MOVIE,
    TV,
    EP
}
