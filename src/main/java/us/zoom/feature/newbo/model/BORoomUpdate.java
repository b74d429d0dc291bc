package us.zoom.feature.newbo.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

/**
 * One change of the breakout rooms as the conference reports it: the rooms removed, modified and
 * added.
 */
public class BORoomUpdate {
    @Nullable
    private final List<ConfAppProtos.IBORoomProto> removedRooms;
    @Nullable
    private final List<ConfAppProtos.IBORoomProto> modifiedRooms;
    @Nullable
    private final List<ConfAppProtos.IBORoomProto> addedRooms;

    public BORoomUpdate(@Nullable List<ConfAppProtos.IBORoomProto> removedRooms,
                        @Nullable List<ConfAppProtos.IBORoomProto> modifiedRooms,
                        @Nullable List<ConfAppProtos.IBORoomProto> addedRooms) {
        this.removedRooms = removedRooms;
        this.modifiedRooms = modifiedRooms;
        this.addedRooms = addedRooms;
    }

    @Nullable
    public List<ConfAppProtos.IBORoomProto> getRemovedRooms() {
        return removedRooms;
    }

    @Nullable
    public List<ConfAppProtos.IBORoomProto> getModifiedRooms() {
        return modifiedRooms;
    }

    @Nullable
    public List<ConfAppProtos.IBORoomProto> getAddedRooms() {
        return addedRooms;
    }
}
