/*
 * Stand-in for the engine's apps service of one app instance (JNI; the engine can't be had): the
 * engine hands its common callbacks (refresh an app, authorize an app) to the page set here.
 * Without the engine no callback comes.
 */
package us.zoom.zapp.internal.jni;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.viewmodel.ZappCommonViewModel;

public class ZappSdkService {

    private static final String TAG = "ZappSdkService";
    private static final Map<ZappAppInst, ZappSdkService> INSTANCES = new EnumMap<>(ZappAppInst.class);

    private ZappCommonViewModel defaultCommonCallbackUI;

    public static ZappSdkService getInstance(ZappAppInst appInst) {
        synchronized (INSTANCES) {
            ZappSdkService service = INSTANCES.get(appInst);
            if (service == null) {
                service = new ZappSdkService();
                INSTANCES.put(appInst, service);
            }
            return service;
        }
    }

    /** The page that gets the engine's common callbacks; null unbinds it. */
    public void setDefaultCommonCallbackUI(ZappCommonViewModel ui) {
        LogHelper.info(TAG, "setDefaultCommonCallbackUI => " + (ui != null));
        defaultCommonCallbackUI = ui;
    }
}
