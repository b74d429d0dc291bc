/*
 * Stand-in for the native conference engine's sign language interpretation manager (JNI; the
 * engine can't be had). It answers from the SDK's sign interpretation helper and keeps the
 * interpreter-tip flag the code sets.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;

public class SignInterpretationMgr {

    private boolean needShowInterpreterTip;

    /** 0 not started, 1 started, 2 stopped. */
    public int getSignInterpretationStatus() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpretationStatus();
    }

    public boolean isSignInterpretationEnabled() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpretationEnabled();
    }

    /**
     * The display details of the sign language with the given id; null when the meeting offers no
     * such language (the helper lists none here).
     */
    @Nullable
    public ConfAppProtos.SignInterpretationLanguageDetail getSignLanguageDetail(@Nullable String languageId) {
        return null;
    }

    public boolean isNeedShowInterpreterTip() {
        return needShowInterpreterTip;
    }

    public void setNeedShowInterpreterTip(boolean needShow) {
        needShowInterpreterTip = needShow;
    }
}
