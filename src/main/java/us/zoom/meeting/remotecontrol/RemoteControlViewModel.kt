package us.zoom.meeting.remotecontrol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.presentmode.remotecontrol.listener.RemoteControlShareListener
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.remotecontrol.data.RemoteControlViewState
import us.zoom.meeting.remotecontrol.intent.RemoteControlIntent
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription

/**
 * The meeting screen's remote control of the share it shows: whether the sharer gave this user
 * control and whether this user controls it. Bound to a meeting screen, it hears the meeting's
 * share events for the shown share while the screen lives.
 */
class RemoteControlViewModel : ViewModel() {

    companion object {
        private const val TAG = "RemoteControlViewModel"

        /** The model of the activity's meeting screen. */
        @JvmStatic
        fun from(activity: FragmentActivity): RemoteControlViewModel? =
            ViewModelProvider(activity)[RemoteControlViewModel::class.java]
    }

    val state = MutableLiveData(RemoteControlViewState.createDefault())

    private var listener: RemoteControlShareListener? = null

    /** Hears the meeting's share events until the activity is destroyed; a second bind keeps the first. */
    fun bind(activity: FragmentActivity) {
        if (listener != null) {
            return
        }
        val shareListener = RemoteControlShareListener(this)
        listener = shareListener
        MeetingSdkMgr.INSTANCE.container.shareSinkObservable.observe(shareListener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                MeetingSdkMgr.INSTANCE.container.shareSinkObservable.unobserve(shareListener)
                listener = null
            }
        })
    }

    /** The event is about the share that the meeting screen shows. */
    fun isValidShareSource(instType: Int, shareSourceId: Long): Boolean {
        val shown = (ShareSourceManager.INSTANCE.states.secondaryState.value as? ShareSourceSubscription)?.content as? ShareSourceInfo.NormalShare
        return shown != null && shown.instanceType == instType && shown.shareSourceId == shareSourceId
    }

    fun sendIntent(intent: RemoteControlIntent) {
        LogHelper.info(TAG, "[sendIntent] intent:$intent")
        val current = state.value ?: RemoteControlViewState.createDefault()
        state.value = when (intent) {
            RemoteControlIntent.ShareGranted -> current.copy(hasPrivilege = true)
            RemoteControlIntent.ShareRequested -> current.copy(isController = current.hasPrivilege)
            RemoteControlIntent.StartSendShareSource -> current
            RemoteControlIntent.StopSendShareSource,
            RemoteControlIntent.ShareSourceRemoved,
            RemoteControlIntent.ShareSessionEnded,
            RemoteControlIntent.Close -> RemoteControlViewState.createDefault()
        }
    }
}
