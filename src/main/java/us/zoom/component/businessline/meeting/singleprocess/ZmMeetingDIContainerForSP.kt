/*
 * Builds and holds the single-process meeting controller and lifecycle manager, each created
 * lazily on the first call to its getter and reused afterwards. Their dependencies are read from
 * the BLCoreMgr and MeetingManager singletons at that first call, so those must be set up before
 * either getter runs.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.blbase.blcore.BLCoreMgr
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.MeetingControlApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr

/**
 * Single process mode, meeting container, runs in the local process
 *
 * */
class ZmMeetingDIContainerForSP {

    companion object {
        private const val TAG = "ZmMeetingDIContainerForSP"

    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build only one controller;
     * the same holds for lifecycleMgr.
     */
    private val meetingCtrl = lazy {
        with(BLCoreMgr.INSTANCE) {
            MeetingCtrlForSP(
                MeetingManager.instance.appContext,
                MeetingManager.instance.coroutineScope,
                moduleCallback,
                messengerContainer,
                utils
            )
        }
    }

    fun getMeetingCtrl(): MeetingControlApi {
        return meetingCtrl.value
    }


    private val lifecycleMgr = lazy {
        with(MeetingManager.instance) {
            MeetingLifecycleMgrForSP(
                appContext,
                coroutineScope,
                MeetingSdkMgr.INSTANCE,
                eventHandlerApi,
            )
        }
    }

    /**
     * Exposed as MeetingStateProvider so callers see only that interface of
     * MeetingLifecycleMgrForSP.
     */
    fun getLifecycleMgr(): MeetingStateProvider {
        return lifecycleMgr.value
    }


}
