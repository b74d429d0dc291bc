/*
 * Stand-in for the cloud contacts module (the contacts of a linked Google or Outlook account, kept by
 * the native engine and its servers, which can't be had): no account is linked, so it has no
 * contacts and every request is refused.
 */
package us.zoom.zcontacts;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

public class ZmContactApp {

    private static final ZmContactApp INSTANCE = new ZmContactApp();

    private final IntegrationServiceHelper integrationServiceHelper = new IntegrationServiceHelper();

    public static ZmContactApp getInstance() {
        return INSTANCE;
    }

    /**
     * The subject and the link of the message that recommends the app to others, as the account's web
     * settings give them. The stand-in's account has none: empty strings.
     */
    public String getRecommendSubject() {
        return "";
    }

    public String getRecommendLink() {
        return "";
    }

    /** The cloud contacts of the linked account. */
    @Nullable
    public IntegrationServiceHelper getIntegrationServiceHelper() {
        return integrationServiceHelper;
    }

    /** The engine's cloud contacts service. */
    public static class IntegrationServiceHelper {

        /** The cloud contact with that id; null: none (no linked account here). */
        @Nullable
        public IMProtos.CmmIntegrationContactFeed getContactFeed(@Nullable String contactId) {
            return null;
        }

        /** Asks to add a phone number to an existing cloud contact: true when the request went out (refused here). */
        public boolean addToExistingContact(@Nullable IMProtos.ContactRequestFeed request) {
            return false;
        }

        /** The cloud contacts with this phone number; none here (no linked account). */
        @Nullable
        public IMProtos.CmmIntegrationContactFeedList searchByPhoneNumber(@Nullable String number) {
            return IMProtos.CmmIntegrationContactFeedList.getDefaultInstance();
        }

        /** The contact folders of the linked account; none here. */
        @Nullable
        public java.util.List<IMProtos.CmmIntegrationContactFolder> getFolders() {
            return null;
        }

        /**
         * Asks to create a cloud contact: true when the request went out (ContactsIntegrationServiceHelperUI's
         * onAddContactResult answers); refused here.
         */
        public boolean addContact(@Nullable IMProtos.ContactRequestFeed request) {
            return false;
        }

        /**
         * Asks for a folder's contacts again: true when the request went out
         * (ContactsIntegrationServiceHelperUI's OnRefreshContactsDone answers); refused here.
         */
        public boolean refreshContacts(@Nullable String folderId) {
            return false;
        }

        /**
         * Asks for every contact of the linked account of that type: true when the request went out
         * (ContactsIntegrationServiceHelperUI's OnRetrieveAllContacts answers); refused here.
         */
        public boolean retrieveAllContacts(int cloudContactType) {
            return false;
        }
    }
}
