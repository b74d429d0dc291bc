/*
 * Builds the meeting line's shared objects on first use and hands them out through read-only
 * properties. Each object sits behind a lazy delegate, so nothing is constructed until its
 * property is read, and later reads return the same instance. The sub-containers all receive the
 * scene manager from bizCenter, the event bus as meetingApi and one MainScope, so they share those
 * instances. Whether the meeting runs in its own process is read once from BLCoreMgr, and that
 * answer routes lifecycle and control calls either to local objects or to
 * SingleProcessMeetingManager.
 */
package us.zoom.component.businessline.meeting.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.blbase.blcore.BLCoreMgr
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.component.businessline.meeting.api.MeetingControlApi
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingFeatureApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.businessline.meeting.business.ZmMeetingBizCenter
import us.zoom.component.businessline.meeting.business.ZmMeetingInfoAgent
import us.zoom.component.businessline.meeting.business.datacache.MeetingDataCache
import us.zoom.component.businessline.meeting.di.dependency.ZmDependencyDIContainer
import us.zoom.component.businessline.meeting.di.feature.ZmMeetingFeatureDIContainer
import us.zoom.component.businessline.meeting.di.impl.ZmImplementationDIContainer
import us.zoom.component.businessline.meeting.di.layout.ZmMeetingLayoutDIContainer
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.component.businessline.meeting.singleprocess.SingleProcessMeetingManager
import us.zoom.component.businessline.meeting.status.MeetingStatusQuerier
import us.zoom.component.businessline.meeting.system.SystemPermissionAgent
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

internal class ZmMeetingDIContainer {

    /**
     * Reading this first forces bizCenter, the event bus and mainScope to be built, since they are
     * arguments; Kotlin's default lazy is synchronized, so concurrent first reads still build one
     * instance.
     */
    private val dependencyContainerLazy: ZmDependencyDIContainer by lazy {
        ZmDependencyDIContainer(
            context,
            sdkApi,
            this.bizCenter.sceneManager,
            meetingApi,
            mainScope
        )
    }

    private val featureContainerLazy: ZmMeetingFeatureDIContainer by lazy {
        ZmMeetingFeatureDIContainer(
            context,
            sdkApi,
            meetingApi,
            this.bizCenter.sceneManager,
            mainScope
        )
    }

    /**
     * Receives resolveLifecycleApi, so the lifecycle source it holds is fixed by isRunInNewProcess
     * at the moment this container is first built.
     */
    private val layoutContainerLazy: ZmMeetingLayoutDIContainer by lazy {
        ZmMeetingLayoutDIContainer(
            context,
            sdkApi,
            this.bizCenter.sceneManager,
            resolveLifecycleApi,
            meetingApi,
            mainScope
        )
    }

    private val implementationContainerLazy: ZmImplementationDIContainer by lazy {
        ZmImplementationDIContainer(
            context,
            sdkApi,
            this.bizCenter.sceneManager,
            resolveLifecycleApi,
            meetingApi,
            mainScope
        )
    }

    /**
     * Only reached through lifecycleApi, which resolveLifecycleApi reads only in new-process mode,
     * so in single-process mode this class never constructs it.
     */
    private val lifecycleMgrLazy by lazy {
        ZmMeetingLifecycleMgr(
            context,
            mainScope,
            sdkApi,
            meetingApi
        )
    }

    private val meetingCtrlLazy: ZmMeetingCtrl by lazy {
        // BLCoreMgr's module callback, messenger container and utils are read once, at first
        // access.
        ZmMeetingCtrl(
            context, mainScope, BLCoreMgr.INSTANCE.moduleCallback, BLCoreMgr.INSTANCE.messengerContainer, BLCoreMgr.INSTANCE.utils
        )
    }

    private val runInNewProcessLazy by lazy {
        // Evaluated once with the Meeting line's ordinal as the id; later reads return the cached
        // Boolean without asking BLCoreMgr again.
        BLCoreMgr.INSTANCE.utils.isLineEnabled(IZmBusinessLine.Meeting.ordinal)
    }

