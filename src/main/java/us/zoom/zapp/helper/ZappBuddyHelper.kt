package us.zoom.zapp.helper

import android.content.Intent
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** Reads the people the app page's pickers return. */
class ZappBuddyHelper private constructor() {

    companion object {
        @JvmStatic
        val instance: ZappBuddyHelper by lazy { ZappBuddyHelper() }

        private const val EXTRA_SELECTED_ITEMS = "selectedItems"

        private const val EXTRA_SELECTED_BUDDY_INFO = "selectedBuddyInfo"
    }

    /** The contacts the contact picker returned; null when none. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun getSelectedBuddyList(data: Intent): List<ZmBuddyMetaInfo>? {
        return (data.getSerializableExtra(EXTRA_SELECTED_ITEMS) as? ArrayList<ZmBuddyMetaInfo>)?.takeIf { it.isNotEmpty() }
    }

    /** Whom the meeting's buddy chooser picked; null when nobody. */
    @Suppress("DEPRECATION")
    fun getSelectedBuddyInfo(data: Intent): ConfSelectedBuddyInfo? {
        return data.getSerializableExtra(EXTRA_SELECTED_BUDDY_INFO) as? ConfSelectedBuddyInfo
    }

    /** The result the meeting's buddy chooser gives back for the picked receiver. */
    fun createSelectedBuddyResult(info: ConfSelectedBuddyInfo): Intent {
        return Intent().putExtra(EXTRA_SELECTED_BUDDY_INFO, info)
    }
}
