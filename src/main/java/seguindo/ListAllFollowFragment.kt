/*
 * Keeps the base filter, so every followed show is listed. The model is built on first use.
 */
package seguindo

/** The tab of all the followed shows, each with its next episode to watch or the last one watched. */
class ListAllFollowFragment : FollowListFragment() {

    override val model by lazy(ListAllFollowModelLambda(this))

    override val mapper = ListAllFollowObserverMapper
}
