/*
 * A Gson-mapped list entry that exposes its fields through IMedia, so the user's lists can be
 * handled through the interface.
 */
package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A movie or show in one of the user's lists, as the movie and show screens keep it: its TMDB id,
 * its title and its poster path. Fields are var with defaults, so a snapshot can be mapped onto it.
 */
@Keep
data class UserMedia(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("poster") var poster: String? = null
) : IMedia {
    /**
     * These are functions, not getters, so they coexist with the getId and getTitle that the JVM
     * generates for the properties.
     */
    override fun id() = id
    override fun name() = title
}
