/*
 * Singleton facade that forwards page creation, update and release for a JOIN_FLOW_TYPE to one
 * ZmJoinFlowDependencyMgrOld. The manager is not built when the class loads: the first call to any
 * of the three public methods runs the factory, and every later call reuses that same instance.
 */
package com.belrozo.videobox.confapp.joinflow;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE;

public final class ZmJoinFlowHelperOld {
    public static final int $stable = 8;
    public static final ZmJoinFlowHelperOld INSTANCE = new ZmJoinFlowHelperOld();

    /**
     * LazyThreadSafetyMode.NONE adds no locking: the factory runs on the first getValue and the
     * result is cached for all later calls.
     */
    private static final Lazy dependencyMgrDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, ZmJoinFlowDependencyMgrOldFactory.INSTANCE);

    private ZmJoinFlowHelperOld() {
    }

    private final ZmJoinFlowDependencyMgrOld getDependencyMgr() {
        // Lazy is held without a type argument here, so the value must be cast back to the manager
        // type.
        return (ZmJoinFlowDependencyMgrOld) dependencyMgrDelegate.getValue();
    }

    public final ZmAbsComposePage createDisplayPage(JOIN_FLOW_TYPE joinFlowType, ComposePageHost composePageHost) {
        return getDependencyMgr().createDisplayPage(joinFlowType, composePageHost);
    }

    public final void release(JOIN_FLOW_TYPE joinFlowType) {
        getDependencyMgr().release(joinFlowType);
    }

    public final void updateDisplayPage(JOIN_FLOW_TYPE joinFlowType) {
        getDependencyMgr().updateDisplayPage(joinFlowType);
    }
}
