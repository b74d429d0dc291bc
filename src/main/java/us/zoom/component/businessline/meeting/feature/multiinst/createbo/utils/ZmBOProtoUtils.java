/*
 * Converts between the BO protobuf messages and the create-BO data classes. Encoding fills a
 * builder field by field from a CreateBoConfigs and returns the serialized bytes. Decoding parses
 * bytes and maps each message into CreateBoConfigs, ZmRoomLabelItem, ZmMoveToRoomItem or
 * ZmRoomUserItem values. Each decode method catches any exception and returns a default config or
 * an empty list, so its callers never see a parse error. The class keeps no state and is used
 * through its single INSTANCE.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem;
import us.zoom.component.businessline.meeting.utils.CreateBoUtils;
import us.zoom.core.helper.LogHelper;

public final class ZmBOProtoUtils {
    private static final String TAG = "ZmBOProtoUtils";
    public static final int defaultValue = 0;
    public static final ZmBOProtoUtils INSTANCE = new ZmBOProtoUtils();

    private ZmBOProtoUtils() {
    }

    /**
     * Builds a PreCreateBOConfigs message with the given room count and template room name, nests
     * an IBOConfigs built from configs, and returns the bytes. It copies the numeric fields of
     * configs as they are, so the input strings that encodeBoConfigs parses play no part here.
     */
    public final byte[] encodePreCreateConfigs(long roomCount, String templateRoomName, CreateBoConfigs configs) {
        ConfAppProtos.PreCreateBOConfigs.Builder newBuilder = ConfAppProtos.PreCreateBOConfigs.newBuilder();
        LogHelper.log(TAG, ",encodePreCreateConfigs roomCount=" + roomCount + " templateRoomName=" + templateRoomName, new Object[0]);
        newBuilder.setRoomCount(roomCount);
        // LoadFromPreAssign and AutoAssignIncludeHostCohost are sent as false here, whatever
        // configs holds.
        newBuilder.setLoadFromPreAssign(false);
        newBuilder.setTemplateRoomName(templateRoomName);
        newBuilder.setAutoAssignIncludeHostCohost(false);
        LogHelper.log(TAG, ",encodePreCreateConfigs configs=" + configs, new Object[0]);
        ConfAppProtos.IBOConfigs.Builder newBuilder2 = ConfAppProtos.IBOConfigs.newBuilder();
        newBuilder2.setBEnableTimer(configs.getEnableTimer());
        newBuilder2.setNUserConfigMaxRoomUserLimits(configs.getUserConfigMaxRoomUserLimits());
        newBuilder2.setNAttendeeMode(configs.getAttendeeMode());
        newBuilder2.setNPanelistMode(configs.getPanelistMode());
        newBuilder2.setBEnableUserConfigMaxRoomUserLimits(configs.getEnableUserConfigMaxRoomUserLimits());
        newBuilder2.setBAllowAttendeeChooseRoom(configs.getAllowAttendeeChooseRoom());
        newBuilder2.setBAllowPanelistChooseRoom(configs.getAllowPanelistChooseRoom());
        newBuilder2.setBAllowReturnMainSessionAtAnyTime(configs.getAllowReturnMainSessionAtAnyTime());
        newBuilder2.setBAutoMoveAssignedPanelistIntoBO(configs.getAutoMoveAssignedPanelistIntoBO());
        newBuilder2.setBAutoMoveJoinedIntoMainSession(configs.getAutoMoveJoinedIntoMainSession());
        newBuilder2.setBContainAttendee(configs.getContainAttendee());
        newBuilder2.setBCountdownAfterClosing(configs.getCountdownAfterClosing());
        newBuilder2.setBNotifyMeWhenTimeUp(configs.getNotifyMeWhenTimeUp());
        newBuilder2.setNMinutesForTimer(configs.getMinutesForTimer());
        newBuilder2.setNSecondsForCountdown(configs.getSecondsForCountdown());
        // Protobuf builds the nested builder at this call, so any field set on newBuilder2 after
        // this line would not reach the message.
        newBuilder.setDefaultConfigs(newBuilder2);
        return newBuilder.build().toByteArray();
    }

    /**
     * Parses an IBOConfigs message and copies its fields into a CreateBoConfigs. The timer
     * minutes, countdown seconds and max room users are each passed twice, as the number and as
     * its decimal string, so 15 minutes gives both 15 and "15".
     */
    public final CreateBoConfigs decodeBoConfigs(byte[] configsArray) {
        try {
            // A malformed array makes parseFrom throw, and the catch below turns that into the
            // default config.
            ConfAppProtos.IBOConfigs configsProto = ConfAppProtos.IBOConfigs.parseFrom(configsArray);
            LogHelper.log(TAG, ",getBoConfigsFromProto configsProto==" + configsProto, new Object[0]);
            return new CreateBoConfigs(configsProto.getBContainAttendee(), configsProto.getNPanelistMode(), configsProto.getNAttendeeMode(), configsProto.getBAllowPanelistChooseRoom(), configsProto.getBAllowAttendeeChooseRoom(), configsProto.getBAllowReturnMainSessionAtAnyTime(), configsProto.getBAutoMoveAssignedPanelistIntoBO(), configsProto.getBAutoMoveJoinedIntoMainSession(), configsProto.getBEnableTimer(), configsProto.getNMinutesForTimer(), String.valueOf(configsProto.getNMinutesForTimer()), configsProto.getBNotifyMeWhenTimeUp(), configsProto.getBCountdownAfterClosing(), configsProto.getNSecondsForCountdown(), String.valueOf(configsProto.getNSecondsForCountdown()), configsProto.getBEnableUserConfigMaxRoomUserLimits(), configsProto.getNUserConfigMaxRoomUserLimits(), String.valueOf(configsProto.getNUserConfigMaxRoomUserLimits()));
        } catch (Exception unused) {
            // On any parse failure it returns a config with every default value instead of
            // throwing.
            return new CreateBoConfigs();
        }
    }

    // Unparsable inputs fall back to defaults; the countdown is never below 10 seconds.
    public final byte[] encodeBoConfigs(CreateBoConfigs configs) {
        // Builds an IBOConfigs from configs and returns its bytes. Unlike encodePreCreateConfigs,
        // the three numeric settings are read from the input strings and parsed here.
        ConfAppProtos.IBOConfigs.Builder newBuilder = ConfAppProtos.IBOConfigs.newBuilder();
        newBuilder.setBEnableTimer(configs.getEnableTimer());
        // toLongOrNull yields null for empty text, for non-numeric text and for a number too large
        // for a long, so "" or "12a" sends 1 while "6" sends 6.
        Long maxRoomUserLimits = StringsKt.toLongOrNull(configs.getInputUserConfigMaxRoomUserLimits());
        newBuilder.setNUserConfigMaxRoomUserLimits(maxRoomUserLimits != null ? maxRoomUserLimits.longValue() : 1L);
        newBuilder.setNAttendeeMode(configs.getAttendeeMode());
        newBuilder.setNPanelistMode(configs.getPanelistMode());
        newBuilder.setBEnableUserConfigMaxRoomUserLimits(configs.getEnableUserConfigMaxRoomUserLimits());
        newBuilder.setBAllowAttendeeChooseRoom(configs.getAllowAttendeeChooseRoom());
        newBuilder.setBAllowPanelistChooseRoom(configs.getAllowPanelistChooseRoom());
        newBuilder.setBAllowReturnMainSessionAtAnyTime(configs.getAllowReturnMainSessionAtAnyTime());
        newBuilder.setBAutoMoveAssignedPanelistIntoBO(configs.getAutoMoveAssignedPanelistIntoBO());
        newBuilder.setBAutoMoveJoinedIntoMainSession(configs.getAutoMoveJoinedIntoMainSession());
        newBuilder.setBContainAttendee(configs.getContainAttendee());
        newBuilder.setBNotifyMeWhenTimeUp(configs.getNotifyMeWhenTimeUp());
        Long minutesForTimer = StringsKt.toLongOrNull(configs.getInputMinutesForTimer());
        newBuilder.setNMinutesForTimer(minutesForTimer != null ? minutesForTimer.longValue() : 1L);
        newBuilder.setBCountdownAfterClosing(configs.getCountdownAfterClosing());
        // The countdown takes two steps: a missing or unparsable value becomes 10, then any value
        // under 10 is raised to 10. So "" and "3" both send 10, "-5" sends 10 and "45" sends 45.
        Long longOrNull = StringsKt.toLongOrNull(configs.getInputSecondsForCountdown());
        long longValue = longOrNull != null ? longOrNull.longValue() : 10L;
        newBuilder.setNSecondsForCountdown(longValue >= 10 ? longValue : 10L);
        return newBuilder.build().toByteArray();
    }

    /**
     * Parses a BORoomsProto and maps every room, in message order, to a ZmRoomLabelItem, with the
     * same mapping as decodeRoomLabelList.
     */
    public final List<ZmRoomLabelItem> decodeRoomItems(byte[] configsArray) {
        try {
            ConfAppProtos.BORoomsProto roomsProto = ConfAppProtos.BORoomsProto.parseFrom(configsArray);
            LogHelper.log(TAG, ",getRoomItemsFromArray roomsProto==" + roomsProto, new Object[0]);
            List boRoomsOrBuilderList = roomsProto.getBoRoomsList();
            List<ConfAppProtos.IBORoomProtoOrBuilder> list = boRoomsOrBuilderList;
            // collectionSizeOrDefault only presizes the result to the room count; the loop decides
            // the order and content.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (ConfAppProtos.IBORoomProtoOrBuilder iBORoomProtoOrBuilder : list) {
                // Name, user count, ID, template flag and index come from the message, and the
                // last six arguments are fixed (false, false, empty string, false, false, 0). A
                // null name makes requireNonNull throw, and the catch then discards the whole
                // list, not just that room.
                arrayList.add(new ZmRoomLabelItem(Objects.requireNonNull(iBORoomProtoOrBuilder.getName()), iBORoomProtoOrBuilder.getUserCount(), iBORoomProtoOrBuilder.getID(), iBORoomProtoOrBuilder.getIsTemplateName(), iBORoomProtoOrBuilder.getIndex(), false, false, "", false, false, 0));
            }
            return arrayList;
        } catch (Exception unused) {
            // Any failure, in parsing or in mapping, yields the shared empty list, so an empty
            // result looks the same as bad input.
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Parses a UuiMoveToInfoProtos and maps each entry, in order, to a ZmMoveToRoomItem with its
     * room id, name, ask-to-join flag, item type and user count.
     */
    public final List<ZmMoveToRoomItem> decodeMoveToRoomList(byte[] roomsArray) {
        try {
            ConfAppProtos.UuiMoveToInfoProtos roomsProto = ConfAppProtos.UuiMoveToInfoProtos.parseFrom(roomsArray);
            LogHelper.log(TAG, ",decodeMoveToRoomListFromProto roomsProto==" + roomsProto, new Object[0]);
            List uuiMoveToInfoOrBuilderList = roomsProto.getUuiMoveToInfoList();
            List<ConfAppProtos.UuiMoveToInfoProtoOrBuilder> list = uuiMoveToInfoOrBuilderList;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (ConfAppProtos.UuiMoveToInfoProtoOrBuilder uuiMoveToInfoProtoOrBuilder : list) {
                // Each item gets a callback that only returns Unit, and false as its last
                // argument.
                arrayList.add(new ZmMoveToRoomItem(uuiMoveToInfoProtoOrBuilder.getRoomId(), Objects.requireNonNull(uuiMoveToInfoProtoOrBuilder.getRoomName()), uuiMoveToInfoProtoOrBuilder.getIsAskToJoin(), uuiMoveToInfoProtoOrBuilder.getMoveToItemType(), uuiMoveToInfoProtoOrBuilder.getUserCount(), () -> kotlin.Unit.INSTANCE, false));
            }
            return arrayList;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Uses the same parse and mapping as decodeRoomItems, and logs under a different message.
     */
    public final List<ZmRoomLabelItem> decodeRoomLabelList(byte[] roomsArray) {
        try {
            ConfAppProtos.BORoomsProto roomsProto = ConfAppProtos.BORoomsProto.parseFrom(roomsArray);
            LogHelper.log(TAG, ",decodeRoomListFromProto roomsProto==" + roomsProto, new Object[0]);
            List boRoomsOrBuilderList = roomsProto.getBoRoomsList();
            List<ConfAppProtos.IBORoomProtoOrBuilder> list = boRoomsOrBuilderList;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (ConfAppProtos.IBORoomProtoOrBuilder iBORoomProtoOrBuilder : list) {
                arrayList.add(new ZmRoomLabelItem(Objects.requireNonNull(iBORoomProtoOrBuilder.getName()), iBORoomProtoOrBuilder.getUserCount(), iBORoomProtoOrBuilder.getID(), iBORoomProtoOrBuilder.getIsTemplateName(), iBORoomProtoOrBuilder.getIndex(), false, false, "", false, false, 0));
            }
            return arrayList;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Parses a BORoomUsersUniversalProtos in two passes. The first keeps only users whose name has
     * at least one character, and the second turns each kept user into a ZmRoomUserItem through
     * ZmRoomUserItem.create.
     */
    public final List<ZmRoomUserItem> decodeRoomUserList(byte[] roomUsersArray) {
        try {
            ConfAppProtos.BORoomUsersUniversalProtos roomUsersProto = ConfAppProtos.BORoomUsersUniversalProtos.parseFrom(roomUsersArray);
            LogHelper.log(TAG, ",decodeRoomUsersListFromProto roomUsersProto==" + roomUsersProto, new Object[0]);
            List universalUsersOrBuilderList = roomUsersProto.getUniversalUsersList();
            ArrayList arrayList = new ArrayList();
            for (Object obj : universalUsersOrBuilderList) {
                String userName = ((ConfAppProtos.BORoomUserUniversalProtoOrBuilder) obj).getUserName();
                // A null name counts as length 0, so users with null or empty names are dropped
                // before requireNonNull below runs on the name.
                if ((userName == null ? 0 : userName.length()) > 0) {
                    arrayList.add(obj);
                }
            }
            ArrayList<ConfAppProtos.BORoomUserUniversalProtoOrBuilder> arrayList2 = arrayList;
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
            for (ConfAppProtos.BORoomUserUniversalProtoOrBuilder bORoomUserUniversalProtoOrBuilder : arrayList2) {
                String userName = Objects.requireNonNull(bORoomUserUniversalProtoOrBuilder.getUserName());
                // A null background image path throws here and, through the catch, empties the
                // whole result.
                String bgImagePath = Objects.requireNonNull(bORoomUserUniversalProtoOrBuilder.getBgImagePath());
                long joinIndex = bORoomUserUniversalProtoOrBuilder.getJoinIndex();
                // The long room id is cast to int, which keeps only its low 32 bits, and the same
                // value is passed to create twice.
                int roomId = (int) bORoomUserUniversalProtoOrBuilder.getRoomId();
                // CreateBoUtils derives the avatar color from the user name.
                long avatarColor = CreateBoUtils.INSTANCE.getAvatarColor(bORoomUserUniversalProtoOrBuilder.getUserName());
                boolean isPanelistFlagShow = bORoomUserUniversalProtoOrBuilder.getIsPanelistFlagShow();
                boolean isNotJoinedFlagShow = bORoomUserUniversalProtoOrBuilder.getIsNotJoinedFlagShow();
                int roomId2 = (int) bORoomUserUniversalProtoOrBuilder.getRoomId();
                arrayList3.add(ZmRoomUserItem.create(userName, bgImagePath, joinIndex, isPanelistFlagShow, isNotJoinedFlagShow, avatarColor, roomId, roomId2));
            }
            return arrayList3;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }
}
