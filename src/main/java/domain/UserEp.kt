package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in user's state of one episode, kept in the database under
 * <show>/seasons/<n>/userEps/<pos>. Fields are var and every parameter has a default, so a
 * snapshot can be mapped onto it; Java callers use setNota(float) and setAssistido(boolean).
 */
@Keep
data class UserEp(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("seasonNumber") var seasonNumber: Int = 0,
    @SerializedName("episodeNumber") var episodeNumber: Int = 0,
    @SerializedName("assistido") var isAssistido: Boolean = false,
    @SerializedName("nota") var nota: Float = 0f,
    @SerializedName("title") var title: String? = null,
    @SerializedName("dataEstreia") var dataEstreia: String? = null
) : Serializable
