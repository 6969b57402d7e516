/*
 * Reads a UserTvshow from a DataSnapshot; any other argument, including null, fails the cast.
 */
package seguindo

import com.google.firebase.database.DataSnapshot
import domain.UserTvshow

object ListFollowDataMapper : (Any?) -> UserTvshow? {
    override fun invoke(snapshot: Any?): UserTvshow? {
        return (snapshot as DataSnapshot).getValue(UserTvshow::class.java)
    }

}
