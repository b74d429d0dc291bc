/*
 * Breakout room model holding the global limits, the shared BOConfigs and the room list. It is
 * built by fromProto and then kept current by updateRooms, a remove/modify/add diff, or by
 * updateRoom for a single room. setRooms is where rooms are sorted by index and roomCount is
 * reset, so count and order follow the list only after a call to it; fromProto takes roomCount
 * from the proto and leaves rooms in proto order. getRoomNameByRoomId resolves display names and
 * expands template names with the room index.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;

public class BOList {

    private static final String TAG = "ZmBOList";

    private BOConfigs configs;

    private boolean hasRoom;
    /**
     * Equals rooms.size() after setRooms; fromProto sets it from the proto count, which also
     * bounds how many rooms it reads.
     */
    private int roomCount;

    private int roomLimits;
    private int roomUserLimits;

    private int maxRoomLimits;
    private int maxRoomUserLimits;

    private int maxParticipantLimits;

    private boolean reachParticipantLimits;

    /**
     * Live list: getRooms returns this object itself, which fromProto appends to and NewBOUtils
     * iterates.
     */
    private List<BORoom> rooms = new ArrayList<>();

    /**
     * Works on a copy of the current list and installs it with setRooms at the end, so sorting and
     * roomCount follow the merged result. Update entries are keyed by room id, so a repeated id
     * within one category keeps the last entry. Always returns true.
     */
    public boolean updateRooms(BORoomUpdate boRoomUpdate) {
        List<BORoom> boRoomList = new ArrayList<>(this.getRooms());

        LogHelper.log(TAG, "onBORoomUpdate", new Object[0]);
        HashMap<Integer, String> boRoomNeedRemoveMap = new HashMap<>();

        HashMap<Integer, BORoom> boRoomNeedModifyMap = new HashMap<>();

        HashMap<Integer, BORoom> boRoomNeedAddMap = new HashMap<>();

        if (boRoomUpdate.getRemovedRooms() != null) {
            for (ConfAppProtos.IBORoomProto iBORoomProto : boRoomUpdate.getRemovedRooms()) {
                boRoomNeedRemoveMap.put(iBORoomProto.getID(), iBORoomProto.getName());
            }
        }

        if (boRoomUpdate.getModifiedRooms() != null) {
            for (ConfAppProtos.IBORoomProto iBORoomProto : boRoomUpdate.getModifiedRooms()) {
                boRoomNeedModifyMap.put(iBORoomProto.getID(),
                        BORoom.fromProto(iBORoomProto));
            }
        }

        if (boRoomUpdate.getAddedRooms() != null) {
            for (ConfAppProtos.IBORoomProto iBORoomProto : boRoomUpdate.getAddedRooms()) {
                boRoomNeedAddMap.put(iBORoomProto.getID(), BORoom.fromProto(iBORoomProto));
            }
        }

        Iterator<BORoom> zmBORoomItemIterator = boRoomList.iterator();
        while (zmBORoomItemIterator.hasNext()) {
            BORoom boRoom = zmBORoomItemIterator.next();
            int roomId = boRoom.getId();
            // Removal wins: the id is also dropped from the add map, so an existing room listed as
            // both removed and added ends up absent.
            if (boRoomNeedRemoveMap.get(roomId) != null) {
                zmBORoomItemIterator.remove();
                boRoomNeedAddMap.remove(roomId);

                LogHelper.log(TAG, "onBORoomUpdate remove roomId==" + roomId, new Object[0]);

            } else {

                BORoom zmBORoomItem = boRoomNeedModifyMap.get(roomId);
                if (zmBORoomItem != null) {

                    LogHelper.log(TAG,
                            "onBORoomUpdate modify roomId==" + roomId,
                            new Object[0]);

                    boRoom.update(zmBORoomItem);
                }

                // An added id that is already in the list updates that room in place instead of
                // appending a duplicate, and is then taken out of the add map so only new ids
                // remain.
                zmBORoomItem = boRoomNeedAddMap.get(roomId);
                if (zmBORoomItem != null) {

                    LogHelper.log(TAG,
                            "onBORoomUpdate add roomId==" + roomId,
                            new Object[0]);

                    boRoom.update(zmBORoomItem);
                    boRoomNeedAddMap.remove(roomId);
                }
            }
        }

        // Entries left here are ids not in the current list. Example: current ids [1, 2], removed
        // {2}, modified {1}, added {2, 3}; room 2 is dropped along with its add entry, room 1 is
        // updated, room 3 is appended, and setRooms leaves two rooms ordered by index.
        if (!boRoomNeedAddMap.isEmpty()) {
            for (Map.Entry<Integer, BORoom> entry : boRoomNeedAddMap.entrySet()) {
                BORoom zmBORoomItem = entry.getValue();
                LogHelper.log(TAG, "onBORoomUpdate addRoom==" + zmBORoomItem.toString(),
                        new Object[0]);
                boRoomList.add(zmBORoomItem);
            }
        }

        this.setRooms(boRoomList);

        return true;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public List<BORoom> getRooms() {
        return rooms;
    }

    public void setMaxRoomUserLimits(int maxRoomUserLimits) {
        this.maxRoomUserLimits = maxRoomUserLimits;
    }

    public void setRoomLimits(int roomLimits) {
        this.roomLimits = roomLimits;
    }

    public void setRoomUserLimits(int roomUserLimits) {
        this.roomUserLimits = roomUserLimits;
    }

    public int getRoomLimits() {
        return roomLimits;
    }

    public int getRoomUserLimits() {
        return roomUserLimits;
    }

    public boolean hasRoom() {
        return hasRoom;
    }


    public boolean isReachParticipantLimits() {
        return reachParticipantLimits;
    }

    @Override
    public String toString() {
        return "ZmBOList{" +
                "hasRoom=" + hasRoom +
                ", roomCount=" + roomCount +
                ", mRoomLimits=" + roomLimits +
                ", mRoomUserLimits=" + roomUserLimits +
                ", mMaxRoomLimits=" + maxRoomLimits +
                ", mMaxRoomUserLimits=" + maxRoomUserLimits +
                ", mMaxParticipantLimits=" + maxParticipantLimits +
                ", reachParticipantLimits=" + reachParticipantLimits +
                ", rooms=" + rooms +
                ", configs=" + configs +
                '}';
    }

    public void setMaxParticipantLimits(int maxParticipantLimits) {
        this.maxParticipantLimits = maxParticipantLimits;
    }

    public void setMaxRoomLimits(int maxRoomLimits) {
        this.maxRoomLimits = maxRoomLimits;
    }

    public int getMaxParticipantLimits() {
        return maxParticipantLimits;
    }

    public int getMaxRoomLimits() {
        return maxRoomLimits;
    }

    public int getMaxRoomUserLimits() {
        return maxRoomUserLimits;
    }

    public void setReachParticipantLimits(boolean reachParticipantLimits) {
        this.reachParticipantLimits = reachParticipantLimits;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    /**
     * Sorts the given list in place and keeps that reference, so the list must be non-null and
     * mutable. Collections.sort is stable, so rooms with equal index keep their previous relative
     * order.
     */
    public void setRooms(List<BORoom> rooms) {
        Collections.sort(rooms, new RoomComparator(RegionUtils.getCurrentLocale()));
        this.rooms = rooms;
        this.roomCount = rooms.size();
    }

    public BOConfigs getConfigs() {
        return configs;
    }

    public void setConfigs(BOConfigs configs) {
        this.configs = configs;
    }

    /**
     * Reads exactly roomCount entries through getRooms(i), so the proto count must not exceed its
     * room list; rooms are appended straight into the live list without sorting.
     */
    public static BOList fromProto(ConfAppProtos.IBOListProto iBOListProto) {
        BOList zmBOList = new BOList();
        int roomCount = iBOListProto.getRoomCount();
        zmBOList.setHasRoom(iBOListProto.getHasRoom());
        zmBOList.setRoomCount(roomCount);
        zmBOList.setMaxParticipantLimits(iBOListProto.getMaxParticipantLimits());
        zmBOList.setRoomLimits(iBOListProto.getRoomLimits());
        zmBOList.setMaxRoomLimits(iBOListProto.getMaxRoomLimits());
        zmBOList.setRoomUserLimits(iBOListProto.getRoomUserLimits());
        zmBOList.setMaxRoomUserLimits(iBOListProto.getMaxRoomUserLimits());
        zmBOList.setReachParticipantLimits(iBOListProto.getReachParticipantLimits());
        zmBOList.setConfigs(new BOConfigs(iBOListProto.getConfigs()));
        for (int i = 0; i < roomCount; i++) {
            BORoom zmBORoomItem = BORoom.fromProto(iBOListProto.getRooms(i));
            zmBOList.getRooms().add(zmBORoomItem);
        }
        return zmBOList;
    }

    /**
     * Orders rooms by ascending index and places null entries last; equal indexes compare as 0.
     */
    private static class RoomComparator implements Comparator<BORoom> {

        RoomComparator(Locale locale) {
            collator = Collator.getInstance(locale);
        }

        Collator collator;

        @Override
        public int compare(BORoom o1, BORoom o2) {
            if (o1 == null) {
                return o2 == null ? 0 : 1;
            }

            if (o2 == null) {
                return -1;
            }

            if (o1.getIndex() > o2.getIndex()) {
                return 1;
            }

            return o1.getIndex() < o2.getIndex() ? -1 : 0;
        }
    }

    /**
     * Returns the name of the first room with this id, or null. A template-flagged name containing
     * %d is formatted with the room index, so "Room %d" at index 3 gives "Room 3"; any other name
     * is returned as stored. Each room visited before the match is logged.
     */
    public String getRoomNameByRoomId(long roomId) {
        for (BORoom room : rooms) {

            LogHelper.log("getRoomNameByRoomId", "room==" + room.toString(), new Object[0]);

            String roomName = room.getName();
            if (room.getId() == roomId) {

                if (room.isTemplateName() && !StringUtils.isEmptyOrNull(roomName)
                        && roomName.contains("%d")) {
                    return String.format(roomName, room.getIndex());
                }

                return roomName;
            }
        }

        return null;
    }

    public void setHasRoom(boolean hasRoom) {
        this.hasRoom = hasRoom;
    }

    /**
     * Updates the first room with the same id in place and reports whether one was found. The list
     * is not re-sorted, so a changed index affects order only after the next setRooms.
     */
    public boolean updateRoom(BORoom zmBORoom) {
        boolean updateSuccessful = false;
        for (BORoom room : this.getRooms()) {
            if (room.getId() == zmBORoom.getId()) {
                room.update(zmBORoom);
                updateSuccessful = true;
                break;
            }
        }

        return updateSuccessful;
    }

}
