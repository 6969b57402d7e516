/*
 * Describes a notification button by its id, text and icon, mapped by Gson, with empty strings for
 * absent keys. Its Parcelable methods write and read the three strings in the same fixed order,
 * which must stay matched.
 */
package domain.onesignal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonNotification(

    @SerializedName("id")
    var actionButtons: String = "",

    @SerializedName("text")
    var label: String = "",

    @SerializedName("icon")
    var icon: String = ""

) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionButtons)
        parcel.writeString(label)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonNotification> {
        /**
         * Reads in the order writeToParcel wrote (actionButtons, label, icon); a null string read
         * back throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): ButtonNotification {
            return ButtonNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ButtonNotification?> {
            return arrayOfNulls(size)
        }
    }
}
