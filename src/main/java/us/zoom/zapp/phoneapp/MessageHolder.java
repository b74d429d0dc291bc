package us.zoom.zapp.phoneapp;

/**
 * One message a phone app page sent to the phone screen (for example "closeModal").
 */
public class MessageHolder<T> {
    private final T data;

    public MessageHolder(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
