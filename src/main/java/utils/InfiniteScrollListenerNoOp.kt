package utils

object InfiniteScrollListenerNoOp : () -> Unit {
    /**
     * Does nothing; an empty action for a required load callback.
     */
    override fun invoke() {}
}
