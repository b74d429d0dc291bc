/*
 * Parcelable launch parameters for an SMS session. They hold the ids of the session, a message, a
 * preview message and a scheduled message, along with the recipient and sender numbers, the match
 * flags, and any draft text and image paths. writeToParcel and the CREATOR's createFromParcel must
 * move all twelve fields in the same order, with booleans carried as ints. equals and hashCode are
 * written by hand: two lists that CollectionUtils.isListEmpty accepts count as the same, and image
 * lists are compared only by their first path.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.os.Parcel
import android.os.Parcelable
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils

/**
 * isNeedMatchSession is the only flag that defaults to true. Every field is a var, so an instance
 * stored as a hash key or set element must not be changed while stored.
 */
data class SmsLaunchSessionParam(
    var sessionId: String? = null,
    var msgId: String? = null,
    var preViewMsgId: String? = null,
    var preViewMsgIsLocal: Boolean = false,
    var toNumbers: ArrayList<String>? = null,
    var senderNumber: String? = null,
    var isNeedMatchSenderNumber: Boolean = false,
    var isNeedMatchSession: Boolean = true,
    var scheduleMessageId: String? = null,
    var scheduleMessageIsAllMode: Boolean = false,
    var inputMessageText: String? = null,
    var inputImagePathList: List<String>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SmsLaunchSessionParam> {
        override fun createFromParcel(parcel: Parcel): SmsLaunchSessionParam {
            // Reads the fields in exactly the order writeToParcel writes them. Any non-zero int
            // reads back as true, and a list written as null comes back null from
            // createStringArrayList.
            return SmsLaunchSessionParam(
                sessionId = parcel.readString(),
                msgId = parcel.readString(),
                preViewMsgId = parcel.readString(),
                preViewMsgIsLocal = parcel.readInt() != 0,
                toNumbers = parcel.createStringArrayList(),
                senderNumber = parcel.readString(),
                isNeedMatchSenderNumber = parcel.readInt() != 0,
                isNeedMatchSession = parcel.readInt() != 0,
                scheduleMessageId = parcel.readString(),
                scheduleMessageIsAllMode = parcel.readInt() != 0,
                inputMessageText = parcel.readString(),
                inputImagePathList = parcel.createStringArrayList()
            )
        }

        /**
         * Required by the Parcelable.Creator contract; every slot starts null.
         */
        override fun newArray(size: Int): Array<SmsLaunchSessionParam?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Zero, because the parcel carries only strings, ints and string lists, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is SmsLaunchSessionParam) {

            // toNumbers is compared element by element in order, so the same numbers in a
            // different order make the objects unequal.
            val isToNumberSame = if (CollectionUtils.isListEmpty(toNumbers) && CollectionUtils.isListEmpty(other.toNumbers)) {
                true // 两个list都为空，为相同到对象（情况1）
            } else if (!CollectionUtils.isListEmpty(toNumbers) && !CollectionUtils.isListEmpty(other.toNumbers)) {
                toNumbers == other.toNumbers //  两个list都不为空，并且内部元素都相同为相同的对象（情况2）
            } else {
                false //  另外一种为，有一个为空，其他一个不为空（情况3）
            }

            // For example, ["a.jpg", "b.jpg"] and ["a.jpg", "c.jpg"] count as the same, since only
            // index 0 is checked; the list lengths are ignored too.
            val isInputImagPathListSame = if (CollectionUtils.isListEmpty(inputImagePathList) && CollectionUtils.isListEmpty(other.inputImagePathList)) {
                true // 两个list都为空，为相同到对象（情况1）
            } else if (!CollectionUtils.isListEmpty(inputImagePathList) && !CollectionUtils.isListEmpty(other.inputImagePathList)) {
                val firstItem = inputImagePathList?.get(0)  //  两个list都不为空，并且第一个元素相同为相同的对象（情况2）
                StringUtils.isSameString(
                    firstItem,
                    other.inputImagePathList?.get(0)
                )
            } else {
                false  //  另外一种为，有一个为空，其他一个不为空（情况3）
            }
            // inputMessageText uses plain ==, unlike the other strings, so a null text and an
            // empty text are unequal here.
            return StringUtils.isSameString(sessionId, other.sessionId) &&
                    StringUtils.isSameString(preViewMsgId, other.preViewMsgId) &&
                    preViewMsgIsLocal == other.preViewMsgIsLocal &&
                    StringUtils.isSameString(msgId, other.msgId) &&
                    isToNumberSame &&
                    StringUtils.isSameString(senderNumber, other.senderNumber) &&
                    isNeedMatchSenderNumber == other.isNeedMatchSenderNumber &&
                    isNeedMatchSession == other.isNeedMatchSession &&
                    StringUtils.isSameString(scheduleMessageId, other.scheduleMessageId) &&
                    scheduleMessageIsAllMode == other.scheduleMessageIsAllMode &&
                    inputMessageText == other.inputMessageText &&
                    isInputImagPathListSame
        }
        return false
    }

    /**
     * Folds every field in declaration order with multiplier 31. A null or empty list contributes
     * 0, and the image list hashes only its first path.
     */
    override fun hashCode(): Int {
        var result = sessionId?.hashCode() ?: 0
        result = 31 * result + (msgId?.hashCode() ?: 0)
        result = 31 * result + (preViewMsgId?.hashCode() ?: 0)
        result = 31 * result + preViewMsgIsLocal.hashCode()
        // An empty list's own hashCode is 1, not 0, so the isListEmpty check sends the empty case
        // to 0 like null; objects that equals treats as the same then hash alike.
        result = 31 * result + (if (CollectionUtils.isListEmpty(toNumbers)) 0 else toNumbers?.hashCode() ?: 0)
        result = 31 * result + (senderNumber?.hashCode() ?: 0)
        result = 31 * result + isNeedMatchSenderNumber.hashCode()
        result = 31 * result + isNeedMatchSession.hashCode()
        result = 31 * result + (scheduleMessageId?.hashCode() ?: 0)
        result = 31 * result + scheduleMessageIsAllMode.hashCode()
        result = 31 * result + (inputMessageText?.hashCode() ?: 0)
        // Hashing only the first path matches equals. Hashing the whole list would give different
        // hashes to objects that equals calls the same.
        result = 31 * result + (if (CollectionUtils.isListEmpty(inputImagePathList)) 0 else inputImagePathList?.get(0)?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SmsLaunchSessionParam(sessionId=$sessionId, msgId=$msgId, preViewMsgId=$preViewMsgId, preViewMsgIsLocal=$preViewMsgIsLocal, toNumbers=$toNumbers, senderNumber=$senderNumber, isNeedMatchSenderNumber=$isNeedMatchSenderNumber, isNeedMatchSession=$isNeedMatchSession, scheduleMessageId=$scheduleMessageId, scheduleMessageIsAllMode=$scheduleMessageIsAllMode, inputMessageText=$inputMessageText, inputImagePathList=$inputImagePathList)"
    }

    /**
     * A field added here needs a matching read at the same position in createFromParcel, or every
     * later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(msgId)
        parcel.writeString(preViewMsgId)
        parcel.writeInt(if (preViewMsgIsLocal) 1 else 0)
        parcel.writeStringList(toNumbers)
        parcel.writeString(senderNumber)
        parcel.writeInt(if (isNeedMatchSenderNumber) 1 else 0)
        parcel.writeInt(if (isNeedMatchSession) 1 else 0)
        parcel.writeString(scheduleMessageId)
        parcel.writeInt(if (scheduleMessageIsAllMode) 1 else 0)
        parcel.writeString(inputMessageText)
        parcel.writeStringList(inputImagePathList)
    }
}
