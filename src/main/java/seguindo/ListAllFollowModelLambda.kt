/*
 * Supplies a FallowModel from the given ListAllFollowFragment's createViewModel.
 */
package seguindo

class ListAllFollowModelLambda (private val scope : ListAllFollowFragment) : ()-> FallowModel {
    override fun invoke(): FallowModel {
        return scope.createViewModel(FallowModel::class.java)
    }

}