    private val mainScopeLazy by lazy {
        // MainScope runs on the main dispatcher with a SupervisorJob, and every object built here
        // shares this one scope.
        MainScope()
    }

    private val eventBusLazy by lazy {
        ZmMeetingEventBus()
    }

    private val statusQuerierLazy by lazy {
        MeetingStatusQuerier()
    }

    private val sysPermAgentLazy by lazy {
        SystemPermissionAgent()
    }

    private val dataCacheLazy by lazy {
        MeetingDataCache(
            context,
            mainScope,
            sdkApi,
            meetingApi
        )
    }

    private val bizCenterLazy by lazy {
        // Takes sysPermAgent, building the permission agent first if needed; this center's
        // sceneManager is the one all four sub-containers receive.
        ZmMeetingBizCenter(
            context,
            mainScope,
            sdkApi,
            meetingApi,
            sysPermAgent,
        )
    }

    private val meetingInfoAgentLazy: ZmMeetingInfoAgent by lazy {
        ZmMeetingInfoAgent()
    }

    private val lifecycleApi: MeetingStateProvider
        get() = lifecycleMgrLazy as MeetingStateProvider

    private val meetingCtrlApi: MeetingControlApi
        get() = meetingCtrlLazy as MeetingControlApi

    /**
     * Fetched from MeetingManager on each read rather than stored, so each lazy object captures
     * whatever appContext holds when that object is first built.
     */
    val context: Context
        get() = MeetingManager.instance.appContext

    val bizCenter: ZmMeetingBizCenter
        get() = bizCenterLazy

    val dataCache: MeetingDataCache
        get() = dataCacheLazy

    val dependencyContainer: ZmDependencyDIContainer
        get() = dependencyContainerLazy

    /**
     * The event bus seen through MeetingEventHandlerApi; every container, the biz center, the data
     * cache and the lifecycle manager receive this same bus.
     */
    val meetingApi: MeetingEventHandlerApi
        get() = eventBusLazy as MeetingEventHandlerApi

    val featureContainer: ZmMeetingFeatureDIContainer
        get() = featureContainerLazy

    val implementationContainer: ZmImplementationDIContainer
        get() = implementationContainerLazy

    val layoutContainer: ZmMeetingLayoutDIContainer
        get() = layoutContainerLazy

    // In single-process mode the lifecycle API is provided by SingleProcessMeetingManager.
    val resolveLifecycleApi: MeetingStateProvider
        get() {
            // For example, when isLineEnabled returned true, callers get the lazily built
            // ZmMeetingLifecycleMgr; otherwise the service is fetched from
            // SingleProcessMeetingManager on every read.
            return if (isRunInNewProcess) {
                lifecycleApi
            } else {
                SingleProcessMeetingManager.INSTANCE.getMeetingService()
            }
        }

    val mainScope: CoroutineScope
        get() = mainScopeLazy

    val resolveMeetingCtrlApi: MeetingControlApi
        get() {
            // Same split as resolveLifecycleApi: true gives the lazily built ZmMeetingCtrl, and
            // false asks SingleProcessMeetingManager for its business API on each read.
            return if (isRunInNewProcess) {
                meetingCtrlApi
            } else {
                SingleProcessMeetingManager.INSTANCE.getBusinessApi()
            }
        }

    val meetingInfoAgent: ZmMeetingInfoAgent
        get() = meetingInfoAgentLazy

    val isRunInNewProcess: Boolean
        get() = runInNewProcessLazy

    val sdkApi: MeetingSdkApi
        get() = MeetingSdkMgr.INSTANCE

    val statusApi: MeetingFeatureApi
        get() = statusQuerierLazy as MeetingFeatureApi

    val sysPermAgent: SystemPermissionAgent
        get() = sysPermAgentLazy

    companion object {
        private const val TAG = "ZmMeetingDIContainer"
    }
}
