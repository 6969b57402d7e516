/*
 * Wraps the list of profile images returned by Gson, comparing and hashing by that list's content.
 */
package domain.person

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Images : Serializable {

    @SerializedName("profiles")
    val profiles: List<ProfilesItem?>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Images) return false

        return profiles == other.profiles
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, like null properties in the other classes.
        return profiles?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Images(profiles=$profiles)"
    }
}
