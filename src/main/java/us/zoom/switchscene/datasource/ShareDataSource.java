package us.zoom.switchscene.datasource;

/**
 * Keeps whether the share view is in annotation edit mode or in remote control mode; while either
 * is on, swiping between scenes is held back.
 */
public class ShareDataSource {
    private boolean inEditMode = false;
    private boolean inRemoteControlMode = false;

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public boolean isInRemoteControlMode() {
        return inRemoteControlMode;
    }

    public void setRemoteControlMode(boolean inRemoteControlMode) {
        this.inRemoteControlMode = inRemoteControlMode;
    }
}
