package us.zoom.share.base.controller;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.Pair;

/**
 * Low-level lookups keyed by a source int and a time long. getSharePairAt returns an untyped
 * Kotlin Pair.
 */
public interface ShareQuery {
    int getShareFlags();

    ConfAppProtos.ShareSourceBriefInfoList getShareBriefList(int source);

    int getShareLevelAt(int source, long time);

    Pair getSharePairAt(int source, long time);

    long getShareTimeStamp(int source);

    boolean isShareFlagAt(int source);

    boolean isShareOpen();

    boolean isShareToggled(int source, long time);
}
