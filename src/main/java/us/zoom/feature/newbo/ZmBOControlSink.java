package us.zoom.feature.newbo;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.model.BOBroadMessage;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomUpdate;
import us.zoom.feature.newbo.model.BoHelpRequest;
import us.zoom.feature.newbo.model.BoJoinLeaveData;

/**
 * The engine's events of the new breakout rooms (BoControlSinkCompat forwards them): the room list
 * kept by ZmNewBOMgr is updated, and the events the breakout UI shows go to the attached
 * activity's ZmNewBOViewModel. The answers to the host's requests (create, rename, move, ...) are
 * only logged: the engine reports their effect as room and status updates.
 */
public class ZmBOControlSink {

    private static final String TAG = "ZmBOControlSink";

    private static final ZmBOControlSink INSTANCE = new ZmBOControlSink();

    private ZmBOControlSink() {
    }

    public static ZmBOControlSink getsInstance() {
        return INSTANCE;
    }

    public void onBOListReady() {
        LogHelper.log(TAG, "onBOListReady", new Object[0]);
        ZmNewBOMgr.getInstance().notifyBOUpdate();
    }

    public void onBORoomUpdate(byte[] addBytes, byte[] modifyBytes, byte[] removeBytes) {
        BORoomUpdate update = new BORoomUpdate(NewBOUtils.parseRoomList(removeBytes),
                NewBOUtils.parseRoomList(modifyBytes), NewBOUtils.parseRoomList(addBytes));
        BOList list = ZmNewBOMgr.getInstance().getBOModel();
        if (list != null) {
            list.updateRooms(update);
        }
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getBoRoomUpdate().setValue(update);
            viewModel.getBoListUpdate().setValue(Boolean.TRUE);
        }
    }

    public void onBORoomAttrUpdate(byte[] roomBytes) {
        if (roomBytes == null) {
            return;
        }
        BORoom room;
        try {
            room = BORoom.fromProto(ConfAppProtos.IBORoomProto.parseFrom(roomBytes));
        } catch (InvalidProtocolBufferException e) {
            LogHelper.logError(TAG, e, "onBORoomAttrUpdate", new Object[0]);
            return;
        }
        BOList list = ZmNewBOMgr.getInstance().getBOModel();
        if (list != null) {
            list.updateRoom(room);
        }
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getBORoomAttrUpdate().setValue(room);
        }
    }

    public void onBOUserUpdate(byte[] updateInfoBytes) {
        LogHelper.log(TAG, "onBOUserUpdate", new Object[0]);
        ZmNewBOMgr.getInstance().notifyBOUpdate();
    }

    public void onBOConfigsChanged(byte[] oldConfigsBytes, byte[] newConfigsBytes) {
        LogHelper.log(TAG, "onBOConfigsChanged", new Object[0]);
        ZmNewBOMgr.getInstance().refreshBOModel();
    }

    public void onBOStatusChanged(int oldStatus, int newStatus) {
        LogHelper.log(TAG, "onBOStatusChanged " + oldStatus + " -> " + newStatus, new Object[0]);
        ZmNewBOMgr.getInstance().notifyState(newStatus);
    }

    public void onStart(boolean bOK) {
        LogHelper.log(TAG, "onStart bOK==" + bOK, new Object[0]);
        if (bOK) {
            ZmNewBOMgr.getInstance().onStart();
        }
    }

    public void onStop(boolean bOK) {
        LogHelper.log(TAG, "onStop bOK==" + bOK, new Object[0]);
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getOnStop().setValue(bOK);
        }
        if (bOK) {
            ZmNewBOMgr.getInstance().onStop();
        }
    }

    public void onRecvJoinBONotify(long nRoomID, long nSponsorUniqueID) {
        ZmNewBOMgr.getInstance().notifyBOEvent(nSponsorUniqueID, nRoomID, NewBOUtils.getRoomNameById(nRoomID));
    }

    public void onRecvLeaveBONotify(long nRoomID, long nSponsorUniqueID) {
        LogHelper.log(TAG, "onRecvLeaveBONotify roomId==" + nRoomID, new Object[0]);
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getRecvLeaveBoNotify().setValue(new BoJoinLeaveData(nRoomID, nSponsorUniqueID));
        }
    }

    public void onReachParticipantLimits(boolean bReach) {
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getReachParticipantsLimit().setValue(bReach);
        }
    }

    public void onBOMessage(String strMsg, long nUniqueIDWhoSend) {
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getBOMessage().setValue(new BOBroadMessage(strMsg, nUniqueIDWhoSend));
        }
    }

    public void onRecvHelpRequest(long joinIndex, long roomId, String screenName) {
        LogHelper.log(TAG, "onRecvHelpRequest roomId==" + roomId, new Object[0]);
        ZmNewBOViewModel viewModel = ZmNewBOMgr.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.getRecvHelpRequest().setValue(new BoHelpRequest(joinIndex, roomId, screenName));
        }
    }

    public void onControlChanged(boolean bHasOld, boolean bOldCan, boolean bNewCan) {
        LogHelper.log(TAG, "onControlChanged hasOld==" + bHasOld + " oldCan==" + bOldCan + " newCan==" + bNewCan,
                new Object[0]);
    }

    public void onInMainSessionStateChanged(byte[] changeBytes) {
        LogHelper.log(TAG, "onInMainSessionStateChanged", new Object[0]);
    }

    public void onApplyDraftConfig(long nReqID, boolean bOK) {
        logResult("onApplyDraftConfig", nReqID, bOK);
    }

    public void onRemoveBO(long nReqID, boolean bOK) {
        logResult("onRemoveBO", nReqID, bOK);
    }

    public void onClearAll(long nReqID, boolean bOK) {
        logResult("onClearAll", nReqID, bOK);
    }

    public void onSetRoomUserLimits(long nReqID, boolean bOK) {
        logResult("onSetRoomUserLimits", nReqID, bOK);
    }

    public void onApplyBuild(long nReqID, boolean bOK) {
        logResult("onApplyBuild", nReqID, bOK);
    }

    public void onBroadcastMessage(long nReqID, boolean bOK) {
        logResult("onBroadcastMessage", nReqID, bOK);
    }

    public void onCreateBO(long nReqID, boolean bOK) {
        logResult("onCreateBO", nReqID, bOK);
    }

    public void onMoveUserToBO(long nReqID, boolean bOK) {
        logResult("onMoveUserToBO", nReqID, bOK);
    }

    public void onBroadcastMessageToBO(long nReqID, boolean bOK) {
        logResult("onBroadcastMessageToBO", nReqID, bOK);
    }

    public void onRenameBO(long nReqID, boolean bOK) {
        logResult("onRenameBO", nReqID, bOK);
    }

    public void onMoveUserToMainSession(long nReqID, boolean bOK) {
        logResult("onMoveUserToMainSession", nReqID, bOK);
    }

    private static void logResult(String what, long nReqID, boolean bOK) {
        LogHelper.log(TAG, what + " nReqID==" + nReqID + " bOK==" + bOK, new Object[0]);
    }
}
