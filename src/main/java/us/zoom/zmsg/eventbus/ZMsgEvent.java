package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * An event the messenger posts to its screens: its kind and the data that goes with it.
 */
public class ZMsgEvent {

    private final int type;
    @Nullable
    private final Object data;

    public ZMsgEvent(int type, @Nullable Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
