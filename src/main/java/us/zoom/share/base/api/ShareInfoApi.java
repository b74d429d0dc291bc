/*
 * Declares queries and updates on share sources, mostly keyed by an int source and, for per-share
 * calls, also a long shareId. getShareSessionId returns a boxed Long, so its result may be null,
 * and the two mutators report success as a boolean.
 */
package us.zoom.share.base.api;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface ShareInfoApi {
    int getShareCount();

    Long getShareSessionId();

    int getShareSourceLevel(int source, long shareId);

    ConfAppProtos.ShareSourceBriefInfoList getShareSourceList(int source);

    int getShareSourceState(int source, long shareId);

    long getShareTimeAt(int source);

    ConfAppProtos.TScreensParam getScreensParamAt(int source, long shareId);

    long getShareIdAt(int source, long shareId);

    boolean isShareSourceAt(int source);

    boolean isShareSourceLocked(int source, long shareId);

    boolean isShareSourceReady(int source, long shareId);

    boolean isShareSourceVisible(int source);

    boolean setShareSourceEnabled(int source, boolean enabled);

    boolean updateShareSource(int source, long shareId, boolean force);
}
