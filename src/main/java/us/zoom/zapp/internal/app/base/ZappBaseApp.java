/*
 * Base for zapp apps that are switched on and off by a feature bit mask, with each subclass naming
 * its bits in featureFlag.
 */
package us.zoom.zapp.internal.app.base;

import us.zoom.business.common.BaseInitializable;

public abstract class ZappBaseApp extends BaseInitializable {

    public abstract int featureFlag();

    public final boolean isEnabled(int features) {
        return (featureFlag() & features) != 0;
    }

    /**
     * Initializes when features shares any bit with featureFlag, and otherwise uninitializes if
     * needed. The isInitialized checks stop repeated calls from re-running either step. For
     * example, with featureFlag 4, features 6 initializes and features 3 does not.
     */
    public final void onFeaturesChanged(int features) {
        if (isEnabled(features)) {
            if (!isInitialized()) {
                initialize();
            }
        } else if (isInitialized()) {
            unInitialize();
        }
    }
}
