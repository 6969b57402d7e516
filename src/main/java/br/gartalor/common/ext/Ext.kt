/*
 * Null-check helper: the block does not receive the value and runs only when the value exists.
 */
package br.gartalor.common.ext

/** Runs [block] when this value is not null. */
inline fun <T> T?.ifNotNull(block: () -> Unit) {
    if (this != null) block()
}
