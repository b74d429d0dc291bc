package us.zoom.zimmsg.contacts.select;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.comm.BaseContactsSelector;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A contact picker's selector that finds its own rows: the messenger's contacts matching the search
 * key (all of them for an empty key), one row each from createItemForBuddy, shown through the
 * adapter; rows may also be added by contact or e-mail address.
 */
public abstract class SelectContactsManager extends BaseContactsSelector {

    @NonNull
    protected final MessengerInstance messengerInst;
    /** The text searched for; null or empty lists every contact. */
    @Nullable
    protected String searchKey;
    /** Whether the directory's answer to a remote search is awaited. */
    protected final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    /** The request id of the last remote search (ContactsHelper.requestRemoteSearch); null before any. */
    @Nullable
    protected String remoteSearchRequest;

    public SelectContactsManager(SelectContactsConfig config, @NonNull MessengerInstance messengerInst) {
        super(config);
        this.messengerInst = messengerInst;
    }

    /** Puts item in place of the first pick of the same contact (isSameBuddy); false when none is picked. */
    public boolean replaceByEmail(MMSelectContactsListItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (isSameBuddy(item, selectedItems.get(i))) {
                selectedItems.set(i, item);
                return true;
            }
        }
        return false;
    }

    /** Drops every pick and lists the rows of the search key again, none checked. */
    public void resetSelection() {
        selectedItems.clear();
        reloadRows();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * The row of buddy, shown under screenName when one is given; null for no buddy or a blocked one
     * (unless the config offers blocked contacts). The row is checked when the contact is picked
     * already or is new (isNew: just added as a contact); the contact being added to the group
     * (addedToGroupContact) is checked and may not be unchecked.
     */
    @Nullable
    public MMSelectContactsListItem createItemForBuddy(@NonNull ZoomMessenger zoomMessenger, @Nullable ZoomBuddy buddy,
            @Nullable String screenName, boolean isNew, @Nullable ZoomBuddy addedToGroupContact) {
        if (buddy == null || TextUtils.isEmpty(buddy.getJid())) {
            return null;
        }
        if (!selectConfig.containBlock && zoomMessenger.blockUserIsBlocked(buddy.getJid())) {
            return null;
        }
        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
        if (info == null) {
            return null;
        }
        if (!TextUtils.isEmpty(screenName)) {
            info.setScreenName(screenName);
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(info);
        if (addedToGroupContact != null && TextUtils.equals(buddy.getJid(), addedToGroupContact.getJid())) {
            item.setIsChecked(true);
            item.setDisable(true);
            return item;
        }
        item.setIsChecked(isNew || isSelected(item));
        return item;
    }

    /**
     * The search text changed to targetKey (parentKey: the text it was typed from): the rows are
     * those of the new key.
     */
    public void onSearchChanged(@Nullable String targetKey, @Nullable String parentKey) {
        searchKey = targetKey;
        reloadRows();
    }

    /** A contact was picked or unpicked elsewhere (its profile, ...): its row follows. */
    public void onBuddySelected(@NonNull ZoomBuddy buddy, boolean isSelected) {
        MMSelectContactsListItem row = dataSet.findItemById(buddy.getJid());
        if (isSelected) {
            if (row == null) {
                ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
                row = zoomMessenger == null ? null : createItemForBuddy(zoomMessenger, buddy, null, true, null);
            }
            if (row != null) {
                addItem(row, true);
            }
        } else if (row != null) {
            row.setIsChecked(false);
            removeSelected(row);
            refreshRows();
        }
    }

    /** Adds item as a row (in place of a row of the same contact), picked when select. */
    public void addItem(@NonNull MMSelectContactsListItem item, boolean select) {
        List<MMSelectContactsListItem> rows = dataSet.getItems();
        boolean replaced = false;
        for (int i = 0; i < rows.size(); i++) {
            if (isSameBuddy(item, rows.get(i))) {
                rows.set(i, item);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            rows.add(item);
        }
        dataSet.setItems(rows);
        if (select) {
            addSelected(item);
        }
        refreshRows();
    }

    /** Adds the row of the address: its contact when the messenger knows one, else the address alone. */
    public void addItemByEmail(@Nullable String email, boolean select) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        ZmBuddyMetaInfo info = messengerInst.getBuddyProvider().getBuddyByEmail(email);
        if (info == null) {
            info = new ZmBuddyMetaInfo(messengerInst);
            info.setAccoutEmail(email);
            info.setScreenName(email);
        }
        addItem(new MMSelectContactsListItem(info), select);
    }

    /** The contact of item is picked. */
    private boolean isSelected(@NonNull MMSelectContactsListItem item) {
        for (MMSelectContactsListItem picked : selectedItems) {
            if (isSameBuddy(item, picked)) {
                return true;
            }
        }
        return false;
    }

    /** Lists the rows again (posted once the contacts have changed). */
    public static void refreshContacts(@NonNull SelectContactsManager manager) {
        manager.reloadRows();
    }

    /** Lists the rows of the search key again (every contact for an empty key). */
    protected void reloadRows() {
        List<MMSelectContactsListItem> rows = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger != null) {
            List<ZoomBuddy> buddies = TextUtils.isEmpty(searchKey)
                    ? zoomMessenger.getAllBuddies() : zoomMessenger.searchBuddiesByKey(searchKey);
            for (ZoomBuddy buddy : buddies) {
                MMSelectContactsListItem row = createItemForBuddy(zoomMessenger, buddy, null, false, null);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        dataSet.setItems(rows);
        refreshRows();
    }

    /** The adapter shows the rows as they are now. */
    protected void refreshRows() {
        if (adapter != null) {
            adapter.setItems(dataSet.getItems());
        }
    }
}
