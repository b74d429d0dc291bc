package us.zoom.zmsg.eventbus;

import androidx.annotation.NonNull;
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

    /** The data as the given kind; null when it is of another kind or absent. */
    @Nullable
    public <T> T getData(@NonNull Class<T> kind) {
        return kind.isInstance(data) ? kind.cast(data) : null;
    }

    /** The data of a chat app's ask to resize its panel: the new size, in dp. */
    public static class ResizeData {
        public final int width;
        public final int height;

        public ResizeData(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The data of a chat app's ask that closing its panel first be confirmed (it holds unsaved work). */
    public static class DiscardConfirmData {
        public final boolean needConfirmation;

        public DiscardConfirmData(boolean needConfirmation) {
            this.needConfirmation = needConfirmation;
        }
    }
}
