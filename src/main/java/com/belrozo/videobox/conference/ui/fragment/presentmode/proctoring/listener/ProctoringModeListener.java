/*
 * Callbacks for a proctoring-mode consumer: context changes, state changes and reset, share start
 * and stop for a ShareSource, and toolbar visibility.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.proctoring.listener;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.jetbrains.annotations.NotNull;

import us.zoom.share.base.data.ShareSource;

public interface ProctoringModeListener {
    void onProctoringContextChanged(@NotNull ConfAppProtos.CmmProctoringModeContext cmmProctoringModeContext);

    void onProctoringReset();

    void onProctoringStateChanged(boolean z);

    void onShareStarted(@NotNull ShareSource shareSource);

    void onShareStopped(@NotNull ShareSource shareSource);

    void onToolbarVisibilityChanged(boolean z);
}
