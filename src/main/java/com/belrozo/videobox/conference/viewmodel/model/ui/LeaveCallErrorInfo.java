/*
 * Mutable error code and customize flag. The no-argument constructor starts them at -1 and false;
 * the two-argument constructor sets both at once.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class LeaveCallErrorInfo {
    private int errorCode;
    private boolean customize;

    public LeaveCallErrorInfo() {
        errorCode = -1;
        customize = false;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isCustomize() {
        return customize;
    }


    @NonNull
    @Override
    public String toString() {
        return "ZmLeaveCallErrorInfo{" +
                "errorCode=" + errorCode +
                ", customize=" + customize +
                '}';
    }

    public void setCustomize(boolean customize) {
        this.customize = customize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Same result as the default constructor followed by both setters.
     */
    public LeaveCallErrorInfo(int errorCode, boolean customize) {
        this.errorCode = errorCode;
        this.customize = customize;
    }
}
