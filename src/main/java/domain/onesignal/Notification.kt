/*
 * Holds one push notification's fields, filled by Gson from the JSON keys named in
 * @SerializedName, and flattens them into an Android Parcel and back. writeToParcel emits the
 * fields in a fixed sequence, and NotificationCreator.createFromParcel rebuilds the object by
 * reading that same sequence, so the two must always be edited together. The button list and
 * AdditionalData hand off to their own writeToParcel and CREATOR, so their bytes sit inline in the
 * same parcel.
 */
package domain.onesignal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("actionButtons")
    var actionButtons: List<ButtonNotification> = listOf(),
    @SerializedName("additionalData")
    var additionalData: AdditionalData = AdditionalData(),
    @SerializedName("androidNotificationId")
    var androidNotificationId: Int = 0,
    @SerializedName("bigPicture")
    var bigPicture: String = "",
    @SerializedName("body")
    var body: String = "",
    @SerializedName("fromProjectNumber")
    var fromProjectNumber: String = "",
    @SerializedName("largeIcon")
    var largeIcon: String = "",
    @SerializedName("lockScreenVisibility")
    var lockScreenVisibility: Int = 0,
    @SerializedName("notificationId")
    var notificationId: String = "",
    @SerializedName("priority")
    var priority: Int = 0,
    @SerializedName("rawPayload")
    var rawPayload: String = "",
    @SerializedName("smallIconAccentColor")
    var smallIconAccentColor: String = "",
    @SerializedName("templateId")
    var templateId: String = "",
    @SerializedName("templateName")
    var templateName: String = "",
    @SerializedName("title")
    var title: String = ""
) : Parcelable {

    /**
     * The write order is the wire format: a length-prefixed button list, then AdditionalData, then
     * the plain fields in declaration order. Adding or reordering a write without the matching
     * read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many button records follow; with two buttons the parcel
        // holds 2 and then both button records back to back.
        parcel.writeInt(actionButtons.size)
        actionButtons.forEach { it.writeToParcel(parcel, 0) }
        additionalData.writeToParcel(parcel, 0)
        parcel.writeInt(androidNotificationId)
        parcel.writeString(bigPicture)
        parcel.writeString(body)
        parcel.writeString(fromProjectNumber)
        parcel.writeString(largeIcon)
        parcel.writeInt(lockScreenVisibility)
        parcel.writeString(notificationId)
        parcel.writeInt(priority)
        parcel.writeString(rawPayload)
        parcel.writeString(smallIconAccentColor)
        parcel.writeString(templateId)
        parcel.writeString(templateName)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NotificationCreator : Parcelable.Creator<Notification> {
        override fun createFromParcel(data: Parcel): Notification {
            // Kotlin evaluates these arguments left to right, so the positional reads line up with
            // the write order. Each readString is asserted non-null, which matches the writer
            // because every String property here is non-nullable.
            return Notification(
                mutableListOf<ButtonNotification>().apply {
                    repeat(data.readInt()) {
                        add(ButtonNotification.CREATOR.createFromParcel(data))
                    }
                },
                AdditionalData.CREATOR.createFromParcel(data),
                data.readInt(),
                data.readString()!!,
                data.readString()!!,
                data.readString()!!,
                data.readString()!!,
                data.readInt(),
                data.readString()!!,
                data.readInt(),
                data.readString()!!,
                data.readString()!!,
                data.readString()!!,
                data.readString()!!,
                data.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
    }
}
