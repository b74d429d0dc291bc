package us.zoom.business.buddy;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.buddy.model.ContactsListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.ZmContactType;
import us.zoom.business.buddy.model.ZmPhoneNumber;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's contacts as the messaging engine keeps them. Pages that changed a contact elsewhere
 * (a contact page they opened) reload it, so that names and numbers shown are current. It also
 * keeps the device address book's contacts by number, read when first asked for and again on
 * syncContacts (which tells the listeners).
 */
public class BuddyManager {
    private static final BuddyManager instance = new BuddyManager();

    private final Map<String, ZmContact> contactsByNumber = new HashMap<>();
    private final List<ContactsListener> contactsListeners = new CopyOnWriteArrayList<>();
    private boolean contactsRead;

    public static BuddyManager getInstance() {
        return instance;
    }

    /** Whether the contacts are there: the messaging engine is running. */
    public boolean isInitialized() {
        return MessengerModule.getInstance().getZoomMessenger() != null;
    }

    /** Asks the engine for every contact's latest card. */
    public void reload() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        List<String> jids = new ArrayList<>();
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            jids.add(buddy.getJid());
        }
        messenger.refreshBuddyVCards(jids);
    }

    /** Asks the engine for the latest cards of these contacts (jids), as reload does for all of them. */
    public static void refresh(List<String> jids) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null && jids != null && !jids.isEmpty()) {
            messenger.refreshBuddyVCards(jids);
        }
    }

    /** The address book's contact with this number; null when none, or when the app may not read contacts. */
    public ZmContact getContact(String number) {
        if (number == null) {
            return null;
        }
        synchronized (contactsByNumber) {
            if (!contactsRead) {
                readContacts();
            }
            return contactsByNumber.get(number);
        }
    }

    /**
     * Whether the address book's contacts are matched with the account's users by phone number:
     * the app may read contacts.
     */
    public boolean isPhoneMatchEnabled() {
        Context context = ZmBaseApplication.getAppContext();
        return context != null && androidx.core.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_CONTACTS) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The address book has not been read yet (its contacts are read on first use). */
    public boolean needsRefresh() {
        synchronized (contactsByNumber) {
            return !contactsRead;
        }
    }

    /** Reads the address book again and tells the listeners. */
    public void syncContacts() {
        synchronized (contactsByNumber) {
            readContacts();
        }
        for (ContactsListener listener : contactsListeners) {
            listener.onContactsCacheUpdated();
        }
    }

    public void addListener(ContactsListener listener) {
        if (listener != null && !contactsListeners.contains(listener)) {
            contactsListeners.add(listener);
        }
    }

    public void removeListener(ContactsListener listener) {
        contactsListeners.remove(listener);
    }

    private void readContacts() {
        contactsRead = true;
        contactsByNumber.clear();
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        Map<Long, ZmContact> byId = new HashMap<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ZmContact contact = byId.get(cursor.getLong(0));
                if (contact == null) {
                    contact = new ZmContact();
                    contact.displayName = cursor.getString(1);
                    contact.accounts.add(new ZmContactType());
                    byId.put(cursor.getLong(0), contact);
                }
                ZmPhoneNumber number = new ZmPhoneNumber();
                number.number = cursor.getString(2);
                number.normalizedNumber = cursor.getString(3);
                contact.accounts.get(0).phoneNumbers.add(number);
                if (number.number != null) {
                    contactsByNumber.put(number.number, contact);
                }
                if (number.normalizedNumber != null) {
                    contactsByNumber.put(number.normalizedNumber, contact);
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the address book stays unread.
            contactsRead = false;
        }
    }
}
