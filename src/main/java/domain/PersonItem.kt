/*
 * A Gson-mapped person whose fields are all nullable or defaulted. The same class can therefore
 * read popular-list entries and credit entries, which carry different sets of keys.
 */
package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person in a list: an entry of person/popular (row type 1 of the persons list), or of the cast
 * or crew of a Credits answer (where character, or job, is set).
 */
@Keep
data class PersonItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile_path") val profilePath: String? = null,
    @SerializedName("known_for_department") val knownForDepartment: String? = null,
    @SerializedName("character") val character: String? = null,
    @SerializedName("job") val job: String? = null
) : ViewType, Serializable {
    /**
     * Always 1, whether the person came from a list page or from credits.
     */
    override fun getViewType(): Int = 1
}
