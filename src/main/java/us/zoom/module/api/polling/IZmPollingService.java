package us.zoom.module.api.polling;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * The in-meeting polling module's service, found through the service bridge: it attaches the
 * module to a conference instance's native polling layer while the conference is active, and
 * detaches it when the meeting's event handlers are torn down.
 */
public interface IZmPollingService extends BridgeTemplate {

    /** Attaches the module to the native polling layer of that conference instance type. */
    void ininJni(int confInstType);

    void unInitialize();

    /** Opens the meeting's polling panel (the polls and quizzes of the running conference). */
    void showPollingPanel();
}
