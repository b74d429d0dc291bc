package us.zoom.business.common;

import android.content.Context;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.ZmCommonApp;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.component.sdk.commonsdk.CommonSdkManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.BuildTypeUtils;
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.PermissionResultHandler;
import us.zoom.module.api.IMainService;

/**
 * Hands out the engine's common app to the business code, which reads the account's settings
 * (the digital signage ZAK among them) from it.
 */
public final class CommonConfigManager {

    private static final CommonConfigManager INSTANCE = new CommonConfigManager();

    private ZmCommonApp commonApp;

    private CommonConfigManager() {
    }

    public static CommonConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The engine's common app, taken from the engine on first use and kept until
     * {@link #unInitialize()}.
     */
    public synchronized ZmCommonApp getCommonApp() {
        if (commonApp == null) {
            commonApp = ZmPTApp.getInstance().getCommonApp();
        }
        return commonApp;
    }

    /** The common SDK's web service, which tells whether an address is one of the client's own pages. */
    public WebServiceProvider getService() {
        return CommonSdkManager.INSTANCE.getContainer().getWebServiceCtrl().getWebService();
    }

    /** The engine's common app (the account's common settings) is there to read. */
    public boolean isAvailable() {
        return getCommonApp() != null;
    }

    /** The common module's features (the audio settings among them) can run: they are served by the engine's common app. */
    public boolean isFeatureEnabled() {
        return isAvailable();
    }

    /**
     * The engine's session that serves the common module's audio settings (the audio profiles): the process's main
     * board, which the engine initializes when it starts; null while the engine gives none.
     */
    public Mainboard getAudioSession() {
        return ZmMainBoardMgr.getMainboard();
    }

    /** Whether permission problems (a permission the user has not granted) are written to the log: in debug builds. */
    public boolean isPermissionLogEnabled() {
        return BuildTypeUtils.isDebugBuild();
    }

    /**
     * Whether this process is the app's main (PT) process: the platform business line's process,
     * named by the package alone.
     */
    public boolean isPTApp() {
        return isProcessOf(IZmBusinessLine.Platform);
    }

    /** Whether this process is the meeting business line's own (conf) process. */
    public boolean isConfProcess() {
        return isProcessOf(IZmBusinessLine.Meeting);
    }

    /** Whether this process is the clips business line's own process. */
    public boolean isZClipsProcess() {
        return isProcessOf(IZmBusinessLine.Clips);
    }

    private boolean isProcessOf(IZmBusinessLine line) {
        Context context = AppContextProvider.getAppContext();
        return context != null && BusinessLineUtils.instance.getBusinessLineIndex(context) == line.ordinal();
    }

    /** A meeting is under way in this process: its main conference is connected. */
    public boolean isInMeeting() {
        return ConfHelper2.isInMeeting();
    }

    /** Opens meetings for the business pages: a meeting link joins through the main service's join page. */
    public PermissionResultHandler getMeetingHandler() {
        return (url, fromChat) -> {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            Context context = AppContextProvider.getAppContext();
            if (mainService != null && context != null) {
                mainService.joinByURL(context, url);
            }
        };
    }

    /** Drops the common app taken from the engine, so the next use takes it again. */
    public synchronized void unInitialize() {
        commonApp = null;
    }
}
