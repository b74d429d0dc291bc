package us.zoom.zphone;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Finds who a phone number belongs to among the user's contacts, so that calls, parked calls and
 * messages can show a name instead of the bare number.
 */
public class ZMPhoneSearchHelper {

    private static final ZMPhoneSearchHelper instance = new ZMPhoneSearchHelper();

    private ZMPhoneSearchHelper() {
    }

    public static ZMPhoneSearchHelper getInstance() {
        return instance;
    }

    /**
     * The name of the contact who has this number, or null when no contact has it. The user's own
     * number gives the user's name only when includeMyself is set.
     */
    @Nullable
    public String getDisplayName(@Nullable String number, boolean includeMyself) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithPhoneNumber(number);
        if (buddy == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (!includeMyself && myself != null && TextUtils.equals(myself.getJid(), buddy.getJid())) {
            return null;
        }
        String name = buddy.getScreenName();
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * The contact with this jid or, when the jid names none, the contact who has this number; null
     * when neither gives one. Either argument may be empty.
     */
    @Nullable
    public ZmBuddyMetaInfo getBuddyMetaInfo(@Nullable String jid, @Nullable String number) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = null;
        if (!TextUtils.isEmpty(jid)) {
            buddy = zoomMessenger.getBuddyWithJID(jid);
        }
        if (buddy == null && !TextUtils.isEmpty(number)) {
            buddy = zoomMessenger.getBuddyWithPhoneNumber(number);
        }
        return buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
    }

    /**
     * The contact who has this phone number, or null.
     */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByPhoneNumber(@Nullable String number) {
        return getBuddyMetaInfo(null, number);
    }

    /** The jid of the contact who has this phone number, or null. */
    @Nullable
    public String getJidByPhoneNumber(@Nullable String number) {
        ZmBuddyMetaInfo buddy = getBuddyByPhoneNumber(number);
        return buddy == null ? null : buddy.getJid();
    }

    /**
     * The name of the contact with this jid or, failing that, this number; null when there is no
     * such contact or it has no name.
     */
    @Nullable
    public String getContactName(@Nullable String jid, @Nullable String number) {
        ZmBuddyMetaInfo buddy = getBuddyMetaInfo(jid, number);
        if (buddy == null) {
            return null;
        }
        String name = buddy.getScreenName();
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * A name to show for an id that may be a contact's jid or number (a VIP group's owner): the
     * contact's name, else the id itself, else the fallback.
     */
    @Nullable
    public String getDisplayName(@Nullable String id, @Nullable String fallback) {
        String contactName = getContactName(id, id);
        if (contactName != null) {
            return contactName;
        }
        return TextUtils.isEmpty(id) ? fallback : id;
    }

    /**
     * The name of the contact with this jid, or null.
     */
    @Nullable
    public String getContactNameByJid(@Nullable String jid) {
        return getContactName(jid, null);
    }

    /**
     * The contact found by search or lookupNumber, with its name.
     */
    public static class SearchResult {
        @Nullable
        private final ZmBuddyMetaInfo buddyMetaInfo;
        @Nullable
        private final String name;

        public SearchResult(@Nullable ZmBuddyMetaInfo buddyMetaInfo, @Nullable String name) {
            this.buddyMetaInfo = buddyMetaInfo;
            this.name = name;
        }

        @Nullable
        public ZmBuddyMetaInfo getBuddyMetaInfo() {
            return buddyMetaInfo;
        }

        @Nullable
        public String getName() {
            return name;
        }

        /**
         * The jid of the contact found, or null.
         */
        @Nullable
        public String getJid() {
            return buddyMetaInfo == null ? null : buddyMetaInfo.getJid();
        }

        /**
         * True when the contact found has a name to show.
         */
        public boolean isMatched() {
            return !TextUtils.isEmpty(name);
        }
    }

    /**
     * The contact with this jid or, when the jid names none, the one who has this number; null when
     * neither gives one. The user's own contact counts only with includeMyself.
     */
    @Nullable
    public SearchResult search(@Nullable String jid, @Nullable String number, boolean includeMyself) {
        ZmBuddyMetaInfo buddy = getBuddyMetaInfo(jid, number);
        if (buddy == null) {
            return null;
        }
        if (!includeMyself) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
            if (myself != null && TextUtils.equals(myself.getJid(), buddy.getJid())) {
                return null;
            }
        }
        return new SearchResult(buddy, buddy.getScreenName());
    }

    /**
     * The contact who has this number or, failing that, the other number; null when neither gives
     * one. The user's own contact counts only with includeMyself.
     */
    @Nullable
    public SearchResult lookupNumber(@Nullable String number, @Nullable String otherNumber, boolean includeMyself) {
        SearchResult result = TextUtils.isEmpty(number) ? null : search(null, number, includeMyself);
        if (result == null && !TextUtils.isEmpty(otherNumber)) {
            result = search(null, otherNumber, includeMyself);
        }
        return result;
    }

    /**
     * Told which numbers found a contact when numbers are looked up ahead of time (preloadNumbers),
     * so that lists showing those numbers can show the names instead.
     */
    public interface SearchListener {
        void onSearchResultUpdated(Set<String> numbers);
    }

    private final CopyOnWriteArrayList<SearchListener> listeners = new CopyOnWriteArrayList<>();
    /** Numbers already looked up by preloadNumbers, with what was found (null: nobody). */
    private final Map<String, SearchResult> searchCache = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addListener(@Nullable SearchListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable SearchListener listener) {
        listeners.remove(listener);
    }

    /**
     * Looks up the numbers not looked up before and tells the listeners, on the main thread, which
     * of them found a contact.
     */
    public void preloadNumbers(@Nullable List<String> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        final Set<String> found = new HashSet<>();
        for (String number : numbers) {
            if (TextUtils.isEmpty(number)) {
                continue;
            }
            synchronized (searchCache) {
                if (searchCache.containsKey(number)) {
                    continue;
                }
            }
            SearchResult result = search(null, number, false);
            synchronized (searchCache) {
                searchCache.put(number, result);
            }
            if (result != null) {
                found.add(number);
            }
        }
        if (!found.isEmpty()) {
            mainHandler.post(() -> {
                for (SearchListener listener : listeners) {
                    listener.onSearchResultUpdated(found);
                }
            });
        }
    }

    /**
     * Forgets what was found for this number, so that the next preloadNumbers looks it up again.
     */
    public void clearSearchCache(@Nullable String number) {
        if (number == null) {
            return;
        }
        synchronized (searchCache) {
            searchCache.remove(number);
        }
    }
}
