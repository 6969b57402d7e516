/*
 * Does nothing when invoked; usable wherever an empty no-argument callback fits.
 */
package utils

object SetPicassoWithCacheAndHolderNoOp1 : () -> Unit {
    override fun invoke() {}
}
