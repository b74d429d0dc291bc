package us.zoom.zapp.chatapp;

/**
 * What a chat app page sent back to the chat screen (for example "closeModal").
 */
public class ChatAppResult<T> {
    private final T value;

    public ChatAppResult(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
