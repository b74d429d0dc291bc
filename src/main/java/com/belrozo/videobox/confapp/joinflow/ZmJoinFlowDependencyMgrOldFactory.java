/*
 * Supplies the zero-argument factory that builds a ZmJoinFlowDependencyMgrOld from the application
 * context, the MeetingManager coroutine scope and event handler API, and MeetingSdkMgr.
 */
package com.belrozo.videobox.confapp.joinflow;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.AppContextProvider;

final class ZmJoinFlowDependencyMgrOldFactory extends Lambda<ZmJoinFlowDependencyMgrOld> implements Function0<ZmJoinFlowDependencyMgrOld> {
    public static final ZmJoinFlowDependencyMgrOldFactory INSTANCE = new ZmJoinFlowDependencyMgrOldFactory();

    public ZmJoinFlowDependencyMgrOldFactory() {
        // Arity 0 matches the no-argument invoke required by Function0.
        super(0);
    }

    @Override
    public final ZmJoinFlowDependencyMgrOld invoke() {
        MeetingManager businessLine = MeetingManager.instance;
        // requireNonNull throws NullPointerException if the application context is not yet set, so
        // this factory must not run before it is.
        return new ZmJoinFlowDependencyMgrOld(Objects.requireNonNull(AppContextProvider.getAppContext()), businessLine.getCoroutineScope(), businessLine.getEventHandlerApi(), MeetingSdkMgr.INSTANCE);
    }
}
