/*
 * Wraps the messenger's deep-link manager and its UI callback hubs behind DeepLinkDispatcher. The
 * suspend methods turn asynchronous notifications into return values. Each one registers a
 * listener, polls a flag in 100 ms steps with delay, and then removes the listener. The
 * callback-style methods register a listener on the DeepLinkV2ManagerUI singleton that removes
 * itself when it fires and forwards the status to the caller. Most methods first fetch the
 * messenger and its deep-link manager from messageApp. When either is null, queries return null or
 * false and actions return without invoking the callback.
 */
package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import us.zoom.business.common.CommonConfigManager
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.listener.CallbackResult
import us.zoom.zmsg.listener.PairResultListener
import us.zoom.zmsg.listener.ResultListener
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.listener.ChatProtEventListener
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI

/**
 * Keeps no state of its own besides messageApp, so every listener lives only for the call that
 * created it.
 */
internal class DeepLinkRepositoryImpl(
    private val messageApp: MessengerInstance
) : DeepLinkDispatcher {

    /**
     * Returns true at once if the user is already a member. Otherwise it listens for a group
     * action on this groupId with actionType 3 and waits up to timeoutMs. It then rereads
     * membership from the messenger.
     */
    override suspend fun waitForGroupJoining(groupId: String, timeoutMs: Long): Boolean {
        messageApp.getZoomMessenger()?.getGroupById(groupId)
            ?.apply {
                if (amIInGroup()) {
                    return true
                }
            }

        var joined = false
        // This is the number of 100 ms steps, and integer division drops the remainder. For
        // example, 5000 gives 50 steps (about 5 s), 250 gives 2, and anything under 100 gives 0,
        // so only the final membership check runs.
        var totalTimeout = timeoutMs / 100
        // The lambda captures the local flag that the loop below reads, so a matching event ends
        // the wait early.
        val listener = ZoomMessengerGroupUI.IZoomMessengerGroupUIListener { model: GroupAction, errorMsg: String? ->
            if (StringUtils.isSameString(model.groupId, groupId) && model.actionType == 3) {
                joined = true
            }
        }
        messageApp.getMessengerGroupUI().addListener(listener)

        // Polls every 100 ms until a group action arrives or the timeout runs out.
        try {
            while (totalTimeout > 0 && !joined) {
                totalTimeout--
                delay(100)
            }
        } finally {
            // The finally block removes the listener even when the coroutine is cancelled inside
            // delay, so the hub does not keep the lambda alive.
            messageApp.getMessengerGroupUI().removeListener(listener)
        }

        // The flag only shortens the wait. The result always comes from the messenger, and a
        // missing messenger gives false.
        return messageApp.getZoomMessenger()?.getGroupById(groupId)?.amIInGroup() ?: false
    }

    /**
     * Sends a preview request and waits for the reply whose reqID equals the returned id. Returns
     * null when there is no messenger or no matching reply arrives in about 5 s.
     */
    override suspend fun fetchPreviewGroupInfo(groupId: String): IMProtos.PrevewGroupInfo? {
        var receivedGroupInfo: IMProtos.PrevewGroupInfo? = null
        val zoomMessenger = messageApp.getZoomMessenger() ?: return null
        // The invitation UI hub delivers previews for any request, so the id returned here is what
        // the listener matches against.
        val requestId = zoomMessenger.fetchPreviewGroupInfo(groupId)
        val listener = object : ZoomGroupInvitationUI.SimpleZoomGroupInvitationUIListener() {
            override fun Notify_PreviewGroupInfoReceived(previewGroupInfo: IMProtos.PrevewGroupInfo) {
                // Replies belonging to other requests leave receivedGroupInfo untouched and the
                // loop keeps waiting.
                if(!StringUtils.isSameString(requestId, previewGroupInfo.reqID)) {
                    return
                }
                receivedGroupInfo = previewGroupInfo
            }
        }
        messageApp.getGroupInvitationUI().addListener(listener)

        var timeout = 50

        // Polls every 100 ms, at most 51 times, for the matching preview info.
        try {
            while (timeout >= 0 && receivedGroupInfo == null) {
                timeout--
                delay(100)
            }
        } finally {
            // Removal sits in finally, so cancellation still unregisters the listener.
            messageApp.getGroupInvitationUI().removeListener(listener)
        }

        return receivedGroupInfo
    }

    /**
     * Follows the same wait-and-match scheme as the one-argument overload, but the request also
     * carries inviteId.
     */
    override suspend fun fetchPreviewGroupInfo(
        groupId: String,
        inviteId: String
    ): IMProtos.PrevewGroupInfo? {
        var receivedGroupInfo: IMProtos.PrevewGroupInfo? = null
        val zoomMessenger = messageApp.getZoomMessenger() ?: return null
        val requestId: String = zoomMessenger.fetchPreviewGroupInfoWithGroupInvitation(groupId, 9, inviteId)

        val listener = object : ZoomGroupInvitationUI.SimpleZoomGroupInvitationUIListener() {
            override fun Notify_PreviewGroupInfoReceived(previewGroupInfo: IMProtos.PrevewGroupInfo) {
                if(!StringUtils.isSameString(requestId, previewGroupInfo.reqID)) {
                    return
                }
                receivedGroupInfo = previewGroupInfo
            }
        }
        messageApp.getGroupInvitationUI().addListener(listener)
        var timeout = 50
        // Polls every 100 ms, at most 51 times, for the matching preview info.
        while (timeout >= 0 && receivedGroupInfo == null) {
            timeout--
            delay(100)
        }
        // Removal follows the loop directly rather than a finally block, so it runs only when the
        // loop finishes normally.
        messageApp.getGroupInvitationUI().removeListener(listener)

        return receivedGroupInfo
    }


    /**
     * Returns whatever the deep-link manager returns for the link, or null when the messenger or
     * manager is missing.
     */
    override fun decodeLink(link: String?): String? {
        return messageApp.getZoomMessenger()?.let { zoomMessenger ->
            zoomMessenger.getDeepLinkManager()?.let { deepLinkManager ->
                deepLinkManager.decodeLink(link)
            }
        }
    }

    /**
     * Treats the string returned by decodeLink as a request id and waits for the decode callback
     * carrying that id.
     */
    override fun decodeLinkAsync(link: String, callback: ResultListener<String>) {
        messageApp.getZoomMessenger()?.let { zoomMessenger ->
            zoomMessenger.getDeepLinkManager()?.let { deepLinkManager ->
                val reqId: String = deepLinkManager.decodeLink(link)
                // An empty or null id means there is nothing to wait for, and the callback is
                // never invoked.
                if (!StringUtils.isEmptyOrNull(reqId)) {
                    val listener = object : DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIDecodeListener {
                        override fun onDecodeCallback(
                            requestId: String?,
                            shortID: String?,
                            jid: String?,
                            password: String?,
                            startTime: Long,
                            status: Int,
                            hasCode: Boolean,
                            entityId: String?,
                            sequenceNumber: Long
                        ) {
                            // Only the matching callback removes the listener. Removal happens
                            // before the status check, so a non-zero status ends the request
                            // without notifying the caller.
                            if (StringUtils.isSameString(reqId, requestId)) {
                                DeepLinkV2ManagerUI.getInstance().removeDecodeListener(this)
                                if(status == 0) {
                                    // On status 0 the decoded jid is passed to the caller, and it
                                    // may be null.
                                    callback.onResult(jid, CallbackResult.SUCCESS)
                                }
                            }
                        }
                    }
                    DeepLinkV2ManagerUI.getInstance().addDecodeListener(listener)
                }
            }
        }
    }

    override fun isDeepLinkSupported(): Boolean {
        return messageApp.getZoomMessenger()?.let { zoomMessenger ->
            zoomMessenger.isEnableDeepLink
        } ?: false
    }

    override fun isDeepLinkSupportedPhase3(): Boolean {
        // Phase 3 counts as supported only when both the phase-3 flag and the general deep-link
        // flag are set.
        return messageApp.getZoomMessenger()?.let { zoomMessenger ->
            zoomMessenger.isEnableDeepLinkPhase3 && zoomMessenger.isEnableDeepLink
        } ?: false
    }


    override fun isZoomLink(link: String): Boolean {
        return messageApp.getZoomMessenger()?.let { zoomMessenger ->
            zoomMessenger.getDeepLinkManager()?.let { deepLinkManager ->
                val zoomLink: Boolean = deepLinkManager.isZoomLink(link)
                zoomLink
            }
        } ?: false
    }

    /**
     * The listener reaches the callback only through a WeakReference. If the caller stops holding
     * it, the join status is dropped silently.
     */
    override fun requestJoin(groupId: String, callback: ResultListener<Int>) {
        val messenger = messageApp.getZoomMessenger() ?: return
        messenger.getDeepLinkManager()?.let { deepLinkManager ->
              val weakRef = WeakReference(callback)
            DeepLinkV2ManagerUI.getInstance().addListener(object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                override fun onJoinRequestCallback(requestId: String?, status: Int) {
                    // The listener removes itself on the first onJoinRequestCallback without
                    // comparing requestId, so whichever join callback reaches the hub first
                    // consumes it.
                    DeepLinkV2ManagerUI.getInstance().removeListener(this)
                    weakRef.get()?.onResult(status, CallbackResult.SUCCESS)
                }

            })

            // The listener is registered before the request is sent, so a callback raised during
            // sendJoinRequest still finds it.
            deepLinkManager.sendJoinRequest(groupId)
        }
    }

    override fun requestJoinV2(
        groupId: String,
        inviteCode: String?,
        expires: Int,
        isRetail: Boolean,
        callback: PairResultListener<Int, Int>
    ) {
        val messenger = messageApp.getZoomMessenger() ?: return
        messenger.getDeepLinkManager()?.let { deepLinkManager ->
            var joinRequestId: String? = null
            // The listener reads joinRequestId, which is set from sendJoinRequestV2's return value
            // only after registration. Callbacks whose requestId differs are ignored.
            DeepLinkV2ManagerUI.getInstance().addListener(object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                override fun onJoinRequestV2Callback(requestId: String?, status: Int, code: Int) {
                    if(!StringUtils.isSameString(requestId, joinRequestId)) {
                        return
                    }
                    DeepLinkV2ManagerUI.getInstance().removeListener(this)
                    // Here the callback is held strongly, unlike in the WeakReference-based
                    // methods, and receives both status and code.
                    callback.onResult(status, code, CallbackResult.SUCCESS)
                   }
            })

            joinRequestId = deepLinkManager.sendJoinRequestV2(groupId, inviteCode, expires, isRetail)
        }
    }

    override fun approveJoinRequest(
        groupId: String,
        approveId: String,
        status: Long,
        callback: ResultListener<Int>
    ) {
        val messenger = messageApp.getZoomMessenger() ?: return
        messenger.getDeepLinkManager()?.let { deepLinkManager ->
            val weakRef = WeakReference(callback)
            // The request is sent before the listener is added. The listener waits for
            // onJoinRequestV2Callback with the returned id, whose own status parameter shadows the
            // Long argument.
            val reqId: String = deepLinkManager.approveJoinRequest(groupId, approveId, status)
            DeepLinkV2ManagerUI.getInstance().addListener(object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                override fun onJoinRequestV2Callback(requestId: String?, status: Int, code: Int) {
                    if(StringUtils.isSameString(reqId, requestId)) {
                        DeepLinkV2ManagerUI.getInstance().removeListener(this)
                        weakRef.get()?.onResult(status, CallbackResult.SUCCESS)
                    }
                }

            })

        }
    }

    override fun resetInviteLink(groupId: String, expire: Long) {
        val messenger = messageApp.getZoomMessenger() ?: return
        messenger.getDeepLinkManager()?.let { deepLinkManager ->
            deepLinkManager.resetInviteLink(groupId, expire)
        }
    }

    /**
     * Makes the same call as resetInviteLink, and neither method reports a result.
     */
    override fun resetInviteLinkAsync(groupId: String, expire: Long) {
        val messenger = messageApp.getZoomMessenger() ?: return
        messenger.getDeepLinkManager()?.let { deepLinkManager ->
            deepLinkManager.resetInviteLink(groupId, expire)
        }
    }

    override fun isExternalInviteLink(link: String): Boolean {
        val messenger = messageApp.getZoomMessenger() ?: return false
        // Returns false when the messenger or the deep-link manager is missing.
        return messenger.getDeepLinkManager()?.isExternalInviteLink(link) ?: false
    }

    override fun requestExternalInviteJoin(groupId: String, id: String, code: String, callback: ResultListener<Int>) {
        val messenger = messageApp.getZoomMessenger() ?: return
        messenger.getDeepLinkManager()?.let { deepLinkManager ->
            val weakRef = WeakReference(callback)
            // Like requestJoin, this listener removes itself on the first join callback regardless
            // of requestId and reaches the caller through a WeakReference.
            DeepLinkV2ManagerUI.getInstance().addListener(object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                override fun onJoinRequestCallback(requestId: String?, status: Int) {
                    DeepLinkV2ManagerUI.getInstance().removeListener(this)
                    weakRef.get()?.onResult(status, CallbackResult.SUCCESS)
                }
            })
            deepLinkManager.sendExternalInviteJoinRequest(groupId, id, code)
        }
    }

    override fun joinMeetingByLink(link: String?) {
        // Null or empty links are ignored. Any other link goes straight to the meeting handler
        // with true as the second argument.
        if(StringUtils.isEmptyOrNull(link)) {
            return
        }
        CommonConfigManager.getInstance().getMeetingHandler().joinMeetingByURL(link, true)
    }

    override fun addChatProtListener(listener: ChatProtEventListener?) {
        // Forwards to the UI listener manager and does nothing when that manager is null.
        messageApp.getMessengerUIListenerMgr()?.addSinkChatProtListener(listener)
    }

    override fun removeChatProtListener(listener: ChatProtEventListener?) {
        messageApp.getMessengerUIListenerMgr()?.removeSinkChatProtListener(listener)
    }

    override fun isConnected(): Boolean {
        // Reports the messenger's connection flag, or false when there is no messenger.
        return messageApp.getZoomMessenger()?.let {
            it.isConnectionGood
        } ?: false
    }

}
