package us.zoom.zapp.sidecar;

/**
 * One message on a side car stream: the action that tells observers what it is (a request id or a
 * change such as create, edit or delete) and the data that goes with it.
 */
public class SidecarStatusHolder<T> {
    private String action;
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
