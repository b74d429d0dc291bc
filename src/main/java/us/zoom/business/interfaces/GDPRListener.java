package us.zoom.business.interfaces;

/**
 * Receives the privacy consent requests of the PT app.
 */
public interface GDPRListener {

    void NotifyUIToLogOut();

    void OnShowPrivacyDialog(String title, String url);
}
