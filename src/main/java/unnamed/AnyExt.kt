/*
 * Runs a block when a flag is true or, for the Boolean? receiver, whenever the value is not null,
 * whatever that value is.
 */
package unnamed

/** Runs [block] when [condition] holds. */
fun runIf(condition: Boolean, block: () -> Unit) {
    if (condition) block()
}

/** Runs [block] when [hasValue] holds. */
fun ifHasValue(hasValue: Boolean, block: () -> Unit) = runIf(hasValue, block)

/** Runs [block] when this value is there. */
fun Boolean?.ifHasValue(block: () -> Unit) = runIf(this != null, block)
