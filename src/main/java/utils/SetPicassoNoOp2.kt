/*
 * Does nothing when invoked; usable wherever an empty no-argument callback fits.
 */
package utils

object SetPicassoNoOp2 : () -> Unit {
    override fun invoke() {}
}
