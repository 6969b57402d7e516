/*
 * Does nothing when invoked; usable wherever an empty no-argument callback fits.
 */
package utils

object AnimeRotationNoOp3 : () -> Unit {
    override fun invoke() {}
}
