/*
 * Contract for the tasks module. It builds route bundles for a URL or for the settings entry, and
 * exposes its fragment and that fragment's class name. It reports whether the feature is enabled,
 * clears the settings red dot, recognises and opens task links, and returns its ZmModule.
 */
package us.zoom.module.api.zoomtasks;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.interfaces.ZmModule;

@Keep
public interface IZoomTasksService extends IZmService {

    String ARG_ROOT_URL = "ARG_ROOT_URL";
    String IS_LAUNCH_FROM_MAIN_TAB = "IS_LAUNCH_FROM_MAIN_TAB";
    /**
     * This value is upper case, unlike the same-named key in the CCI and clinical notes services,
     * so the strings differ despite the shared constant name.
     */
    String NEED_INIT_ACTIVITY_CONFIG = "NEED_INIT_ACTIVITY_CONFIG";
    String PROCESS_TYPE = "PROCESS";
    String IS_FROM_LINK = "IS_FROM_LINK";

    // route bundles
    Bundle getUiRouteBundle(String url, boolean isFromTabBar);
    Bundle getUiRouteBundleFromSettings();

    // fragment class name
    String getZoomTasksFragmentClass();

    Fragment getZoomTasksFragment();

    // enablement and settings red dot
    Boolean isZoomTaskEnabled();

    void cleanTaskSettingsRedDot();

    // links
    boolean isZoomTaskLink(String url);

    void directShowZoomTasksFromLink(String url);

    // module
    ZmModule getModule();
}
