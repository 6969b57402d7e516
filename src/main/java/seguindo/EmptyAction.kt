/*
 * A no-op ()->Unit callback; invoking it does nothing.
 */
package seguindo

object EmptyAction :()->Unit  {
    override fun invoke() {

    }
}
