/*
 * Lets the user forward one voicemail to recipients they pick, optionally as private. The static
 * show methods pack the voicemail id and an optional contact into a Bundle and open the fragment
 * either through SimpleActivity or inside a ZmContainerDialogFragment. onCreate keeps the id,
 * registers a SIP listener and a fragment-result target, and onViewCreated fills the header from
 * CallHistoryManager's voicemail item. The picker hands back recipientList through
 * onActivityResult, and submitShare turns it into a proto list for shareVoicemail. Shared state is
 * recipientList plus mMaskPiiFlag, which the listener sets and which gates both the picker and the
 * share button.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI

/**
 * Acts as its own click listener for the cancel, share, share-with and private rows, and routes
 * each by view id in onClick.
 */
class PBXVoicemailForwardFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {

        private const val TAG: String = "PBXVoicemailForwardFragment"

        @JvmStatic
        fun show(fragment: Fragment, voicemailId: String?, fromContactItem: ZmBuddyMetaInfo?) {
            if (voicemailId.isNullOrEmpty()) {
                return
            }

            val params = Bundle().apply {
                putString("arg_voicemail_id", voicemailId)
                putSerializable("arg_voicemail_from_contact", fromContactItem)
            }
            SimpleActivity.show(
                fragment, PBXVoicemailForwardFragment::class.java.name,
                params, 0
            )
        }

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            voicemailId: String?,
            fromContactItem: ZmBuddyMetaInfo?
        ) {
            val params = Bundle().apply {
                putString("arg_voicemail_id", voicemailId)
                putSerializable("arg_voicemail_from_contact", fromContactItem)
            }
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PBXVoicemailForwardFragment::class.java.name,
                params
            )
        }

    }

    private lateinit var cancelButton: Button
    private lateinit var btnShare: Button
    private lateinit var avatar: AvatarView
    private lateinit var presenceStateView: PresenceStateView
    private lateinit var tvUserName: TextView
    private lateinit var tvRecordDetail: TextView
    private lateinit var tvSelectedNum: TextView
    private lateinit var chkPrivate: ZMCheckedTextView
    private lateinit var vShareWith: View
    private lateinit var vPrivate: View
    private var alertLayout: LinearLayout? = null
    /**
     * Starts at 0 and is overwritten by SipEventListenerUI. A value of 1 hides the picker,
     * disables sharing and shows the alert row; null or any other value counts as not 1.
     */
    private var mMaskPiiFlag: Int? = 0

    private var voicemailId: String = ""
    /**
     * Stays null until the picker returns a result. Each entry's value is expected to look like
     * "id@suffix", the format extractRecipientId parses.
     */
    private var recipientList: ArrayList<PBXVoicemailForwardParcel>? = null

    /**
     * Added to CallHistoryManager in onCreate and removed in onDestroy.
     */
    var sipEventListener: ISIPCallRepositoryEventSinkListenerUI.SimpleListener = SipEventListenerUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        val voicemailId = arguments?.getString("arg_voicemail_id")
        // A missing id dismisses the fragment before the listener and the result target are
        // registered.
        if (!voicemailId.isNullOrEmpty()) {
            this.voicemailId = voicemailId
        } else {
            dismissFragment()
            return
        }

        CallHistoryManager.getInstance().addListener(sipEventListener)

        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    /**
     * On a tablet inside a container dialog, this pops the child back stack when it has entries
     * and otherwise dismisses the whole container. Outside a container it dismisses only itself,
     * and on a phone it finishes the hosting screen.
     */
    private fun dismissFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val childFm = getFragmentManagerByType(1)
                if (childFm != null && childFm.backStackEntryCount > 0) {
                    childFm.popBackStack()//返回
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    fun closeFragment() {
        dismissFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_forward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! calls throw if the layout lacks any of these ids, because every lateinit view
        // below must exist before it is used.
        cancelButton = view.findViewById<Button>(R.id.btnCancel)!!.apply {
            setOnClickListener(this@PBXVoicemailForwardFragment)
        }

        btnShare = view.findViewById<Button>(R.id.btnShare)!!.apply {
            setOnClickListener(this@PBXVoicemailForwardFragment)
        }

        vShareWith = view.findViewById<View>(R.id.shareWithClickView)!!.apply {
            setOnClickListener(this@PBXVoicemailForwardFragment)
        }

        vPrivate = view.findViewById<View>(R.id.privateClickView)!!.apply {
            setOnClickListener(this@PBXVoicemailForwardFragment)
        }

        avatar = view.findViewById(R.id.avatarView)!!
        presenceStateView = view.findViewById(R.id.imgPresence)!!
        tvUserName = view.findViewById(R.id.userName)!!
        tvRecordDetail = view.findViewById(R.id.recordDetail)!!
        tvSelectedNum = view.findViewById(R.id.selectedNum)!!
        chkPrivate = view.findViewById(R.id.chkPrivate)!!
        alertLayout = view.findViewById<LinearLayout>(R.id.linAlert)

        // Must run after the views are bound, since updateShareButtonState writes btnShare and
        // tvSelectedNum.
        bindVoicemailInfo()
        updateShareButtonState()

    }

    private fun bindVoicemailInfo() {
        val context = context ?: return

        // If no item is found for the id, the header keeps whatever the layout shows by default.
        val voicemailItem = CallHistoryManager.getInstance().getVoicemailItem(voicemailId)
        if (voicemailItem != null) {
            val arguments = arguments
            val fromContactItem = arguments?.getSerializable("arg_voicemail_from_contact")

            var voicemailOwnerName: String?
            if (fromContactItem is ZmBuddyMetaInfo) {
                avatar.show(BuddyAvatarHelper.getAvatarInfo(fromContactItem))
                presenceStateView.visibility = View.VISIBLE
                presenceStateView.setState(fromContactItem)
                presenceStateView.refresh()
                voicemailOwnerName = fromContactItem.screenName
            } else {
                avatar.show(AvatarView.ParamsBuilder(0, true))
                presenceStateView.visibility = View.GONE
                voicemailOwnerName = null
            }

            // Name fallback order is the contact's screen name, then callerName, then
            // callerNumber. For example, a contact with an empty screen name and a null callerName
            // ends up showing the caller number.
            if (voicemailOwnerName.isNullOrEmpty()) {
                voicemailOwnerName = voicemailItem.callerName ?: voicemailItem.callerNumber
            }
            tvUserName.text = voicemailOwnerName;
            // The timestamp is treated as seconds and multiplied by 1000 for milliseconds, so
            // 1700000000 becomes 1700000000000.
            tvRecordDetail.text = getString(
                R.string.zm_pbx_voicemail_forward_create_time_330349,
                TimeFormatUtils.formatDateTime(context, voicemailItem.timestamp.toLong() * 1000)
            )

            val fileId = voicemailItem.fileId
            // The transcript check runs only when the item has a non-empty fileId and the item's
            // own maskPiiFlag is 1.
            if (!StringUtils.isEmptyOrNull(fileId) && voicemailItem.maskPiiFlag == 1) {
                val callHistoryManager = CallHistoryManager.getInstance()
                callHistoryManager.isTranscriptAvailable(fileId)
            }

            LogHelper.e(TAG, " maskPiiFlag=  " + voicemailItem.maskPiiFlag + " ")
        }
    }

    /**
     * Sharing is enabled only with at least one recipient and mMaskPiiFlag not equal to 1. A null
     * or empty list disables the button and shows the "none" text.
     */
    private fun updateShareButtonState() {
        val recipientCount = recipientList?.size ?: 0
        if (recipientCount == 0) {
            btnShare.isEnabled = false
            tvSelectedNum.text = getText(R.string.zm_pbx_voicemail_forward_none_330349)
        } else {
            btnShare.isEnabled = mMaskPiiFlag != 1
            tvSelectedNum.text = recipientCount.toString()
        }
    }

    /**
     * Silently does nothing without an id or recipients. Otherwise it disables the controls for
     * the whole request, and showShareResult is what turns them back on.
     */
    private fun submitShare() {
        if (voicemailId.isEmpty()) {
            return
        }

        val selectedList = recipientList
        if (selectedList == null || selectedList.isEmpty()) {
            return
        }

        setShareControlsEnabled(true)

        val recipientListProto = PhoneProtos.CmmPbxVoicemailShareRecipientList.newBuilder()
        for (item in selectedList) {
            // Entries whose value does not split into exactly two parts are skipped. If every
            // entry is skipped, the request still goes out with an empty recipient list.
            val recipientId: String? = extractRecipientId(item.value)
            if (recipientId == null) {
                continue
            }
            val recipient = PhoneProtos.CmmPbxVoicemailShareRecipientProto.newBuilder().apply {
                setRecipientId(recipientId)
                setRecipientType(item.getKind())
            }
            recipientListProto.addRecipients(recipient)
        }

        // The private flag comes from the checkbox at submit time, so toggling it after this point
        // has no effect on this request.
        val isPrivate = chkPrivate.isChecked

        CallHistoryManager.getInstance().shareVoicemail(
            voicemailId,
            isPrivate,
            recipientListProto.build(),
            false,
            0
        )
    }


    private fun extractRecipientId(value: String?): String? {
        if (value == null) {
            return null
        }

        val parts = value.split("@");
        if (parts.size != 2) {
            return null
        }

        return parts[0]
    }

    /**
     * The parameter is inverted: passing true disables the share button and both click rows.
     */
    private fun setShareControlsEnabled(isSharing: Boolean) {
        val enabled = !isSharing
        btnShare.isEnabled = enabled
        vShareWith.isEnabled = enabled
        vPrivate.isEnabled = enabled
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnCancel) {
            dismissFragment()
        } else if (id == R.id.btnShare) {
            submitShare()
        } else if (id == R.id.shareWithClickView) {
            // The picker opens only when mMaskPiiFlag is not 1. On a phone it opens as an activity
            // with request code 1000. On a tablet it opens as a dialog on the parent fragment,
            // addressed to this fragment's result target id, and without a parent nothing happens.
            if (mMaskPiiFlag != 1) {
                if (!ZmDeviceUtils.isTabletNew(context)) {
                    PBXVoicemailForwardSelectFragment.showInActivity(
                        this,
                        "arg_share_voicemail",
                        recipientList,
                        1000
                    )
                } else {
                    val parentFragment = parentFragment ?: return
                    val fragmentId: String = fragmentResultTargetId
                    PBXVoicemailForwardSelectFragment.showInDialog(
                        parentFragment,
                        "arg_share_voicemail",
                        fragmentId,
                        recipientList,
                        1000
                    )
                }
            }
        } else if (id == R.id.privateClickView) {
            // Only flips the checkbox here; submitShare reads its state later.
            val checked = chkPrivate
            checked.isChecked = !checked.isChecked
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK is handled. The result replaces the whole list,
        // and a missing extra sets it to null, which shows "none".
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            recipientList = data?.getParcelableArrayListExtra("args_share_recipient_list")
            updateShareButtonState();
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        CallHistoryManager.getInstance().removeListener(sipEventListener)
    }

    /**
     * Inner class so the callback can write the fragment's mMaskPiiFlag; the strIds argument is
     * stored as that flag.
     */
    inner class SipEventListenerUI : ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
        override fun OnRequestDoneForVoicemailPartialInfo(result: Int, json: String, strIds: Int) {
            super.OnRequestDoneForVoicemailPartialInfo(result, json, strIds)
            LogHelper.e(TAG, " OnRequestDoneForVoicemailPartialInfo maskPiiFlag= $strIds")
            mMaskPiiFlag = strIds
            if (alertLayout != null) {
                // Posting queues the visibility change on the view's message queue instead of
                // applying it inside the callback. The null check skips the update when the view
                // has not been bound yet.
                alertLayout!!.post {
                    alertLayout?.visibility =
                        if (mMaskPiiFlag == 1) View.VISIBLE else View.GONE
                }
            }
        }

    }

    /**
     * Re-enables the share controls first, so the user can retry even when no dialog appears
     * because the host is not a ZMActivity. Error code 2 offers to remove the recipients without
     * permission. Any other code shows a generic failure with the caller name and the code.
     */
    fun showShareResult(
        voicemailId: String?, errorCode: Int,
        recipientList: PhoneProtos.CmmPbxShareMemberList?
    ) {
        setShareControlsEnabled(false)
        val activity = getActivity()
        if (activity !is ZMActivity) {
            return
        }

        var title: String? = null
        var message: String? = null
        var buttonTxtId: Int
        var listener: DialogInterface.OnClickListener

        if (errorCode == 2) {
            title = getString(R.string.zm_pbx_voicemail_forward_permission_failed_title_330349)
            message = getString(R.string.zm_pbx_voicemail_forward_permission_failed_msg_330349)
            buttonTxtId = R.string.zm_pbx_voicemail_forward_permission_failed_remove_330349
            listener = DialogInterface.OnClickListener { _, _ ->
                removeNoPermissionUsers(recipientList)
                updateShareButtonState()
            }
        } else {
            val item = CallHistoryManager.getInstance().getVoicemailItem(voicemailId)
            // The voicemail id stands in for the name when the item is missing or has a null
            // callerName.
            var userName = voicemailId
            if (item != null) {
                userName = item.callerName ?: voicemailId
            }
            title = getString(R.string.zm_pbx_voicemail_forward_failed_title_330349)
            message =
                getString(R.string.zm_pbx_voicemail_forward_failed_msg_330349, userName, errorCode)
            buttonTxtId = R.string.zm_btn_ok
            listener = DialogInterface.OnClickListener { _, _ -> }
        }
        DialogUtils.showConfirmDialog(
            activity, title, message, buttonTxtId,
            R.string.zm_btn_cancel, true, listener, null
        )
    }

    /**
     * For every member whose status is not 1, removes each local recipient whose parsed id equals
     * the member's recipient, ignoring case. For example, [a@x, b@x, A@y] with member "a" at
     * status 2 leaves [b@x].
     */
    private fun removeNoPermissionUsers(members: PhoneProtos.CmmPbxShareMemberList?) {
        if (members == null || recipientList == null) {
            return
        }
        for (i in 0 until members.recipientMembersCount) {
            val member = members.getRecipientMembers(i) ?: continue
            val recipient = member.getRecipient() ?: continue

            val status = member.status.toInt()
            LogHelper.e(TAG, "[removeNoPermissionUser] name= " + member.name + ", status= " + status)
            if (status != 1) {
                // Walks backwards so that removeAt never shifts an entry that has not been checked
                // yet; this also removes every duplicate match, not just the first.
                var index = recipientList!!.size - 1
                while (index >= 0) {
                    val recipientId: String? = extractRecipientId(recipientList!!.get(index).value)
                    if (recipientId != null && recipient.equals(recipientId, ignoreCase = true)) {
                        recipientList?.removeAt(index)
                    }
                    index--
                }
            }
        }
    }
}
