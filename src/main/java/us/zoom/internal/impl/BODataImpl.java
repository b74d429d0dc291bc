package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.internal.BOController;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBODataEvent;
import us.zoom.sdk.IBOMeeting;

/**
 * The meeting's breakout rooms as data: the room ids, each room, the users no room holds, user
 * names and which user is this one. Users are named by their GUID. The handle names the native
 * data object this view was made for.
 */
public class BODataImpl implements IBOData {
    private final long handle;
    private IBODataEvent event;

    public BODataImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public void setEvent(IBODataEvent event) {
        this.event = event;
    }

    @Override
    public List<String> getBOMeetingIDList() {
        List<String> ids = new ArrayList<>();
        for (long boId : BOController.getInstance().getBOIdList()) {
            ids.add(String.valueOf(boId));
        }
        return ids;
    }

    @Override
    public IBOMeeting getBOMeetingByID(String boId) {
        long id;
        try {
            id = Long.parseLong(boId);
        } catch (NumberFormatException e) {
            return null;
        }
        return BOController.getInstance().getBOIdList().contains(id) ? new BOMeetingImpl(id) : null;
    }

    @Override
    public String getBOUserName(String userId) {
        return BOController.getInstance().getBOUserName(userId);
    }

    @Override
    public String getCurrentBoName() {
        BOController controller = BOController.getInstance();
        return controller.isInBOMeeting() ? controller.getBOName(controller.getCurrentBOId()) : null;
    }

    @Override
    public List<String> getUnassginedUserList() {
        return BOController.getInstance().getUnassignedUserList();
    }

    @Override
    public boolean isBOUserMyself(String userId) {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        return myself != null && userId != null && userId.equals(myself.getUserGUID());
    }
}
