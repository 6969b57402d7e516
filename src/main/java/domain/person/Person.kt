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
    @SerializedName("images") val images: Images? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("deathday") val deathday: String? = null,
    @SerializedName("homepage") val homepage: String? = null,
    @SerializedName("biography") val biography: String? = null,
    @SerializedName("also_known_as") val alsoKnownAs: List<String>? = null,
    @SerializedName("known_for_department") val knownForDepartment: String? = null,
    @SerializedName("place_of_birth") val placeOfBirth: String? = null,
    @SerializedName("profile_path") val profilePath: String? = null
) : Serializable
