/*
 * A single LiveDataCompat slot carries the latest MessageHolder of String. postMessage overwrites
 * it through setValue, and getMessages hands out that same instance so observers see each new
 * value.
 */
package us.zoom.zapp.phoneapp;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataCompat;

/**
 * Holds messages and passes them to the observers
 */
public class ZappPhoneViewModel extends ViewModel {
    private final LiveDataCompat<MessageHolder<String>> messages = new LiveDataCompat<>();

    public void postMessage(MessageHolder<String> message) {
        messages.setValue(message);
    }

    public LiveDataCompat<MessageHolder<String>> getMessages() {
        return messages;
    }
}
