package us.zoom.business.common;

import com.belrozo.videobox.ptapp.ZmCommonApp;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.component.sdk.commonsdk.CommonSdkManager;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.ProcessUtils;
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider;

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

    /**
     * Whether this process is the app's main (PT) process, i.e. its name carries no ":" suffix of
     * a secondary process.
     */
    public boolean isPTApp() {
        String name = ProcessUtils.getCurrentProcessName(AppContextProvider.getAppContext());
        return !name.contains(":");
    }

    /** Drops the common app taken from the engine, so the next use takes it again. */
    public synchronized void unInitialize() {
        commonApp = null;
    }
}
