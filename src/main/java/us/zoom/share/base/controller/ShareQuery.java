package us.zoom.share.base.controller;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.Pair;

/**
 * Low-level lookups keyed by a source int and a time long. getShareDataResolution returns an untyped
 * Kotlin Pair.
 */
public interface ShareQuery {
    int getShareFlags();

    ConfAppProtos.ShareSourceBriefInfoList getShareBriefList(int source);

    int getShareSessionType(int confInstType, long shareSourceId);

    Pair getShareDataResolution(int confInstType, long shareSourceId);

    long getMySendingShareSourceId(int confInstType);

    boolean isViewingPureComputerAudio(int confInstType);

    boolean isSendingShare();

    boolean isMyShareSource(int confInstType, long shareSourceId);
}
