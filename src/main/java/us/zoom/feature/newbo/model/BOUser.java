package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * A user of a breakout room: the user's unique join index and whether the host assigned the user
 * to the room.
 */
public class BOUser {
    private long uniqIndex;
    private boolean assigned;

    public static BOUser fromProto(ConfAppProtos.IBOUserProto iBOUserProto) {
        BOUser zmBOUser = new BOUser();
        zmBOUser.uniqIndex = iBOUserProto.getUniqIndex();
        zmBOUser.assigned = iBOUserProto.getIsAssigned();
        return zmBOUser;
    }

    public long getUniqIndex() {
        return uniqIndex;
    }

    public boolean isAssigned() {
        return assigned;
    }

    @Override
    public String toString() {
        return "ZmBOUser{uniqIndex=" + uniqIndex + ", assigned=" + assigned + '}';
    }
}
