package domain.person

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One profile image of a person. Serializable, as the list travels in an Intent.
 */
@Keep
data class ProfilesItem(
    @SerializedName("file_path") val filePath: String? = null
) : Serializable
