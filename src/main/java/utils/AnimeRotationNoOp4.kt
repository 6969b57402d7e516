/*
 * Does nothing when invoked; usable wherever an empty no-argument callback fits.
 */
package utils

object AnimeRotationNoOp4 : () -> Unit {
    override fun invoke() {}
}
