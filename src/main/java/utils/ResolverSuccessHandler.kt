/*
 * Accepts a success flag and ignores it, doing nothing when invoked.
 */
package utils

object ResolverSuccessHandler : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {}
}
