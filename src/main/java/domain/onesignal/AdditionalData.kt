/*
 * Holds the extra data of a notification, with each field mapped by Gson from its JSON key. Every
 * parameter has a default, so a key missing from the JSON leaves an empty string, or -1 for the
 * position. Being Parcelable, the object can travel in Android bundles and intents: writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order.
 */
package domain.onesignal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalData(

    @SerializedName("action")
    val action: String = "",

    @SerializedName("color_top")
    val colorTop: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("idSeason")
    val idSeason: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("check")
    val check: String = "",

    @SerializedName("lista_id")
    val listId: String = "",

    @SerializedName("sinopse")
    val sinopse: String = "",

    @SerializedName("youtube_key")
    val youtubeKey: String = "",

    @SerializedName("url")
    val url: String = "",

    @SerializedName("posicao")
    val position: Int = -1

) : Parcelable{

    /**
     * Ten strings followed by one Int, in constructor order; createFromParcel reads them back
     * positionally, so adding or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(colorTop)
        parcel.writeString(id)
        parcel.writeString(idSeason)
        parcel.writeString(name)
        parcel.writeString(check)
        parcel.writeString(listId)
        parcel.writeString(sinopse)
        parcel.writeString(youtubeKey)
        parcel.writeString(url)
        parcel.writeInt(position)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalData> {
        override fun createFromParcel(parcel: Parcel): AdditionalData {
            // Each readString is asserted non-null, so if a null string was written, unparcelling
            // throws instead of producing a null field.
            return AdditionalData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdditionalData?> {
            return arrayOfNulls(size)
        }
    }
}
