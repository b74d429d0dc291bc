package us.zoom.internal.impl;

import us.zoom.sdk.IDirectShareServiceHelper;
import us.zoom.sdk.PreMeetingService;

/**
 * Services for a signed-in user outside a meeting. The direct share helper is made on first use
 * and kept, so its status and listener last across calls.
 */
public class PreMeetingServiceImpl implements PreMeetingService {
    private DirectShareServiceHelperImpl directShareService;

    @Override
    public IDirectShareServiceHelper getDirectShareService() {
        if (directShareService == null) {
            directShareService = new DirectShareServiceHelperImpl();
        }
        return directShareService;
    }
}
