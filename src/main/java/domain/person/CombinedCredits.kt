/*
 * Groups a person's cast and crew credit lists as read by Gson. Equality and hashing go through
 * List, which in turn uses the equals and hashCode of CastItem and CrewItem for each element.
 */
package domain.person

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CombinedCredits : Serializable {

    @SerializedName("cast")
    val cast: List<CastItem?>? = null

    @SerializedName("crew")
    val crew: List<CrewItem?>? = null

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is CombinedCredits) {
                this.cast == other.cast && this.crew == other.crew
            } else false
        } else true
    }

    /**
     * A null list contributes 0, so an object with both lists null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = cast.hashCode()
        result = 31 * result + crew.hashCode()
        return result
    }

    override fun toString(): String {
        return "CombinedCredits(cast=$cast, crew=$crew)"
    }
}
