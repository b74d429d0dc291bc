package us.zoom.module.api.zapp.internal;

/**
 * The apps module's internal service inside a meeting, looked up through the service bridge.
 */
public interface IZmZappInternalConfService extends IZmZappInternalService {

    /** Turns an apps feature on or off; feature -1 stands for all of them. */
    void onToggleFeature(int feature, boolean enabled);
}
