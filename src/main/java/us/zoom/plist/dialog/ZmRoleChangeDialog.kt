/*
 * Shows a confirm or cancel alert about giving one meeting user the host (type 1) or cohost (type
 * 2) role, and sends the answer to the meeting SDK's user action UI. show puts the type and the
 * serialized user key into fragment arguments and adds the fragment under a tag built from the
 * type. onCreateDialog reads them back, looks up the user's display name and builds the alert. A
 * companion flag, shared by every instance, lets only one dialog show at a time and is cleared
 * from the view, cancel and dismiss callbacks. updateData switches a live dialog to a new type for
 * the same user.
 */
package us.zoom.plist.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.fragmentmanager.runSafeTransaction
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmRoleChangeDialog : ZMDialogFragment() {
    companion object {
        private const val TAG = "ZmRoleChangeDialog"
        private const val ARG_DIALOG_TYPE = "arg_dialog_type"
        private const val ARG_USER_KEY = "arg_user_key"

        /**
         * Indicates whether this dialog fragment is showing.
         *
         * Only one instance of this dialog fragment is allowed to show at the same time.
         */
        private val showing: AtomicBoolean = AtomicBoolean(false)

        @JvmStatic
        fun show(manager: FragmentManager, dialogType: Int, userKey: ByteArray) {
            if (showing.get()) {
                LogHelper.d(TAG, "[show()]: fragment is already showing.")
                return
            }
            // The earlier get check is only a quick exit; compareAndSet covers two callers passing
            // it at once, since just one of them can flip false to true.
            if (!showing.compareAndSet(false, true)) {
                LogHelper.d(TAG, "[show()]: another instance is showing.")
                return
            }

            // The tag is the class tag plus the type, so buildTag(2) gives "ZmRoleChangeDialog_2",
            // and dismiss rebuilds the same tag to find the fragment.
            val tag = buildTag(dialogType)
            val dialog = ZmRoleChangeDialog()

            val arguments = Bundle().apply {
                putInt(ARG_DIALOG_TYPE, dialogType)
                putByteArray(ARG_USER_KEY, userKey)
            }
            dialog.arguments = arguments
            LogHelper.d(TAG, "[show()]: dialogType: $dialogType, userKey: $userKey")

            // From here the flag stays true until onDestroyView, onCancel or onDismiss resets it,
            // so later show calls return early until then.
            manager.runSafeTransaction {
                setReorderingAllowed(true)
                addWithTag(dialog, tag)
                setAnimated(false)
            }
        }

        @JvmStatic
        fun dismiss(manager: FragmentManager, dialogType: Int) {
            val tag = buildTag(dialogType)
            val fragment = manager.findFragmentByTag(tag)
                ?: manager.fragments.firstOrNull { it is ZmRoleChangeDialog && it.dialogType == dialogType }
            if (fragment is ZmRoleChangeDialog) {
                val arguments = fragment.arguments
                // The type is checked again from the arguments, which updateData keeps in step
                // with the field.
                val fragmentDialogType = arguments?.getInt(ARG_DIALOG_TYPE)
                if (fragmentDialogType != null && fragmentDialogType == dialogType) {
                    fragment.dismiss()
                }
            }
        }

        @JvmStatic
        fun buildTag(dialogType: Int): String {
            return "${TAG}_$dialogType"
        }
    }

    /**
     * With the default 0 neither when branch matches, so the title and message would both be empty
     * strings.
     */
    private var dialogType: Int = 0
    private var userKey: UuiConfUserKeyProto? = null
    private var userName: String = ""

    private fun getCannotAssignMessage(): String {
        return when (dialogType) {
            2/* DIALOG_TYPE_COHOST */ -> {
                getString(R.string.zm_role_change_bottom_sheet_new_cohost_cannot_assign_933409)
            }
            1/* DIALOG_TYPE_HOST */ -> {
                getString(R.string.zm_role_change_bottom_sheet_new_cohost_cannot_assign_933409)
            }
            else -> ""
        }
    }

    private fun getTitleText(): String {
        return when (dialogType) {
            2/* DIALOG_TYPE_COHOST */ -> {
                getString(R.string.zm_role_change_bottom_sheet_cohost_title_933409, userName)
            }
            1/* DIALOG_TYPE_HOST */ -> {
                getString(R.string.zm_alert_change_host_confirm, userName)
            }
            else -> ""
        }
    }

    private fun resetShowing() {
        showing.set(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            dialogType = it.getInt(ARG_DIALOG_TYPE)
            userKey = UuiConfUserKeyProto.parseFrom(it.getByteArray(ARG_USER_KEY))
        }
        LogHelper.d(TAG, "[onCreateDialog()]: dialogType: $dialogType, userKey: ${userKey?.userID}")
        updateUserName()
        val context = activity
        // If the display name is empty or the fragment has no activity, no builder is made and the
        // method returns createEmptyDialog instead.
        val builder = if (StringUtils.isEmptyOrNull(userName) || context == null) null else {
            CommonAlertDialog.Builder(context)
                .setTitle(getTitleText())
                .setMessage(getCannotAssignMessage())
                .setNegativeButton(R.string.zm_btn_cancel) { _, _ ->
                    userKey?.let {
                        // Cancel calls clearGrant with the same type and key that confirm passes
                        // to getGrantData and setGrantData.
                        MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getUserActionUi()
                            .clearGrant(dialogType, it)
                    }
                }
                .setPositiveButton(R.string.zm_btn_confirm_19898) { _, _ ->
                    userKey?.let {
                        // This dialog shows no options, so confirming hands the engine's own grant
                        // data back through setGrantData, as the bottom sheet's submitGrant does.
                        val grantData = MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getUserActionUi()
                            .getGrantData(dialogType, it)
                        MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getUserActionUi()
                            .setGrantData(dialogType, it, grantData)
                    }
                }
        }
        return builder?.create() ?: createEmptyDialog()
    }

    private fun updateUserName() {
        userKey?.let {
            val userInfo = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(
                it.confInstType,
                it.roomID,
                it.userID
            )
            // This name fills the title string, and an empty result blocks the alert in
            // onCreateDialog.
            userName = MeetingSdkMgr.INSTANCE.serviceContainer.user.userPropertyAccessor.getDisplayName(userInfo)
            LogHelper.d(TAG, "[updateUserName()], userName: $userName")
        }
    }

    fun updateData(dialogType: Int, userKey: ByteArray) {
        val newUserKey = UuiConfUserKeyProto.parseFrom(userKey)
        // Only a key with the same userID is taken; a key for another user changes nothing and is
        // just logged.
        if (newUserKey.userID == this.userKey?.userID) {
            this.dialogType = dialogType
            // Writing the type into the arguments means dismiss, and a dialog built again from the
            // same arguments, see the new type rather than the one given to show.
            arguments?.putInt(ARG_DIALOG_TYPE, dialogType)
            this.userKey = newUserKey
            LogHelper.d(TAG, "[updateData()]: dialogType: $dialogType, userKey: ${newUserKey.userID}")
            updateUserName()
            updateDialogText()
        } else {
            LogHelper.d(TAG, "[updateData()]: newUserKey.userID: ${newUserKey.userID}, this.userKey?.userID: ${this.userKey?.userID}")
        }
    }

    private fun updateDialogText() {
        (dialog as? CommonAlertDialog)?.apply {
            setTitle(getTitleText())
            updateMessage(getCannotAssignMessage())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each of the three callbacks clears the flag, because only one of them may run depending
        // on how the dialog goes away.
        resetShowing()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resetShowing()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetShowing()
    }
}
