/*
 * Holds the detail-screen state for one push-to-talk channel. It adds a service listener and a
 * channel-update listener to CmmPttManager when created and removes both in onCleared. Their
 * callbacks become LiveData posts: most only set connectState to a fresh LiveDataValue(Unit) as a
 * refresh signal, while channelEvent carries a channel id with a code. The click handlers issue
 * join, start and restart requests. isChangingChannel tracks a switch from the joined channel to
 * this one, passing through onConnectClicked, the stop and leave callbacks, and onStopSucceeded,
 * which joins this screen's channel.
 */
package us.zoom.zphone.zpbx.ui.p2t

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.repository.other.LiveDataValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI
import us.zoom.zphone.zpbx.ptt.PttChannelSpeechBean
import us.zoom.zphone.zpbx.ptt.PttStartChannelEvent
import us.zoom.zphone.zpbx.ptt.PttJoinChannelEvent

/**
 * channelId is mutable through setChannelId, and the member count, stop and leave callbacks
 * compare incoming ids against its current value.
 */
class PttDetailViewModel(private var channelId: String?) : ViewModel() {

    companion object {
        const val TAG = "PttFragmentDetailVM"
    }

    /**
     * Set from joinChannelWithFlag's return in onConnectClicked and from the negated joinChannel
     * result in onStopSucceeded. It is cleared when a stop or leave fails for another channel, and
     * can be set directly through setChangingChannel.
     */
    private var isChangingChannel = false

    private val connectState = MutableLiveData<LiveDataValue<Unit>>()

    private val talkState = MutableLiveData<LiveDataValue<Unit>>()

    /**
     * Pairs a channel id with a code. Join and start failures post the failing result, and
     * onConnectClicked posts 1 with the previously joined channel's id.
     */
    private val channelEvent = MutableLiveData<Pair<String, Int>>()

    /**
     * Filled only by onGetMicResult, with its result, from and channelId values in that order.
     */
    private val talkEndState = MutableLiveData<Triple<Int, String, Long>>()

    private val releaseMicResult = MutableLiveData<Triple<Int, String, Long>>()
    fun getReleaseMicResult(): LiveData<Triple<Int, String, Long>> {
        return releaseMicResult
    }

    private val micResult = MutableLiveData<LiveDataValue<Unit>>()
    fun getMicResult(): LiveData<LiveDataValue<Unit>> {
        return micResult
    }

    private val memberCount = MutableLiveData<Int>()
    fun getMemberCount(): LiveData<Int> {
        return memberCount
    }

    private val joinState = MutableLiveData<LiveDataValue<Unit>>()
    fun getJoinState(): LiveData<LiveDataValue<Unit>> {
        return joinState
    }

    private val channelListener = object :
        CmmPttManager.ChannelUpdateAdapter() {
        override fun onChannelInfoUpdate() {
            LogHelper.e(TAG, "onChannelFullInfoUpdate")
            // Every channel info update, for any channel, is signalled through micResult.
            micResult.setValue(LiveDataValue(Unit))
        }

        override fun onChannelActiveCountChanged(channelId: String, count: Int) {
            LogHelper.e(TAG, "onChannelMembersUpdated, count:$count, channelId:$channelId")
            // Counts for other channels are dropped; only the channel this screen holds updates
            // memberCount.
            if (StringUtils.isSameString(channelId, this@PttDetailViewModel.channelId)) {
                memberCount.setValue(count)
            }
        }
    }

