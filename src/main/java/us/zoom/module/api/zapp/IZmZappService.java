package us.zoom.module.api.zapp;

import us.zoom.bridge.template.IZmService;

/**
 * The apps (zapp) module's service, looked up through the service bridge.
 */
public interface IZmZappService extends IZmService {

    /** The meeting's apps enable state changed (as the conference instance reports it; 0 when none). */
    void onToggleZappFeature(int zappEnableState);
}
