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

        /** Contacts were made in the linked account (the command, the account's token, the contacts). */
        public void OnCreateContacts(int cmd, @Nullable String integrationToken,
                @Nullable IMProtos.CmmIntegrationContactFeedList contactLists) {
        }

        /** Contacts of the linked account changed. */
        public void OnUpdateContacts(int cmd, @Nullable String integrationToken,
                @Nullable IMProtos.CmmIntegrationContactFeedList contactLists) {
        }

        /** Contacts of the linked account were deleted: their ids. */
        public void OnDeleteContacts(int cmd, @Nullable String integrationToken, @Nullable List<String> contactIds,
                @Nullable String syncToken) {
        }

        /** The answer to a refresh of a folder's contacts (refreshContacts). */
        public void OnRefreshContactsDone(int result, @Nullable String integrationToken) {
        }

        /** The answer to retrieveAllContacts: the result and every contact of the account. */
        public void OnRetrieveAllContacts(int result, @Nullable IMProtos.CmmIntegrationContactFeedList contactLists) {
        }

        /** Every contact of the linked account has been retrieved. */
        public void OnAllContactsRetrieved() {
        }
    }
}
