/*
 * Declares lookups over share sources across conference instance types, such as the active or
 * first source, viewable counts, validation, and sending or receiving checks, plus a sync step
 * taking a FragmentActivity. A static bridge supplies the Kotlin-style default for the argument of
 * getActiveShareSource.
 */
package us.zoom.share.base.controller;

import androidx.fragment.app.FragmentActivity;

import unnamed.ThreadErrorReporter;

import us.zoom.share.base.data.ShareSource;

public interface ShareSourceManager {
    // Default-argument bridge: bit 0 of the mask means allowLive takes its default (false).
    static ShareSource getActiveShareSource$default(ShareSourceManager manager, boolean allowLive, int defaultMask,
            Object superMarker) {
        // A null superMarker marks a plain call. Any other value is a super call, which is
        // reported through ThreadErrorReporter and answered with null instead of a source.
        if (superMarker == null) {
            // Example: mask 1 with allowLive true calls getActiveShareSource(false), while mask 0
            // passes true on. Higher bits are ignored, so mask 2 also passes allowLive unchanged.
            return manager.getActiveShareSource((defaultMask & 1) != 0 ? false : allowLive);
        }
        ThreadErrorReporter.report(
                "Super calls with default arguments not supported in this target, function: getActiveASShareSource");
        return null;
    }

    ShareSource getActiveShareSource(boolean allowLive);

    int getViewableASShareSourceCount(int confInstType);

    int getActiveASShareSourceMatchedConfInstType();

    int getCurrentMatchedConfInstType();

    ShareSource getFirstASShareSourceInSpecificConfInst(int confInstType);

    boolean checkASShareSourceValidation(int confInstType, long shareSourceId);

    boolean isInGRAndViewingGRShare();

    boolean isPureReceivingASShareInActiveConfInst();

    boolean isSendingShareOrReceivingShareInActiveConfInst();

    boolean isPureReceivingShare(int confInstType);

    boolean isSendingShareOrReceivingShareInCurrentInst();

    void syncShareStatus(FragmentActivity activity);

    boolean isSelectedASShareSource(ShareSource shareSource, boolean isInPip);
}
