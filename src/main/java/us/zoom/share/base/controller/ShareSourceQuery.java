/*
 * Declares ShareSource lists per int source and screen parameters by an int and a long shareTime,
 * plus flags for full-screen viewing and group private sharing.
 */
package us.zoom.share.base.controller;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import us.zoom.share.base.data.ShareSource;

public interface ShareSourceQuery {
    List<ShareSource> getShareSources(int source);

    ConfAppProtos.TScreensParam getScreensParam(int paramInt, long shareTime);

    boolean canShowFullScreenModeViewer();

    boolean isGroupPrivateShareEnabled();

    boolean isFullScreenModeEnterFullShareScreen();
}
