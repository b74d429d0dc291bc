/*
 * An overlay on shared content that can show, hide, reset, refresh, display text and apply a zoom
 * value.
 */
package us.zoom.meeting.share.controller.viewproxy;

public interface ShareOverlayProxy {
    void show();

    void hide();

    void reset();

    void refresh();

    void setText(String text);

    boolean applyZoom(float zoomedValue);
}
