/*
 * Viewer operations: close the viewer, update it from an int type and two long values, and fetch a
 * PresentLayoutProto by type and id.
 */
package us.zoom.feature.shareviewer.api;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface ShareViewerInfoApi {
    void closeViewer();
    boolean updateViewer(int type, long first, long second);
    ConfAppProtos.PresentLayoutProto getPresentLayout(int type, long id);
}
