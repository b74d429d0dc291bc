/*
 * Models a share source as one of three sealed variants (normal, whiteboard, docs), each holding
 * an instance type, a share source id and a presenter id. Each variant goes through an Android
 * Parcel by writing the three fields in the order int, long, long, which its CREATOR reads back in
 * the same order. In every variant, equality and hashing use only the instance type and share
 * source id, so objects that differ only in presenter id count as equal.
 */
package us.zoom.meeting.sharesource.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import us.zoom.meeting.sharesource.ShareSourceManager

sealed class ShareSourceInfo(
    val instanceType: Int,
    val shareSourceId: Long,
    val presenterId: Long
) : Parcelable {

    /**
     * Prints the base fields by position after the runtime subclass name, for example
     * WhiteboardShare(1, 42, 7); NormalShare replaces this with a form that names each field.
     */
    override fun toString(): String {
        return "${javaClass.simpleName}($instanceType, $shareSourceId, $presenterId)"
    }

    data class NormalShare @JvmOverloads constructor(
        private val _instanceType: Int,
        private val _shareSourceId: Long,
        private val _presenterId: Long = ShareSourceManager.INSTANCE.api?.findSourceId(_instanceType, _shareSourceId) ?: 0
    ) : ShareSourceInfo(_instanceType, _shareSourceId, _presenterId),
        Parcelable {

        /**
         * The write order must match createFromParcel, because Parcel values are read back by
         * position and not by name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(_instanceType)
            parcel.writeLong(_shareSourceId)
            parcel.writeLong(_presenterId)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            // Presenter id is ignored, so NormalShare(1, 42, 7) equals NormalShare(1, 42, 9); the
            // other object's values are read through the base-class properties, which hold the
            // same numbers.
            return this === other || (other is NormalShare && _instanceType == other.instanceType && _shareSourceId == other.shareSourceId)
        }

        override fun hashCode(): Int {
            // Hashes exactly the two fields that equals compares, so equal objects always land in
            // the same hash bucket.
            return Objects.hash(_instanceType, _shareSourceId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NormalShare> {
                override fun createFromParcel(parcel: Parcel) =
                    NormalShare(parcel.readInt(), parcel.readLong(), parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<NormalShare>(size)
            }
        }

        override fun toString() = "NormalShare(_instanceType=$_instanceType, _shareSourceId=$_shareSourceId, _presenterId=$_presenterId)"
    }

    class WhiteboardShare(
        private val _instanceType: Int,
        private val _shareSourceId: Long,
        private val _presenterId: Long
    ) : ShareSourceInfo(_instanceType, _shareSourceId, _presenterId),
        Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(_instanceType)
            parcel.writeLong(_shareSourceId)
            parcel.writeLong(_presenterId)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            // The type check means a WhiteboardShare never equals a NormalShare or DocsShare, even
            // when both ids match.
            return this === other || (other is WhiteboardShare && _instanceType == other.instanceType && _shareSourceId == other.shareSourceId)
        }

        override fun hashCode(): Int {
            return Objects.hash(_instanceType, _shareSourceId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WhiteboardShare> {
                override fun createFromParcel(parcel: Parcel) =
                    WhiteboardShare(parcel.readInt(), parcel.readLong(), parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<WhiteboardShare>(size)
            }
        }
    }

    class DocsShare(
        private val _instanceType: Int,
        private val _shareSourceId: Long,
        private val _presenterId: Long
    ) : ShareSourceInfo(_instanceType, _shareSourceId, _presenterId),
        Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(_instanceType)
            parcel.writeLong(_shareSourceId)
            parcel.writeLong(_presenterId)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            // Uses the same two-field rule as the other variants, with the presenter id ignored.
            return this === other || (other is DocsShare && _instanceType == other.instanceType && _shareSourceId == other.shareSourceId)
        }

        override fun hashCode(): Int {
            return Objects.hash(_instanceType, _shareSourceId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DocsShare> {
                override fun createFromParcel(parcel: Parcel) =
                    DocsShare(parcel.readInt(), parcel.readLong(), parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<DocsShare>(size)
            }
        }
    }
}
