package us.zoom.common.render;

/**
 * One render operation handed to a render unit and its extensions: its type and the value it
 * carries.
 */
public class RenderItem<T> {

    private final ZmRenderOperationType type;
    private final T data;

    public RenderItem(ZmRenderOperationType type, T data) {
        this.type = type;
        this.data = data;
    }

    public ZmRenderOperationType getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
