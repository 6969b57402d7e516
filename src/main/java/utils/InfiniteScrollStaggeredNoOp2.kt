/*
 * Does nothing when invoked; usable wherever an empty no-argument callback fits.
 */
package utils

object InfiniteScrollStaggeredNoOp2 : () -> Unit {
    override fun invoke() {}
}
