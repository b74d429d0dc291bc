package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.AvatarPermissionModel;

import unnamed.AppHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.model.ParticipantActionItem;

/**
 * A video menu row about the video itself (as opposed to the participant): pin, the gallery's
 * order, the shared screen. The rows sort in the order of their actions.
 */
public class GalleryVideoActionItem extends ParticipantActionItem implements Comparable<GalleryVideoActionItem> {

    private static final String TAG = "GalleryVideoActionItem";

    public enum GalleryVideoAction {
        ITEM_SCALE_SHARE_SCREEN,
        ITEM_NEXT_SCREEN,
        ITEM_PREVIOUS_SCREEN,
        ITEM_PIN,
        ITEM_REPLACE_PIN,
        ITEM_REMOVE_PIN,
        ITEM_REORDER_GALLERY,
        ITEM_RESET_GALLERY_ORDER
    }

    @NonNull
    private final GalleryVideoAction videoAction;

    public GalleryVideoActionItem(@NonNull GalleryVideoAction videoAction, String label, int textColor) {
        super(videoAction.ordinal(), label);
        this.videoAction = videoAction;
        setTextColor(textColor);
    }

    @NonNull
    public GalleryVideoAction getVideoAction() {
        return videoAction;
    }

    @Override
    public int compareTo(GalleryVideoActionItem other) {
        return videoAction.compareTo(other.videoAction);
    }

    /**
     * Pins (or replaces the pin with) the user's video, removes the pin, opens the engine's gallery
     * order setting or resets the gallery's order. The shared screen's rows are the share viewer's
     * to carry out; they leave the menu open.
     */
    @Override
    public boolean handleAction(@NonNull ParticipantActionFromType from, @NonNull Fragment fragment,
            int confInstType, long userId, long userNodeId) {
        AvatarPermissionModel avatarModel = (AvatarPermissionModel) ConfViewModelProvider.getInstance()
                .getViewModel(fragment.getActivity(), AvatarPermissionModel.class.getName());
        ConfInstInfo confInst = AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE);
        switch (videoAction) {
            case ITEM_PIN:
            case ITEM_REPLACE_PIN:
                if (avatarModel == null) {
                    return false;
                }
                avatarModel.setPinnedUser(userId, true);
                return true;
            case ITEM_REMOVE_PIN:
                if (avatarModel == null) {
                    return false;
                }
                avatarModel.clearPinnedUser(true);
                return true;
            case ITEM_REORDER_GALLERY:
                MeetingSdkMgr.INSTANCE.getServiceContainer().getGalleryOrderService().getOrderSettingDialog()
                        .setShowing(confInst, true);
                return true;
            case ITEM_RESET_GALLERY_ORDER:
                MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getLayoutUi().clearDraggedList(confInst);
                return true;
            default:
                LogHelper.warn(TAG, "handleAction: " + videoAction + " is the share viewer's");
                return false;
        }
    }
}
