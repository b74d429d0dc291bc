/*
 * Filters a page name through two gates: it must be exportable according to ExportablePageEnum,
 * and the IPageFeatureEnabledService found in PathReplaceRegistry must approve it.
 */
package com.belrozo.videobox.provider.deeplink2;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.IPageFeatureEnabledService;

public final class FeatureEnabledChecker {
    public static final int stable = 0;
    public static final FeatureEnabledChecker INSTANCE = new FeatureEnabledChecker();

    private FeatureEnabledChecker() {
    }

    // Returns the page name if it is exportable and its feature is enabled, otherwise null.
    public final String isFeatureEnabled(String feature) {
        // A null name throws NullPointerException here, before any lookup.
        feature.getClass();
        if (!ExportablePageEnum.Companion.isExportable(feature)) {
            return null;
        }
        IPageFeatureEnabledService service = getFeatureService();
        // When no service is registered the page counts as disabled and null is returned, not an
        // error.
        if (service != null && service.checkFeature(feature)) {
            return feature;
        }
        return null;
    }

    private final IPageFeatureEnabledService getFeatureService() {
        // Looked up on every call rather than cached.
        return PathReplaceRegistry.getService(IPageFeatureEnabledService.class);
    }
}
