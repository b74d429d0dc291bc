package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.SipUiListener;
import us.zoom.zphone.utils.pbx.PbxViewHelper;

/**
 * The directory search under the SMS page's recipient field: the contacts whose name or number
 * matches the typed key, a contact row each. startSearch answers from the messenger's contacts at
 * once (a key of three digits or more is matched against their numbers); the server search
 * (onSearchBuddyByKey, onSearchBuddyByKeyV2) and the messenger's local contact search (showResults)
 * add their contacts when they answer for the key still shown.
 */
public class PBXDirectorySearchListView extends ListView {
    private static final int MAX_RESULTS = 200;

    private final List<ZmBuddyMetaInfo> results = new ArrayList<>();
    private final ResultAdapter adapter = new ResultAdapter();
    private String searchKey = "";
    private int filterType;
    @Nullable
    private SipUiListener uiListener;

    public PBXDirectorySearchListView(Context context) {
        this(context, null);
    }

    public PBXDirectorySearchListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** How the rows show their contact (the address book row's display type: 2, the cloud phone number only). */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        adapter.notifyDataSetChanged();
    }

    /** Told the matching contacts and their count after each change of the results (the dial keypad). */
    public void setUiListener(@Nullable SipUiListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Whether the list picks a call forwarding target: its rows then show the contacts' cloud
     * phone numbers only (filter type 2), as the forwarding number must be one.
     */
    public void setFromCallForward(boolean fromCallForward) {
        setFilterType(fromCallForward ? 2 : 0);
    }

    /** Starts empty and hidden: the list shows once a search finds contacts. */
    public void initView() {
        results.clear();
        adapter.notifyDataSetChanged();
        setVisibility(View.GONE);
    }

    /** Empties the list (the server found nothing for the key shown). */
    public void clearResults() {
        results.clear();
        resultsChanged();
    }

    /** Hides the list while it has no contacts, and shows it again once it has. */
    public void hideList() {
        setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The contact list changed: the key shown is searched again. */
    public void reloadList() {
        startSearch(searchKey);
    }

    /** Some contacts' details changed (changed) or they were removed (deleted): their rows follow. */
    public void updateBuddyInfo(@Nullable List<String> changed, @Nullable List<String> deleted) {
        boolean shown = false;
        for (ZmBuddyMetaInfo info : results) {
            shown |= (changed != null && changed.contains(info.getJid())) || (deleted != null && deleted.contains(info.getJid()));
        }
        if (shown) {
            reloadList();
        }
    }

    /** A contact's presence changed: true when its row is shown (and so drawn again). */
    public boolean updateBuddyStatus(@Nullable String jid) {
        if (!contains(jid)) {
            return false;
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * A contact's information changed: true when its row is shown, which then takes the contact as
     * the messenger has it now.
     */
    public boolean updateItemStatus(@Nullable String jid) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomBuddy buddy = messenger == null || jid == null ? null : messenger.getBuddyWithJID(jid);
        ZmBuddyMetaInfo updated = buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        for (int i = 0; i < results.size(); i++) {
            if (updated != null && TextUtils.equals(results.get(i).getJid(), jid)) {
                results.set(i, updated);
                resultsChanged();
                return true;
            }
        }
        return false;
    }

    private void resultsChanged() {
        adapter.notifyDataSetChanged();
        if (uiListener != null) {
            uiListener.showBuddyMetaInfo(new ArrayList<>(results));
            uiListener.onSearchResultCount(results.size());
        }
    }

    /** Whether the list shows the results of this key. */
    public boolean hasSearchKey(@Nullable String key) {
        return TextUtils.equals(searchKey, key == null ? "" : key);
    }

    /** Searches the messenger's contacts for key; an empty key clears the list. */
    public void startSearch(@Nullable String key) {
        searchKey = key == null ? "" : key.trim();
        results.clear();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (!searchKey.isEmpty() && messenger != null) {
            Set<String> jids = new LinkedHashSet<>();
            if (searchKey.length() >= 3 && TextUtils.isDigitsOnly(searchKey)) {
                PTAppProtos.NumberMatchedBuddyItemList matched = messenger.fuzzyGetBuddyWithNumber(searchKey, true);
                if (matched != null) {
                    for (int i = 0; i < matched.getItemListCount(); i++) {
                        jids.add(matched.getItemList(i).getJid());
                    }
                }
            }
            List<String> byName = messenger.localStrictSearchBuddiesAdvance(searchKey, null, MAX_RESULTS);
            if (byName != null) {
                jids.addAll(byName);
            }
            addBuddies(messenger, jids);
        }
        resultsChanged();
    }

    /** Clears the key and the results. */
    public void resetSearch() {
        searchKey = "";
        results.clear();
        resultsChanged();
    }

    /** The server search for the typed key answered: the messenger now knows its contacts. */
    public void onSearchBuddyByKey() {
        startSearch(searchKey);
    }

    /** The server found accountId for key: added when key is still the one shown. */
    public void onSearchBuddyByKeyV2(@Nullable String key, @Nullable String accountId, @Nullable String displayName,
            int result, @Nullable MessengerInstance messenger) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (result != 0 || !hasSearchKey(key) || TextUtils.isEmpty(accountId) || zoomMessenger == null) {
            return;
        }
        List<String> jids = new ArrayList<>();
        jids.add(accountId);
        addBuddies(zoomMessenger, jids);
        resultsChanged();
    }

    /** The messenger's local contact search answered text with these contacts. */
    public void showResults(@Nullable String text, @Nullable List<String> jids) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (!hasSearchKey(text) || jids == null || messenger == null) {
            return;
        }
        addBuddies(messenger, jids);
        resultsChanged();
    }

    public boolean hasSearchResults() {
        return !results.isEmpty();
    }

    public boolean isEmpty() {
        return results.isEmpty();
    }

    /** The contact of the row at position; null past the end. */
    @Nullable
    public Object getItem(int position) {
        return position >= 0 && position < results.size() ? results.get(position) : null;
    }

    /** Draws the rows again (names and presence may have changed). */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void addBuddies(ZoomMessenger messenger, Iterable<String> jids) {
        for (String jid : jids) {
            if (results.size() >= MAX_RESULTS) {
                return;
            }
            ZoomBuddy buddy = jid == null ? null : messenger.getBuddyWithJID(jid);
            ZmBuddyMetaInfo info = buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
            if (info != null && !contains(info.getJid())) {
                results.add(info);
            }
        }
    }

    private boolean contains(@Nullable String jid) {
        for (ZmBuddyMetaInfo info : results) {
            if (TextUtils.equals(info.getJid(), jid)) {
                return true;
            }
        }
        return false;
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZmBuddyMetaInfo item = results.get(position);
            // The row's call icon picks the contact, as a tap on the row does.
            View[] row = new View[1];
            row[0] = PbxViewHelper.createBuddySearchItemView(getContext(), convertView, item, false, false, false,
                    searchKey, filterType, (metaInfo, number, type) -> performItemClick(row[0], position, position));
            return row[0];
        }
    }
}
