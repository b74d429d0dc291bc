package com.belrozo.videobox.conference.multiinst.immersive;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The immersive scene's state in the default conference instance, as the engine reports it. */
public final class ImmersiveMultiInstHelper {

    private ImmersiveMultiInstHelper() {
    }

    /** Whether the host has the immersive scene on; false outside a meeting. */
    public static boolean isImmersiveEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isImmersiveModeEnabled();
    }

    /** Whether this client can show the immersive scene; false outside a meeting. */
    public static boolean isImmersiveSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isImmersiveModeSupported();
    }
}
