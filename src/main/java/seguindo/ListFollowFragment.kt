/*
 * Lists only follows whose chosen episode is unwatched. A watched one comes back only when every
 * recorded episode is watched.
 */
package seguindo

import domain.UserEp

/** The tab of the followed shows that have an episode left to watch, each listed with it. */
class ListFollowFragment : FollowListFragment() {

    override val model by lazy(ListFollowModelLambda(this))

    override val mapper = ListFollowDataMapper

    override fun lists(episode: UserEp) = !episode.isAssistido
}
