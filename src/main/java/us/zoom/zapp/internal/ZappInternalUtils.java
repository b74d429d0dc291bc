/*
 * Static lookups for the zapp layer. One maps a message type to the name of the fragment class
 * that hosts it. The others fetch the conference or Pt module, and its ZappApp, through the
 * service bridge. Every module lookup goes through getModuleForService, which asks the bridge for
 * the internal service interface and unwraps the module only when the service is a
 * ZmAbsZappInternalServiceImpl. A failed lookup is reported and yields null, so callers must check
 * the result.
 */
package us.zoom.zapp.internal;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.zapp.ZmAbsZappInternalServiceImpl;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.chatapp.videoapp.ZmChatVideoAppFragment;
import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.module.ZappConfModule;
import us.zoom.zapp.module.ZappModule;
import us.zoom.zapp.module.ZappPtModule;
import us.zoom.zapp.onzoom.ZmOnZoomFragment;
import us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryFragment;
import us.zoom.zapp.sidecar.ZmSidecarFragment;
import us.zoom.zapp.workspace.ZmWorkspaceFragment;

public final class ZappInternalUtils {

    /**
     * Matches on enum ordinals, so each branch is one constant. Any type that is not listed falls
     * back to the sidecar fragment, the same result as OPEN_SIDECAR_CONTEXT. A null type throws on
     * the first ordinal() call.
     */
    public static String getFragmentClassName(ZmZappMsgType zappMsgType) {
        if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_SIDECAR_CONTEXT.ordinal()) {
            return ZmSidecarFragment.class.getName();
        } else if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_WORKSPACE_CONTEXT.ordinal()) {
            return ZmWorkspaceFragment.class.getName();
        } else if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal()) {
            return ZmChatAppFragment.class.getName();
        } else if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_LOBBY_CONTEXT.ordinal()) {
            return ZmOnZoomFragment.class.getName();
        } else if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
            return IMSmartSummaryBottomSheetFragment.class.getName();
        } else if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY.ordinal()) {
            return PhoneSmsSummaryFragment.class.getName();
        } else if (zappMsgType.ordinal() == ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal()) {
            return ZmChatVideoAppFragment.class.getName();
        } else {
            return ZmSidecarFragment.class.getName();
        }
    }

    public static ZappApp getBaseZapp() {
        // A null module is reported here under the label getBaseZapp, in addition to any report
        // already made inside getModuleForService.
        ZappConfModule zappConfModule = getConfModule();
        if (zappConfModule == null) {
            ErrorReporter.reportNullPointer("getBaseZapp");
            return null;
        }
        return zappConfModule.getZappApp();
    }

    public static ZappPtModule getPtModule() {
        // The cast requires the Pt service's module to be a ZappPtModule; any other module type
        // throws ClassCastException.
        return (ZappPtModule) getModuleForService(IZmZappInternalPtService.class);
    }

    public static ZappApp getPtBaseZapp() {
        // A null module is reported under the same label that getBaseZapp uses.
        ZappPtModule ptModule = getPtModule();
        if (ptModule == null) {
            ErrorReporter.reportNullPointer("getBaseZapp");
            return null;
        }
        return ptModule.getZappApp();
    }

    public static ZappConfModule getConfModule() {
        return (ZappConfModule) getModuleForService(IZmZappInternalConfService.class);
    }

    /**
     * Looks the service up through ServiceBridge by its interface and returns that service's
     * module. A missing service, or one of another implementation, is reported under getCurModule
     * and yields null.
     */
    private static ZappModule getModuleForService(Class<? extends IZmZappInternalService> iZmZappService) {
        IZmZappInternalService service = ServiceBridge.getInstance().getService(iZmZappService);
        if (service instanceof ZmAbsZappInternalServiceImpl) {
            return ((ZmAbsZappInternalServiceImpl) service).getModule();
        }
        ErrorReporter.reportNullPointer("getCurModule");
        return null;
    }
}
