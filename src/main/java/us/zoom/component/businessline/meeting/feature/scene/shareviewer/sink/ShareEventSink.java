/*
 * Callback that receives share events as a key and a message string.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink;

public interface ShareEventSink {
    void onShareEvent(String key, String msg);
}
