package us.zoom.zapp.helper

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import us.zoom.business.model.SelectContactsParamter
import us.zoom.common.ConfChatAttendeeItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.chat.ChatUtils

/** The pickers the app page sends its app with. */
object ZappShareDialogHelper {

    /** The meeting receiver picked to send the app to comes back under this request code. */
    const val REQUEST_CODE_SELECT_CONF_BUDDY = 1001

    /** The contacts picked to send the app to come back under this request code ("selectedItems"). */
    const val REQUEST_CODE_SELECT_CONTACTS = 1002

    /**
     * In a meeting: picks whom in the meeting to send the app to, everyone or one other participant
     * (the receivers the meeting chat offers). The pick comes back to the fragment's result under
     * REQUEST_CODE_SELECT_CONF_BUDDY, as the meeting's buddy chooser gives it.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun show(fragment: Fragment) {
        val context = fragment.activity ?: return
        if (!fragment.isAdded) {
            return
        }
        val choices = ArrayList<ConfChatAttendeeItem>()
        choices.add(ConfChatAttendeeItem(fragment.getString(R.string.zm_mi_everyone_122046), null, 0, null, -1))
        val chatHelper = ZmChatMultiInstHelper.getInstance()
        val myself = chatHelper.myself
        chatHelper.confInst?.allUsers?.forEach { user ->
            if (myself == null || user.nodeId != myself.nodeId) {
                choices.add(ConfChatAttendeeItem(user.screenName, null, user.nodeId, user.userGUID, 1))
            }
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.zm_webinar_txt_send_to)
            .setItems(choices.map { it.name }.toTypedArray()) { _, which ->
                if (fragment.isAdded) {
                    val info = ConfSelectedBuddyInfo(choices[which], which == 0)
                    fragment.onActivityResult(
                        REQUEST_CODE_SELECT_CONF_BUDDY, Activity.RESULT_OK,
                        ZappBuddyHelper.instance.createSelectedBuddyResult(info)
                    )
                }
            }
            .show()
    }

    /** Opens the contact picker to send the app (named appName) to; the picked contacts come back to resultTarget. */
    @JvmStatic
    fun show(fragment: Fragment, appName: String, resultTarget: String?) {
        if (!fragment.isAdded) {
            return
        }
        val parameter = SelectContactsParamter()
        parameter.title = fragment.getString(R.string.zm_zapp_share_app_341906, appName)
        parameter.btnOkText = fragment.getString(R.string.zm_btn_send)
        parameter.isAnimBottomTop = true
        ChatUtils.showSelectContacts(fragment, parameter, null, resultTarget, REQUEST_CODE_SELECT_CONTACTS)
    }
}
