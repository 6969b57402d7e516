package domain.person

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * TMDB person details (person/{id}?append_to_response=combined_credits,images,...).
 */
@Keep
data class Person(
    @SerializedName("name") val name: String? = null,
    @SerializedName("combined_credits") val combinedCredits: CombinedCredits? = null,
    @SerializedName("images") val images: Images? = null
) : Serializable
