/*
 * Accepts an exception and does nothing with it when invoked.
 */
package utils

object ResolverErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {}
}
