/*
 * Static helpers that answer breakout-room questions for the UI by reading shared singletons: the
 * room model from ZmNewBOMgr, the assigned room id from BOControl, the user's role from
 * ZmCmmUserMultiHelper and ZmConfMultiInstHelper, and the in-room flag from ZmNewBOEventSink. Most
 * checks fetch the BOList and then its BOConfigs, and fall back to false, 0 or an empty string
 * when either is null, so they can be called before any breakout data has arrived.
 * canShowJoinButton combines the role and config rules with the private assignment helpers, and
 * showJoinFailure turns a join result code into a dialog.
 */
package us.zoom.feature.newbo;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.utils.MeetingResUtils;

import java.util.List;

import unnamed.BundleFactory;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.model.BOConfigs;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomItem;
import us.zoom.feature.newbo.model.BOUser;
import us.zoom.feature.newbo.view.ZmNewBOJoinFailDialog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class NewBOUtils {

    /**
     * Scans the rooms for a user entry whose unique index matches the local user's join index and
     * is marked assigned, logging each room and user it visits; the value returned is whether
     * BOControl reports a non-zero assigned room id. It returns false early for a null or empty
     * list, for no local user, or for a join index of 0.
     */
    private static boolean hasMyselfAssigned(List<BORoom> zmBORoomList) {
        if (zmBORoomList == null || zmBORoomList.isEmpty()) {
            return false;
        }
        CmmUser myself =
                ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (myself == null) {
            return false;
        }
        long myselfUniqJoinIndex = myself.getUniqueJoinIndex();
        if (myselfUniqJoinIndex == 0L) {
            return false;
        }
        LogHelper.log("isMyselfAssigned",
                " myselfUniqJoinIndex==" + myselfUniqJoinIndex, new Object[0]);

        for (BORoom zmBORoom : zmBORoomList) {
            if (zmBORoom != null) {

                    LogHelper.log("isMyselfAssigned", " boRoom==" + zmBORoom.toString(),
                            new Object[0]);

                List<BOUser> zmBOUserList = zmBORoom.getUsers();
                // Each room's user list must be non-null here; BORoom creates it empty.
                if (!zmBOUserList.isEmpty()) {
                    boolean isMyselfAssignedRoom = false;
                    for (BOUser zmBOUser : zmBOUserList) {
                        if (zmBOUser != null) {

                                LogHelper.log("isMyselfAssigned", " zmBOUser==" + zmBOUser.toString(),
                                        new Object[0]);

                            long uniqIndex = zmBOUser.getUniqIndex();
                            if (uniqIndex == myselfUniqJoinIndex && zmBOUser.isAssigned()) {
                                isMyselfAssignedRoom = true;
                                break;
                            }
                        }
                    }

                    if (isMyselfAssignedRoom) {
                        break;
                    }
                }

            }
        }

        boolean isAssigned = BOControl.getInstance().getBORoomId() != 0;

        LogHelper.log("isMyselfAssigned", " isAssigned==" + isAssigned, new Object[0]);

        return isAssigned;
    }

    /**
     * Resolves a room id through BOList.getRoomNameByRoomId, which expands template names and
     * gives null for an unknown id, so that result goes through safeString; a missing model
     * returns an empty string directly.
     */
    public static String getRoomNameById(long id) {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return "";
        }
        LogHelper.log("getRoomNameById", "roomId==" + id, new Object[0]);
        return StringUtils.safeString(zmBOList.getRoomNameByRoomId(id));
    }

    /**
     * Same lookup as getRoomNameById, using the room that ZmNewBOMgr reports as current.
     */
    public static String getCurrentNewBORoomName() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return "";
        }
        long currentRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        LogHelper.log("getCurrentNewBORoomName", "currentId==" + currentRoomId, new Object[0]);
        return StringUtils.safeString(zmBOList.getRoomNameByRoomId(currentRoomId));
    }

    public static long getAssignedRoomId() {
        return BOControl.getInstance().getBOState();
    }

    /**
     * Returns 0 when there is no model, no configs, or countdown after closing is off. For
     * example, countdown on with 60 seconds gives 60, and countdown off gives 0 whatever the
     * seconds value is.
     */
    public static long getCurrentRoomCountdownSeconds() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return 0;
        }
        BOConfigs zmBOConfigs = zmBOList.getConfigs();
        if (zmBOConfigs == null) {
            return 0;
        }
        if(!zmBOConfigs.isCountdownAfterClosing())
        {
            return 0;
        }
        return zmBOConfigs.getSecondsForCountdown();
    }

    /**
     * True only when BOControl holds a non-zero assigned room id that differs from the current
     * room: assigned 7 and current 3 gives true, while assigned 7 and current 7, or assigned 0,
     * gives false.
     */
    private static boolean shouldJoinAssignedRoom() {
        long assignedId = BOControl.getInstance().getBORoomId();
        long currentRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        LogHelper.log("joinAssignedRoom",
                " assignedId==" + assignedId + " currentRoomId==" + currentRoomId,
                new Object[0]);
        return assignedId != 0 && assignedId != currentRoomId;
    }

    /**
     * A host or co-host, per the scene-instance user setting, may always return, even with no
     * model. Anyone else needs a model with configs whose allowReturnMainSessionAtAnyTime is set,
     * and gets false otherwise.
     */
    public static boolean canReturnToMainSession() {
        boolean isMainSession = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting()
                .isHostCoHost();
        if (!isMainSession) {
            BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
            if (zmBOList == null) {
                return false;
            }
            BOConfigs zmBOConfigs = zmBOList.getConfigs();
            if (zmBOConfigs == null) {
                return false;
            }

            return zmBOConfigs.isAllowReturnMainSessionAtAnyTime();
        }

        return true;
    }

    /**
     * Unlike canReturnToMainSession, the model and configs are checked before the role, so even a
     * host gets false until breakout data exists. After that, a host or co-host gets true;
     * otherwise a view-only main conference uses the attendee choose-room flag and any other user
     * uses the panelist one.
     */
    public static boolean canOpenSelectRoomPanel() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return false;
        }

        BOConfigs zmBOConfigs = zmBOList.getConfigs();
        if (zmBOConfigs == null) {
            return false;
        }

        boolean isHostCoHost = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting()
                .isHostCoHost();
        if (isHostCoHost) {
            return true;
        }

        boolean isAttendee = ZmConfMultiInstHelper.getInstance().getDefaultSetting()
                .isMainConfViewOnlyMeeting();
        if (isAttendee) {
            if (zmBOConfigs.isAllowAttendeeChooseRoom()) {
                LogHelper.log("isCanOpenSelectRoomPanelInNewBO",
                        " isAttendee && zmBOConfigs.isbAllowAttendeeChooseRoom()",
                        new Object[0]);
                return true;
            }
        } else {
            if (zmBOConfigs.isAllowPanelistChooseRoom()) {
                LogHelper.log("isCanOpenSelectRoomPanelInNewBO",
                        " !isAttendee && zmBOConfigs.isbAllowPanelistChooseRoom()",
                        new Object[0]);
                return true;
            }
        }

        return false;
    }

    /**
     * Decides in two stages. First, when the user is not in a breakout room or there is more than
     * one room, the same role and choose-room rules as canOpenSelectRoomPanel can return true. If
     * they do not, assignment decides: outside a room it is hasMyselfAssigned, and inside one it
     * is shouldJoinAssignedRoom. Example: in a room with one room in total, stage one is skipped,
     * and assigned 4 with current 4 gives false.
     */
    public static boolean canShowJoinButton() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();

        if (zmBOList == null) {
            LogHelper.log("isCanShowBOJoinBtnByConfig", " zmBOList == null", new Object[0]);
            return false;
        }

        BOConfigs zmBOConfigs = zmBOList.getConfigs();
        if (zmBOConfigs == null) {
            LogHelper.log("isCanShowBOJoinBtnByConfig", " zmBOConfigs == null", new Object[0]);
            return false;
        }

        boolean isAttendee = ZmConfMultiInstHelper.getInstance().getDefaultSetting()
                .isMainConfViewOnlyMeeting();
        // In a view-only main conference the button is hidden outright when the configs exclude
        // attendees; this runs before any role check, so it also covers a host in that mode.
        if (isAttendee && !zmBOConfigs.isContainAttendee()) {

            LogHelper.log("isCanShowBOJoinBtnByConfig",
                    " zmBOConfigs.isbContainAttendee() ==false",
                    new Object[0]);

            return false;
        }

        boolean isInBO = ZmNewBOEventSink.getsInstance().isInNewBO();

        LogHelper.log("isCanShowBOJoinBtnByConfig",
                " isInBO==" + isInBO + " zmBOList.getRoomCount()==" + zmBOList.getRoomCount(),
                new Object[0]);

        if (!isInBO || (zmBOList.getRoomCount() > 1)) {
            boolean isHostCoHost = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting()
                    .isHostCoHost();
            if (isHostCoHost) {
                return true;
            }

            if (isAttendee) {
                if (zmBOConfigs.isAllowAttendeeChooseRoom()) {
                    return true;
                }
            } else {
                if (zmBOConfigs.isAllowPanelistChooseRoom()) {
                    return true;
                }
            }
        }

        if (!isInBO) {

            return NewBOUtils.hasMyselfAssigned(zmBOList.getRooms());
        } else {
            return NewBOUtils.shouldJoinAssignedRoom();
        }


    }

    /**
     * Reads enableTimer from the current configs and gives false when either the model or the
     * configs are missing.
     */
    public static boolean isTimerEnabled() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return false;
        }
        BOConfigs zmBOConfigs = zmBOList.getConfigs();
        if (zmBOConfigs == null) {
            return false;
        }
        return zmBOConfigs.isEnableTimer();
    }

    public static boolean isNotifyWhenTimeUp() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return false;
        }
        BOConfigs zmBOConfigs = zmBOList.getConfigs();
        if (zmBOConfigs == null) {
            return false;
        }
        return zmBOConfigs.isNotifyWhenTimeUp();
    }

    /**
     * Returns the configured minutes even when the timer is disabled, and 0 without a model or
     * configs.
     */
    public static long getTimerMinutes() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return 0;
        }
        BOConfigs zmBOConfigs = zmBOList.getConfigs();
        if (zmBOConfigs == null) {
            return 0;
        }
        return zmBOConfigs.getMinutesForTimer();
    }

    /**
     * Decodes a serialized BORoomsProto and returns its room list. Null data and bytes that fail
     * to parse both give null, so a null result is distinct from an empty list.
     */
    public static List<ConfAppProtos.IBORoomProto> parseRoomList(byte[] data) {
        if (data == null) {
            return null;
        }
        List<ConfAppProtos.IBORoomProto> zmBORoomProtoList;
        try {
            ConfAppProtos.BORoomsProto zmBORoomsProto = ConfAppProtos.BORoomsProto.parseFrom(data);
            zmBORoomProtoList = zmBORoomsProto.getBoRoomsList();
        } catch (InvalidProtocolBufferException e) {
            BundleFactory.logWarning("e");
            return null;
        }
        return zmBORoomProtoList;
    }

    /**
     * Linear search of the model's index-sorted room list for the first room with this id; the int
     * room id is widened to long for the comparison. Returns null with no model or no match.
     */
    public static BORoom findRoomById(long roomId) {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return null;
        }
        List<BORoom> rooms = zmBOList.getRooms();
        for (BORoom zmBORoom : rooms) {
            if (zmBORoom.getId() == roomId) {
                return zmBORoom;
            }
        }
        return null;
    }

    public static long getAssignedRoomUniqIndex() {
        return BOControl.getInstance().getBOTotalCount();
    }

    /**
     * selectRoom must be non-null, since it is logged before any check. Picking the room BOControl
     * already has as assigned is never treated as full. Otherwise the answer is the list-wide
     * reachParticipantLimits flag of the current model, not a count for the chosen room, and false
     * when there is no model.
     */
    public static boolean isRoomFull(BORoomItem selectRoom) {
        LogHelper.log(NewBOUtils.class.getName(),
                " isRoomFull selectRoom==" + selectRoom.toString(), new Object[0]);
        long assignedId = BOControl.getInstance().getBORoomId();
        LogHelper.log(NewBOUtils.class.getName(),
                " isRoomFull assignedId==" + assignedId + " selectRoom.getRoomId()==" + selectRoom.getRoomId(), new Object[0]);
        if (assignedId == selectRoom.getRoomId()) {
            //Assigned room again.
            return false;
        }

        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            return false;
        }
        return zmBOList.isReachParticipantLimits();
    }

    /**
     * Result codes 18 and 13 show a simple message that names the room through getRoomNameById;
     * every other code goes to ZmNewBOJoinFailDialog. requestKey is used as the tag only for the
     * simple message dialog.
     */
    public static void showJoinFailure(int result, long roomId, FragmentManager fm,
                                       String requestKey) {
        if (result == 18 || result == 13) {
            SimpleMessageDialog.newInstance(StringUtils.safeString(
                            MeetingResUtils.getFormattedString(R.string.zm_new_bo_room_full_alert_msg_526866,
                                    StringUtils.safeString(
                                            getRoomNameById(roomId)))),
                    MeetingResUtils.getString(R.string.zm_new_bo_room_full_526866)).show(fm, requestKey);
        } else {
            ZmNewBOJoinFailDialog.showDialog(fm, result);
        }
    }
}
