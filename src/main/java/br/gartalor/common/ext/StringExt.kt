/*
 * Guard helper: a string of only spaces is not empty, so it still runs the block.
 */
package br.gartalor.common.ext

/** Runs [block] unless the string is null or empty. */
fun String?.checkIfEmptyOrNull(block: () -> Unit) {
    if (!isNullOrEmpty()) block()
}
