/*
 * Stand-in for the cloud contacts module's callback sink (the native engine and its servers can't
 * be had): the listeners the code adds are kept; no answer ever arrives.
 */
package us.zoom.zcontacts.ptapp;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactsIntegrationServiceHelperUI {

    private static final ContactsIntegrationServiceHelperUI INSTANCE = new ContactsIntegrationServiceHelperUI();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ContactsIntegrationServiceHelperUI getInstance() {
        return INSTANCE;
    }

    public void addListener(@Nullable Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable Listener listener) {
        listeners.remove(listener);
    }

    /** Hears the cloud contacts service's answers; each answer does nothing unless overridden. */
    public abstract static class Listener {

        /** The answer to a create-contact request: the error (0: none) and the contacts made. */
        public void onAddContactResult(int errorCode, @Nullable String httpError,
                @Nullable IMProtos.CmmIntegrationContactFeedList feed) {
        }
    }
}
