package com.belrozo.videobox.confapp.feature.gr;

import androidx.annotation.NonNull;

/**
 * The result of moving between the webinar's backstage (the green room) and the main session, as
 * the ON_JOIN_LEAVE_BACKSTAGE_RESULT command carries it.
 */
public class ZmMoveGrResultInfo {

    /** True for a move into the backstage, false for a move out of it. */
    private final boolean isJoin;
    private final boolean isSuccess;
    /** The engine's error code of a failed move; 0 on success. */
    private final int sdkError;

    public ZmMoveGrResultInfo(boolean isJoin, boolean isSuccess, int sdkError) {
        this.isJoin = isJoin;
        this.isSuccess = isSuccess;
        this.sdkError = sdkError;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getSdkError() {
        return sdkError;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmMoveGrResultInfo{isJoin=" + isJoin + ", isSuccess=" + isSuccess + ", sdkError=" + sdkError + '}';
    }
}
