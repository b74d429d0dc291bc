/*
 * Mutable user name and show flag. The name stays null and the flag false until their setters run,
 * and toString prints a null name as "null".
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class StartRecordInfo {
    private String userName;
    private boolean isShow;

    public String getUserName() {
        return userName;
    }

    public boolean isShow() {
        return isShow;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmStartRecordInfo{" +
                "userName='" + userName + '\'' +
                ", isShow=" + isShow +
                '}';
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
