/*
 * Process-wide facade over the meeting SDK's breakout-room controller. Every call resolves the
 * controller through the MeetingSdkMgr service chain and forwards its arguments, returning the
 * controller's result unchanged. getBOList is the one method that converts data: it parses the
 * controller's bytes as an IBOListProto and turns that into a BOList, returning null when there is
 * no data or it cannot be parsed. reset and cleanup hold no logic and keep no state.
 */
package us.zoom.feature.newbo;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import unnamed.BundleFactory;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.libtools.utils.AppVersionUtil;

public class BOControl {
    private static final String TAG = "ZmBOControl";
    private static BOControl instance;

    private BOControl() {
    }

    /**
     * Created lazily on first use by an unsynchronized null check.
     */
    public static BOControl getInstance() {
        if (instance == null) {
            instance = new BOControl();
        }

        return instance;
    }

    public void reset() {
    }

    public boolean leave() {
        LogHelper.log(TAG, "leaveBO() ");
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().leaveBO();
    }

    public boolean start() {
        LogHelper.log(TAG, "start: ");
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().start();
    }

    public boolean stop() {
       return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().stop();
    }

    public void cleanup() {
    }

    public boolean configure(boolean autoMoveAllState, String mainHostName) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController()
                .configure(autoMoveAllState, mainHostName);
    }

    public boolean assignBO(long boId, String roomName) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().assignBO(boId, roomName);
    }

    /**
     * Logs the room id and forwards it to the controller's joinBO.
     */
    public boolean joinBO2(long roomId) {
        LogHelper.log(TAG, "joinBO() called with: roomId = [" + roomId + "]");

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().joinBO(roomId);
    }

    public boolean canJoinBO() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().canJoinBO();
    }

    public boolean isBOAvailable() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().isBOAvailable();
    }

    public boolean isBOInProgress() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().isBOInProgress();
    }

    public boolean isBOHost() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().isBOHost();
    }

    /**
     * Returns exactly the controller's createBO result; only a true result is logged as success.
     */
    public boolean createBO2(List<String> assignedParticipants, boolean autoMoveAll) {
        LogHelper.log(TAG, "createBO()");

        boolean ret = false;
        if (MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController()
                .createBO(assignedParticipants, autoMoveAll)) {
            LogHelper.log(TAG, "createBO: success");
            ret = true;
        }

        return ret;
    }

    public boolean updateBO(long boId, String boName, boolean autoMoveAll) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController()
                .updateBO(boId, boName, autoMoveAll);
    }

    /**
     * Passes the per-room counts list to the controller unchanged.
     */
    public boolean assignRooms(List<Integer> roomCount) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().assignRooms(roomCount);
    }

    public boolean moveToRoom(long boId, long roomId) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().moveToRoom(boId, roomId);
    }

    /**
     * Forwards the participant ids and both flags unchanged.
     */
    public boolean batchAssign(List<Long> assignedParticipants, boolean allowedSelfSelect, boolean doAssign) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController()
                .batchAssign(assignedParticipants, allowedSelfSelect, doAssign);
    }

    public long getBORoomId() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().getBORoomId();
    }

    /**
     * Reads the attendee count of the new breakout session from the controller.
     */
    public long getAttendeeCount() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().getAttendeeCountInNewBo();
    }

    /**
     * Fetches the serialized list on every call; nothing is cached here.
     */
    public BOList getBOList() {
        LogHelper.log(TAG, "getBOList: ");
        AppVersionUtil.trace("getBOList");

        byte[] data = MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().getBOListData();
        // No data from the controller means no list, reported as null.
        if (data == null) {
            return null;
        }
        try {
            ConfAppProtos.IBOListProto proto = ConfAppProtos.IBOListProto.parseFrom(data);
            return BOList.fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            BundleFactory.logWarning("e");
        }

        return null;
    }

    /**
     * Raw state code from the controller, returned unchanged.
     */
    public long getBOState() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().getBOState();
    }

    public long getBOTotalCount() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBOService().getBOController().getBOTotalCount();
    }
}
