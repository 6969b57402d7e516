/*
 * Supplies a FallowModel by calling createViewModel on the given ListFollowFragment.
 */
package seguindo

class ListFollowModelLambda ( private val scope : ListFollowFragment) :()-> FallowModel  {

    override fun invoke(): FallowModel {
        return scope.createViewModel(FallowModel::class.java)
    }
}