    private val ptEventListener = object :
        IPTTServiceEventSinkUI.PttServiceEventAdapter() {

        override fun onChannelTalkStart(bean: PttChannelSpeechBean?) {
            LogHelper.e(TAG, "onChannelTalkStart, res:$bean")
            // The bean is only logged; starting talk just triggers a refresh.
            connectState.setValue(LiveDataValue(Unit))
        }

        override fun onGetMicResult(
            micResult: Int,
            from: String,
            channelId: Long,
        ) {
            super.onGetMicResult(micResult, from, channelId)
            LogHelper.e(TAG, "onGetMicResult, res:$micResult, channelId:$from")
            talkEndState.setValue(Triple(micResult, from, channelId))
        }

        override fun onReleaseMicResult(
            micResult: Int,
            from: String,
            channelId: Long,
        ) {
            super.onReleaseMicResult(micResult, from, channelId)
            LogHelper.e(TAG, "onReleaseMicResult, res:$micResult, channelId:$from")
            releaseMicResult.setValue(Triple(micResult, from, channelId))
        }

        override fun onChannelTalkEnd(bean: PttChannelSpeechBean?) {
            super.onChannelTalkEnd(bean)
            LogHelper.e(TAG, "onChannelTalkEnd, res:$bean")
            // Talk end refreshes connectState and also posts to joinState.
            connectState.setValue(LiveDataValue(Unit))
            joinState.setValue(LiveDataValue(Unit))
        }

        override fun onLeaveChannelResult(result: Int, channelId: String?) {
            super.onLeaveChannelResult(result, channelId)
            LogHelper.e(TAG, "onLeaveChannelResult, res:$result, channelId:$channelId")
            // Null or empty ids return here, before the !! below, so each helper receives a
            // non-empty id.
            if (StringUtils.isEmptyOrNull(channelId)) {
                return
            }

            // Only result 0 counts as success; any other value takes the failure path.
            if (result == 0) {
                onLeaveSucceeded(channelId!!)
            } else {
                onLeaveFailed(channelId!!)
            }
        }

        override fun onJoinChannelResult(result: Int, channelId: String?) {
            super.onJoinChannelResult(result, channelId)
            LogHelper.e(TAG, "onJoinChannelResult, res:$result, channelId:$channelId")
            if (StringUtils.isEmptyOrNull(channelId)) {
                return
            }
            if (result == 0) {
                // The result passed on is always 0 on this branch.
                onJoinSucceeded(result, channelId!!)
            } else {
                // Non-zero results reach channelEvent through onJoinFailed, paired with the
                // channel id.
                onJoinFailed(result, channelId!!)
            }
        }

        override fun onStopChannelResult(result: Int, channelId: String?) {
            super.onStopChannelResult(result, channelId)
            LogHelper.e(TAG, "onStopChannelResult, res:$result, channelId:$channelId")
            if (StringUtils.isEmptyOrNull(channelId)) {
                return
            }

            if (result == 0) {
                onStopSucceeded(channelId!!)
            } else {
                onStopFailed(channelId!!)
            }
        }

        override fun onStartChannelResult(result: Int, channelId: String?) {
            super.onStartChannelResult(result, channelId)
            LogHelper.e(TAG, "onStartChannelResult, res:$result, channelId:$channelId")
            if (StringUtils.isEmptyOrNull(channelId)) {
                return
            }

            if (result == 0) {
                onStartSucceeded(result, channelId!!)
            } else {
                onStartFailed(result, channelId!!)
            }
        }
    }

    /**
     * Each add here is paired with a remove in onCleared.
     */
    init {
        CmmPttManager.INSTANCE.addServiceListener(ptEventListener)
        CmmPttManager.INSTANCE.addChannelUpdateListener(channelListener)
    }

    override fun onCleared() {
        super.onCleared()
        CmmPttManager.INSTANCE.removeServiceListener(ptEventListener)
        CmmPttManager.INSTANCE.removeChannelUpdateListener(channelListener)
    }

    fun getConnectState(): LiveData<LiveDataValue<Unit>> {
        return connectState
    }

    fun getTalkState(): LiveData<LiveDataValue<Unit>> {
        return talkState
    }

    fun getChannelEvent(): LiveData<Pair<String, Int>> {
        return channelEvent
    }

    fun getTalkEndState(): LiveData<Triple<Int, String, Long>> {
        return talkEndState
    }

    fun getChannelId(): String? {
        return channelId;
    }

    fun isChangingChannel(): Boolean {
        return isChangingChannel
    }

