/*
 * Drives a remote control panel: progress, title, enabled and loading flags, and showing or hiding
 * it, with isShowing to query.
 */
package us.zoom.meeting.remotecontrol.view.base;

public interface RemoteControlView {
    void setProgress(int progress);

    void setTitle(String title);

    void setEnabled(boolean enabled);

    void setLoading(boolean loading);

    boolean isShowing();

    void show();

    void hide();
}
