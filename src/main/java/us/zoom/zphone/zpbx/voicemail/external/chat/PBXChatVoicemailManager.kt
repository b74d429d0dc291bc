/*
 * Builds voicemail card views for one chat source and keeps the cards that are attached to a
 * window in a map keyed by voicemail id. Repository, data service and crypto callbacks use that
 * map to refresh, rebind, decrypt or drop those cards. Every card shares one media player, and an
 * attach-state listener adds each card to the map as it enters a window and removes it as it
 * leaves. When the repository confirms a deletion, the matching card is removed and its call id is
 * published on callIdFlow; telemetry events go out on telemetryFlow, and both flows are emitted
 * from a main-dispatcher coroutine scope. Callbacks only arrive after start registers the
 * listeners, and stop cancels the scope and unregisters everything, after which neither flow emits
 * again.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.app.Activity
import android.content.Context
import android.view.View
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.VoicemailCryptoManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager

class PBXChatVoicemailManager(private val context: Context, private val sourceId: String) {
    companion object {
        private const val TAG = "PBXChatVoicemailManager"
    }

    /**
     * Emissions run on the main dispatcher, and SupervisorJob keeps one failing child from
     * cancelling its siblings. Once stop cancels this scope, later launches from
     * emitTelemetryEvent or the deletion callback start no work.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val mediaPlayer =
        PBXChatVoicemailCardMediaPlayer(context, this)
    /**
     * Neither flow has replay or a buffer, so emit waits until the current collectors take the
     * value, and a value emitted while nobody collects is dropped.
     */
    private val callIdFlow = MutableSharedFlow<String>()
    private val telemetryFlow = MutableSharedFlow<Int>()

    // Cards currently attached to a window, keyed by voicemail id
    private val displayCardMap by lazy {
        hashMapOf<String, PBXChatVoicemailCardView>()
    }
    /**
     * Returns the live map itself, not a copy, so callers see and can change the same entries that
     * the listeners use.
     */
    val displayCards: HashMap<String, PBXChatVoicemailCardView>
        get() {
            return displayCardMap
        }

    val playerState get() = mediaPlayer.getMediaStateFlow()

    val callIdFlowValue: SharedFlow<String>
        get() = callIdFlow

    val telemetryFlowValue: SharedFlow<Int>
        get() = telemetryFlow

    val scopeValue: CoroutineScope get() = scope

    private val pbxRepositoryListener =
        object : ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
            override fun onVoiceMailDeleted(
                voicemailIds: MutableList<String>?,
                success: Boolean,
                type: Int
            ) {
                super.onVoiceMailDeleted(voicemailIds, success, type)
                // Type 201 takes the error path: a toast is shown and no card is removed, whatever
                // the success flag says.
                if (type == 201) {
                    LogHelper.e(
                        TAG,
                        "[OnVoiceMailDeleted] delete failed, no auth."
                    )
                    CmmSIPCallManager.getInstance().showErrorToast(
                        context.getString(
                            R.string.zm_sip_unable_to_delete_voice_mail_181739
                        )
                    )
                    return
                }
                // A failed or null result leaves every tracked card in place.
                if (!success || voicemailIds == null) {
                    return
                }
                for (id in voicemailIds) {
                    // Removing the entry here means a later detach of this view finds nothing to
                    // remove. Ids with no tracked card, or whose card has no call id, are skipped;
                    // for example, ids [a, b] with only a tracked and holding a call id emit one
                    // call id.
                    val cardView = displayCardMap.remove(id)
                    val callId = cardView?.item?.callId
                    if (callId.isNullOrEmpty()) {
                        continue
                    }
                    LogHelper.e(
                        TAG,
                        "[OnVoiceMailDeleted] delete success, callId: $callId"
                    )
                    // Each emission runs in its own coroutine, so this callback does not wait for
                    // collectors.
                    scope.launch { callIdFlow.emit(callId) }
                }
            }

            override fun onUpdateVoicemailSharedRelationship() {
                super.onUpdateVoicemailSharedRelationship()
                // Rebuilds each tracked card's request from the latest voicemail record, keeping
                // its call id and this manager's sourceId; a card whose lookup fails keeps its old
                // item.
                for (view in displayCardMap.values) {
                    val callId = view.item?.callId
                    val vmItem =
                        CmmPBXVoicemailManager.getInstance().getVoiceMailByCallId(callId) ?: run {
                            LogHelper.e(
                                TAG,
                                "[OnUpdateVoicemailSharedRelationship] failed to get voicemail by call id, callId: $callId"
                            )
                            continue
                        }
                    val item = CallHistoryActionRequest(vmItem).also {
                        it.callId = callId
                        it.sourceId = sourceId
                    }
                    view.setVoicemailItem(item)
                }
            }
        }

    private val dataServiceListener: IDataServiceListenerUI.DataServiceListener = object :
        IDataServiceListenerUI.DataServiceListenerAdapter() {
        override fun NotifyRestrictByIPControl(isRestrict: Boolean) {
            super.NotifyRestrictByIPControl(isRestrict)
            LogHelper.e(
                TAG,
                "NotifyRestrictByIPControl: is restrict = $isRestrict"
            )

            // Playback is stopped only when the restriction turns on, but every tracked card is
            // refreshed in both cases.
            if (isRestrict) {
                mediaPlayer.stopAll()
            }

            for (view in displayCardMap.values) {
                view.refresh()
            }
        }
    }

    private val notifyListener = object : VoicemailCryptoManager.CryptoListener {
        override fun onCryptoReset() {
            for (view in displayCardMap.values) {
                view.refresh()
            }
        }

        override fun onDecryptStateChanged() {
            LogHelper.e(
                TAG, "[onNotifyRequest] requestCanDecrypt"
            )
            requestDecrypt()
        }
    }

    /**
     * Gathers the items of all tracked cards, skipping cards without an item, and sends them in
     * one request; when no card has an item, no request is made.
     */
    private fun requestDecrypt() {
        val items = ArrayList<CallHistoryActionRequest>()
        for (view in displayCardMap.values) {
            val item = view.item
            if (item != null) {
                items.add(item)
            }
        }
        if (items.isNotEmpty()) {
            VoicemailCryptoManager.INSTANCE.requestCanDecryptCalls(items)
        }
    }

    /**
     * Returns null when there is no activity, no call id, or no voicemail for that call id.
     * Otherwise the new card is bound to the shared media player.
     */
    fun obtainCardView(activity: Activity?, callId: String?): View? {
        if (activity == null) {
            return null
        }
        if (callId.isNullOrEmpty()) {
            return null
        }
        val vmItem =
            CmmPBXVoicemailManager.getInstance().getVoiceMailByCallId(callId) ?: run {
                LogHelper.e(
                    TAG,
                    "[obtainCardView] failed to get voicemail by call id, callId: $callId"
                )
                return null
            }
        val cardView = PBXChatVoicemailCardView(activity)
        val voicemailItem = CallHistoryActionRequest(vmItem).also {
            it.callId = callId
            it.sourceId = sourceId
        }
        cardView.bind(mediaPlayer, voicemailItem)
        val voicemailId = voicemailItem.voicemailId
        // A card whose request has no voicemail id is returned untracked, so it never gets
        // refresh, rebind, decrypt or delete updates.
        if (voicemailId.isNullOrEmpty()) {
            return cardView
        }
        // Tracking starts on attach rather than here, so a card that is never shown never enters
        // the map.
        cardView.addOnAttachStateChangeListener(CardAttachListener(voicemailId))
        return cardView
    }

    fun start() {
        // All four registrations must be in place before card updates and playback callbacks can
        // arrive.
        CallHistoryManager.getInstance().addListener(pbxRepositoryListener)
        IDataServiceListenerUI.Companion.getInstance().addListener(dataServiceListener)
        VoicemailCryptoManager.INSTANCE.addListener(notifyListener)
        mediaPlayer.registerListeners()
    }

    fun stop() {
        // Cancelling first drops pending call id and telemetry emissions. A cancelled scope cannot
        // be reused, so calling start again will not make the flows emit.
        scope.cancel()
        CallHistoryManager.getInstance().removeListener(pbxRepositoryListener)
        IDataServiceListenerUI.Companion.getInstance()
            .removeListener(dataServiceListener)
        VoicemailCryptoManager.INSTANCE.removeListener(notifyListener)
        mediaPlayer.release()
    }

    fun resume() {
        // Stops all playback in the shared player, while the cards stay in the map.
        mediaPlayer.stopAll()
    }

    fun createLoadingCardView(activity: Activity?): View? {
        if (activity == null) {
            return null
        }
        val view = PBXChatVoicemailCardView(activity)
        // A loading card has no item and no attach listener, so it is never tracked.
        view.isLoading = true
        return view
    }

    fun showDeleteDialog(context: Context, item: CallHistoryActionRequest) {
        // Without a voicemail id nothing happens. The result of a delete comes back through
        // onVoiceMailDeleted, which removes the card.
        val voicemailId = item.voicemailId ?: return
        // When confirmation is disabled, the delete is sent at once; otherwise
        // DeleteConfirmListener sends it only when the positive button is pressed.
        if (PhoneConfig.isDeleteConfirmDisabled()) {
            CallHistoryManager.getInstance()
                .deleteVoicemail(voicemailId)
            return
        }
        ConfirmAlertDialog.show(
            context,
            context.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709),
            context.getString(R.string.zm_sip_msg_delete_voicemail_169819),
            context.getString(R.string.zm_btn_delete),
            context.getString(R.string.zm_btn_cancel),
            DeleteConfirmListener(voicemailId)
        )
    }

    fun emitTelemetryEvent(event: Int) {
        scope.launch { telemetryFlow.emit(event) }
    }

    private inner class CardAttachListener(private val voicemailId: String) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (v !is PBXChatVoicemailCardView) {
                return
            }
            // A second card attached under the same voicemail id replaces the first one in the
            // map.
            displayCardMap[voicemailId] = v
        }

        override fun onViewDetachedFromWindow(v: View) {
            // The entry is removed only if it still points at this view, so a newer card under the
            // same id stays tracked when the older one detaches.
            if (v !is PBXChatVoicemailCardView ||
                displayCardMap[voicemailId] != v
            ) {
                return
            }
            displayCardMap.remove(voicemailId)
        }
    }
}
