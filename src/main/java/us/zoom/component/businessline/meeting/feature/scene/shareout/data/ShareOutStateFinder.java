/*
 * Maps an int type code back to its ShareOutRequest singleton by comparing it with each
 * singleton's getType() in a fixed order: picture, bookmark, document, screen-share permission,
 * audio-share permission, system alert window. The first match wins, so if two singletons shared a
 * code, the earlier one would be returned. Unknown codes give null, and isKnownState turns that
 * into false.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.data;

public final class ShareOutStateFinder {
    public static final ShareOutRequest findState(int stateType) {
        if (stateType == ShareOutRequest.ChoosePicture.INSTANCE.getType()) {
            return ShareOutRequest.ChoosePicture.INSTANCE;
        } else if (stateType == ShareOutRequest.ChooseBookmark.INSTANCE.getType()) {
            return ShareOutRequest.ChooseBookmark.INSTANCE;
        } else if (stateType == ShareOutRequest.ChooseDocument.INSTANCE.getType()) {
            return ShareOutRequest.ChooseDocument.INSTANCE;
        } else if (stateType == ShareOutRequest.ScreenSharePermission.INSTANCE.getType()) {
            return ShareOutRequest.ScreenSharePermission.INSTANCE;
        } else if (stateType == ShareOutRequest.AudioSharePermission.INSTANCE.getType()) {
            return ShareOutRequest.AudioSharePermission.INSTANCE;
        } else if (stateType == ShareOutRequest.SystemAlertWindow.INSTANCE.getType()) {
            return ShareOutRequest.SystemAlertWindow.INSTANCE;
        }
        return null;
    }

    public static final boolean isKnownState(int stateType) {
        return findState(stateType) != null;
    }
}