    /**
     * Returns early when showCallConflictDialog reports true. If no channel is joined, it joins
     * this one. If this channel is the joined one, status 0 calls joinChannel and status 2 calls
     * joinChannelWithEvent. If another channel is joined, status 0 restarts that channel and posts
     * its id with 1, while status 2 or 4 calls joinChannelWithFlag for it. Any other status does
     * nothing.
     */
    fun onConnectClicked() {
        if (CmmPttManager.INSTANCE.showCallConflictDialog()) {
            return
        }

        val joinedChannel = CmmPttManager.INSTANCE.getJoinedChannel()
        if (joinedChannel == null) {
            // channelId!! throws when the screen holds a null id; onStartClicked is the only entry
            // point that checks for that.
            CmmPttManager.INSTANCE.joinChannel(channelId!!)
        } else {
            // This status belongs to the joined channel, not this screen's channel. The local name
            // shadows the connectState field only inside this else block, so the final setValue
            // still posts to the field.
            val connectState = CmmPttManager.INSTANCE.getChannelStatus(joinedChannel.channelId)
            if (StringUtils.isSameString(joinedChannel.channelId, channelId)) {
                when (connectState) {
                    0 -> {
                        CmmPttManager.INSTANCE.joinChannel(channelId!!)
                    }

                    2 -> {
                        CmmPttManager.INSTANCE.joinChannelWithEvent(channelId!!, PttJoinChannelEvent.DEFAULT)
                    }

                    else -> {
                        //do nothing
                    }
                }
            } else {
                when (connectState) {
                    0 -> {
                        CmmPttManager.INSTANCE.restartPreChannel(PttStartChannelEvent.LEAVE_CHANNEL)
                        LogHelper.e(
                            TAG,
                            "onClickConnectBtn, channelId:$channelId, the pre-channel is stopped unexpectedly, now trying to start pre-channel"
                        )
                        channelEvent.setValue(Pair(joinedChannel.channelId, 1))
                    }

                    2, 4 -> {
                        // Passes the joined channel's id, not this screen's id. Whether a switch
                        // is now pending is exactly what the call returns.
                        isChangingChannel = CmmPttManager.INSTANCE.joinChannelWithFlag(
                            joinedChannel.channelId,
                            false
                        )
                        LogHelper.e(
                            TAG,
                            "onClickConnectBtn, channelId:$channelId, isChangingChannel:$isChangingChannel"
                        )
                    }

                    else -> {
                        //do nothing
                    }
                }
            }
        }

        // Runs on every path past the conflict check, so observers refresh even when no branch
        // made a request.
        connectState.setValue(LiveDataValue(Unit))
    }

    /**
     * Unlike onConnectClicked, this returns on a null or empty id and ignores the value
     * joinChannelWithFlag returns.
     */
    fun onStartClicked() {
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }

        CmmPttManager.INSTANCE.joinChannelWithFlag(channelId!!, true)
        connectState.setValue(LiveDataValue(Unit))
    }

    private fun onJoinFailed(result: Int, channelId: String) {
        // The id here is the one from the callback, which may differ from this screen's channelId.
        channelEvent.setValue(Pair(channelId, result))
        connectState.setValue(LiveDataValue(Unit))
    }

    private fun onJoinSucceeded(result: Int, channelId: String) {
        connectState.setValue(LiveDataValue(Unit))
        talkState.setValue(LiveDataValue(Unit))
    }

    private fun onLeaveSucceeded(channelId: String) {
        connectState.setValue(LiveDataValue(Unit))
    }

    private fun onStopFailed(channelId: String) {
        // A failed stop for another channel ends a pending switch. A failure on this screen's own
        // channel leaves isChangingChannel unchanged.
        if (!StringUtils.isSameString(channelId, this.channelId)) {
            isChangingChannel = false
            logChangeChannelFailure()
        }
        connectState.setValue(LiveDataValue(Unit))
    }

    private fun onStartFailed(result: Int, channelId: String) {
        connectState.setValue(LiveDataValue(Unit))
        channelEvent.setValue(Pair(channelId, result))
    }

    private fun onStopSucceeded(channelId: String) {
        connectState.setValue(LiveDataValue(Unit))
        // After another channel stops, this joins the screen's channel, and the flag becomes the
        // negation of joinChannel's result. Example: while switching from A to B, B's screen gets
        // a stop success for A and calls joinChannel(B). A true return sets isChangingChannel to
        // false; a false return sets it to true.
        if (this.channelId != null && !StringUtils.isSameString(channelId, this.channelId)) {
            isChangingChannel = !CmmPttManager.INSTANCE.joinChannel(this.channelId!!)
        }
    }

    private fun onStartSucceeded(result: Int, channelId: String) {
        connectState.setValue(LiveDataValue(Unit))
    }

    private fun onLeaveFailed(channelId: String) {
        // Mirrors onStopFailed: only a failed leave for a different channel clears the pending
        // switch.
        if (!StringUtils.isSameString(
                channelId, this.channelId
            )
        ) {
            isChangingChannel = false
            logChangeChannelFailure()
        }
        connectState.setValue(LiveDataValue(Unit))
    }

    fun setChannelId(channelId: String?) {
        // Only changes which channel later comparisons and joins use; the listeners stay
        // registered.
        this.channelId = channelId
    }

    fun setChangingChannel(changing: Boolean) {
        isChangingChannel = changing
    }

    private fun logChangeChannelFailure() {
        LogHelper.e(TAG, "onChangeChannelFailed, channelId:$channelId")
    }

    /**
     * Ignores modelClass and always builds a PttDetailViewModel with the given channelId.
     */
    class ChannelViewModelFactory(private val channelId: String?): ViewModelProvider.Factory {

        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            return PttDetailViewModel(channelId) as T
        }
    }
}
