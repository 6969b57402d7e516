package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A TMDB guest session (authentication/guest_session/new), under which ratings are sent. */
@Keep
data class GuestSession(@SerializedName("guest_session_id") val guestSessionId: String? = null)
