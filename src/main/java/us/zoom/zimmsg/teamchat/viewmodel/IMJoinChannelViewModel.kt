/*
 * Turns callbacks from the public-room search singleton into UI output for joining a channel. Join
 * results become waiting-dialog, navigation or message reactions on the shared flow.
 * Forbidden-join errors become either a posted message string or a modal dialog on the front
 * activity. The listener only hears events between subscribe and unsubscribe, which add it to and
 * remove it from the singleton, so the owner must pair those calls.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.MutableLiveData
import us.zoom.core.helper.AppContextProvider
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.single.PublicRoomSearchUISingleton
import us.zoom.zimmsg.utils.ZimMsgConfig
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI

class IMJoinChannelViewModel : ViewModel(), IZMViewModel {
    override val reactionFlow: SharedFlow<DataflowAction>
        get() = mutableReactionFlow

    /**
     * Created with no replay, so a collector that attaches later does not see reactions posted
     * before it.
     */
    val mutableReactionFlow = MutableSharedFlow<DataflowAction>()

    /**
     * Written with postValue, so the listener may set it from any thread.
     */
    private val _messages = MutableLiveData<String?>()

    val messages: LiveData<String?>
        get() = _messages

    private val listener = object : ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener {
        // An empty or null group id is ignored. Error codes other than 1, 41 and 42 produce no
        // output.
        override fun onForbidJoinRoom(groupId: String?, error: Int) {
            if (groupId.isNullOrEmpty()) {
                return
            }
            when (error) {
                1 -> {
                    _messages.postValue(
                        AppContextProvider.getString(
                            R.string.zm_mm_information_barries_dialog_join_channel_115072
                        )
                    )
                    postReaction(
                        DataflowAction.ShowWaitingDialog(
                            "WaitingMakeGroupDialog"
                        ), true
                    )
                }
                42 -> {
                    // The dialog needs a front activity. When there is none, the error is dropped
                    // without any message.
                    ZMActivity.getFrontActivity()?.let {
                        DialogUtils.showMessageDialog(
                            it,
                            R.string.zm_deeplink_join_non_external_channel_failed_938659,
                            R.string.zm_btn_ok
                        )
                    }
                }
                41 -> {
                    ZMActivity.getFrontActivity()?.let {
                        DialogUtils.showMessageDialog(
                            it,
                            R.string.zm_deeplink_join_invitee_internal_only_channel_failed_938659,
                            R.string.zm_btn_ok
                        )
                    }
                }
            }
        }

        override fun onJoinRoom(groupId: String?, error: Int) {
            // Posted before the group id check, so every join callback emits this reaction, even
            // one with an empty id.
            postReaction(DataflowAction.ShowWaitingDialog("WaitingMakeGroupDialog"), true)
            if (groupId.isNullOrEmpty()) {
                return
            }
            if (error == 0) {
                // On success, navigation and the stored set update happen only when ZimMsgConfig
                // is enabled. Otherwise only the waiting-dialog reaction above is emitted.
                if (ZimMsgConfig.isEnabled()) {

                    // Falls back to an empty LinkedHashSet when nothing is stored. Adding an id
                    // that is already present leaves the saved set unchanged.
                    val descFirstJoinGroups = PreferenceUtil.readSetValues(
                        "ZM_MM_Group_Desc_Join_First_Set",
                        null
                    ) ?: LinkedHashSet()

                    descFirstJoinGroups.add(groupId)

                    PreferenceUtil.saveSetValues(
                        "ZM_MM_Group_Desc_Join_First_Set",
                        descFirstJoinGroups
                    )

                    postReaction(
                        DataflowAction.OpenJump(
                            CommJumpAction.GroupChat,
                            groupId
                        )
                    )
                }
            } else {
                // Runs in viewModelScope, so the work is cancelled once the view model is cleared.
                // The error code is formatted into the message text, so error 7 yields the failure
                // string containing 7.
                viewModelScope.async {
                    postReaction(
                        DataflowAction.ShowMessage(
                            AppContextProvider.getFormattedString(
                                R.string.zm_mm_msg_join_group_failed_59554,
                                error
                            ), Toast.LENGTH_LONG
                        )
                    )
                }
            }
        }

        // Search results are not used by this view model.
        override fun onSearchResponse(status: Int, keywords: Int, pageNum: Int) {
            /* no-op */
        }
    }

    override fun subscribe(messengerInstance: MessengerInstance) {
        PublicRoomSearchUISingleton.getInstance().addListener(listener)
    }

    override fun unsubscribe(messengerInstance: MessengerInstance) {
        PublicRoomSearchUISingleton.getInstance().removeListener(listener)
    }
}
