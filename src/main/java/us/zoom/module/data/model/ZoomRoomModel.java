package us.zoom.module.data.model;

import java.io.Serializable;

/**
 * Models of the room an events lobby is opened for.
 */
public final class ZoomRoomModel {

    private ZoomRoomModel() {
    }

    /**
     * The room the lobby was opened for, kept by the lobby's logic (OnZoomLogic setRoomInfo /
     * getRoomInfo) until its listeners are cleared.
     */
    public static class ZoomRoomInfo implements Serializable {
    }
}
