/*
 * Holds whether to show an entrance, an icon path and a title, all set by the constructor. The
 * entrance flag and icon path can be changed later; the title cannot.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class ZappEntranceInfo {
    private boolean showEntrance = false;
    private String zappIconPath = "";
    private String zappTitle;

    public ZappEntranceInfo(Boolean showEntrance, String zappIconPath, String zappTitle) {
        // The Boolean is unboxed into the primitive field, so passing null throws a
        // NullPointerException, as it also does in setShowEntrance. The field initialisers are
        // always overwritten here.
        this.showEntrance = showEntrance;
        this.zappIconPath = zappIconPath;
        this.zappTitle = zappTitle;
    }

    public void setShowEntrance(Boolean showEntrance) {
        this.showEntrance = showEntrance;
    }

    public boolean isShowEntrance() {
        return showEntrance;
    }

    public String getZappIconPath() {
        return zappIconPath;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZappEntranceInfo{" +
                "showEntrance=" + showEntrance +
                ", zappIconPath='" + zappIconPath + '\'' +
                '}';
    }

    public void setZappIconPath(String zappIconPath) {
        this.zappIconPath = zappIconPath;
    }

    public String getZappTitle() {
        return zappTitle;
    }
}
