package seguindo

import com.google.firebase.database.DataSnapshot
import domain.UserTvshow

object ListFollowDataMapper : (Any?) -> UserTvshow? {
    override fun invoke(p1: Any?): UserTvshow? {
        // Input must be a non-null DataSnapshot, or the cast throws. Returns null when the
        // snapshot holds no value.
        return (p1 as DataSnapshot).getValue(UserTvshow::class.java)
    }

}
