/*
 * Holds the chat-app dialog's observable state: a string result, a message, an action and a
 * visibility flag. Each lives in its own LiveDataCompat, which setters write and getters expose
 * for observers.
 */
package us.zoom.zapp.chatapp;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataCompat;

public class ChatAppViewModel extends ViewModel {

    /**
     * The holders are final and created once, so a holder taken from a getter stays the same
     * object for the ViewModel's whole life.
     */
    private final LiveDataCompat<ChatAppResult<String>> resultData = new LiveDataCompat<>();
    private final LiveDataCompat<String> messageData = new LiveDataCompat<>();
    private final LiveDataCompat<String> actionData = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> visibleData = new LiveDataCompat<>();

    public void setVisible(boolean visible) {
        this.visibleData.setValue(visible);
    }

    public void setAction(String action) {
        this.actionData.setValue(action);
    }

    public LiveDataCompat<String> getAction() {
        return actionData;
    }

    public LiveDataCompat<Boolean> getVisible() {
        return visibleData;
    }

    public LiveDataCompat<String> getMessage() {
        return messageData;
    }

    public void setResult(ChatAppResult<String> result) {
        resultData.setValue(result);
    }

    public void setMessage(String message) {
        messageData.setValue(message);
    }

    public LiveDataCompat<ChatAppResult<String>> getResult() {
        return resultData;
    }


}
