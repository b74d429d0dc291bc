/*
 * Supplies present-layout protos keyed by an int type and a long id, plus an availability check, a
 * host accessor and close.
 */
package us.zoom.feature.shareviewer.usecase;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.presentmode.common.api.PresentModeHost;

public interface PresentLayoutSource {
    void close();

    PresentModeHost getPresentModeSource();

    ConfAppProtos.PresentLayoutProto getPresentLayout(int type, long id);

    boolean isPresentLayoutAvailable(int type, long id);
}
