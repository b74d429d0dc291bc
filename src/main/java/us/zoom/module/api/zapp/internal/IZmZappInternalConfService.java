package us.zoom.module.api.zapp.internal;

import us.zoom.bridge.template.IZmService;

/**
 * The apps module's internal service inside a meeting, looked up through the service bridge.
 */
public interface IZmZappInternalConfService extends IZmService {

    /** Turns an apps feature on or off; feature -1 stands for all of them. */
    void onToggleFeature(int feature, boolean enabled);
}
