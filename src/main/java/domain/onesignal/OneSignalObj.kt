/*
 * Wraps a Notification with a completion flag and parcels both. The flag goes first as an int,
 * then the notification's fields inline, and the creator reads them back in that order.
 */
package domain.onesignal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OneSignalObj(
    @SerializedName("isComplete")
    var isComplete: Boolean = false,
    @SerializedName("notification")
    var notification: Notification = Notification()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isComplete) 1 else 0)
        notification.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class OneSignalObjCreator : Parcelable.Creator<OneSignalObj> {
        override fun createFromParcel(data: Parcel): OneSignalObj {
            // Any nonzero int reads back as true; the writer only emits 1 or 0.
            return OneSignalObj(
                data.readInt() != 0,
                Notification.CREATOR.createFromParcel(data)
            )
        }

        override fun newArray(size: Int): Array<OneSignalObj?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OneSignalObj> = OneSignalObjCreator()
    }
}
