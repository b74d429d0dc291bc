/*
 * Holds a dialog's texts and dismiss behaviour and carries them through a Parcel. Each text may be
 * given as a string or as a string resource id, and both fields of each pair are stored. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them: first the
 * three flags, then the text and resource id for the first-level content, the second-level
 * content, the negative button and the positive button.
 */
package us.zoom.zapp.customview.dialog.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ZappDialogParams(
    var autoDismissOnNegativeButtonClick: Boolean = true,
    var autoDismissOnPositiveButtonClick: Boolean = true,
    var canceledOnTouchOutside: Boolean? = null,

    var firstLevelContentText: String? = null,
    @StringRes
    var firstLevelContentTextResId: Int? = null,

    var secondLevelContentText: String? = null,
    @StringRes
    var secondLevelContentTextResId: Int? = null,

    var negativeButtonText: String? = null,
    @StringRes
    var negativeButtonTextResId: Int? = null,

    var positiveButtonText: String? = null,
    @StringRes
    var positiveButtonTextResId: Int? = null
) : Parcelable {

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, which this companion provides.
     */
    companion object CREATOR : Parcelable.Creator<ZappDialogParams> {
        override fun createFromParcel(parcel: Parcel): ZappDialogParams {
            return ZappDialogParams(parcel)
        }

        override fun newArray(size: Int): Array<ZappDialogParams?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeValue(autoDismissOnNegativeButtonClick)
        writeValue(autoDismissOnPositiveButtonClick)
        writeValue(canceledOnTouchOutside)

        writeString(firstLevelContentText)
        writeValue(firstLevelContentTextResId)

        writeString(secondLevelContentText)
        writeValue(secondLevelContentTextResId)

        writeString(negativeButtonText)
        writeValue(negativeButtonTextResId)

        writeString(positiveButtonText)
        writeValue(positiveButtonTextResId)
    }

}
