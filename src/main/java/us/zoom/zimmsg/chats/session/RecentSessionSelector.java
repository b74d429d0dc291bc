package us.zoom.zimmsg.chats.session;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.contacts.select.biz.SelectionListener;
import us.zoom.zimmsg.contacts.select.comm.BaseContactsSelector;

/**
 * The picks and the offer of the recent chats and contacts picker: which kinds of chats it lists
 * (channels and group chats, encrypted ones, sub-chats, my notes, shared spaces, contacts), for
 * which chat or folder it picks, what was picked before, the one channel picked in single-channel
 * mode, and whether a server search is running.
 */
public class RecentSessionSelector extends BaseContactsSelector {

    /** Told whether the account's information barriers hide contacts from this user. */
    public interface OnInfoBarriesListener {
        void onInfoBarriesChanged(boolean hasInfoBarries);
    }

    @Nullable
    private SelectionListener pageListener;
    @Nullable
    private OnInfoBarriesListener infoBarriesListener;
    @Nullable
    private Runnable reloadAction;
    @NonNull
    private final List<String> preSelectedIds = new ArrayList<>();
    @Nullable
    private String singleSelectedGroupId;
    @Nullable
    private String channelId;
    @Nullable
    private String folderId;
    private boolean containGroup = true;
    private boolean containE2E;
    private boolean containSubCmc;
    private boolean containMyNotes;
    private boolean sharedSpaceSupport = true;
    private boolean showBuddies = true;
    private boolean groupSelectionSingle;
    private boolean groupContactSelect;
    private boolean folderMode;
    private boolean searching;

    public RecentSessionSelector(@NonNull SelectContactsConfig config) {
        super(config);
    }

    /** The page told when the picker closes or a channel's contacts are to be picked. */
    public void setSelectionListener(@Nullable SelectionListener listener) {
        pageListener = listener;
    }

    @Nullable
    public SelectionListener getPageListener() {
        return pageListener;
    }

    public void setOnInfoBarriesListener(@Nullable OnInfoBarriesListener listener) {
        infoBarriesListener = listener;
    }

    /** Tells the page whether information barriers hide contacts (its empty list says why). */
    public void notifyInfoBarries(boolean hasInfoBarries) {
        if (infoBarriesListener != null) {
            infoBarriesListener.onInfoBarriesChanged(hasInfoBarries);
        }
    }

    public void setPreSelectedIds(@Nullable List<String> ids) {
        preSelectedIds.clear();
        if (ids != null) {
            preSelectedIds.addAll(ids);
        }
    }

    /** The ids picked before the picker opened. */
    @NonNull
    public List<String> getPreSelectedIds() {
        return preSelectedIds;
    }

    public boolean isPreSelected(@Nullable String id) {
        return id != null && preSelectedIds.contains(id);
    }

    public void setSingleSelectedGroupId(@Nullable String groupId) {
        singleSelectedGroupId = groupId;
    }

    @Nullable
    public String getSingleSelectedGroupId() {
        return singleSelectedGroupId;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public void setFolderId(@Nullable String folderId) {
        this.folderId = folderId;
    }

    @Nullable
    public String getFolderId() {
        return folderId;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public boolean isFolderMode() {
        return folderMode;
    }

    public void setContainGroup(boolean containGroup) {
        this.containGroup = containGroup;
    }

    public boolean isContainGroup() {
        return containGroup;
    }

    public void setContainE2E(boolean containE2E) {
        this.containE2E = containE2E;
    }

    public boolean isContainE2E() {
        return containE2E;
    }

    public void setContainSubCmc(boolean containSubCmc) {
        this.containSubCmc = containSubCmc;
    }

    public boolean isContainSubCmc() {
        return containSubCmc;
    }

    public void setContainMyNotes(boolean containMyNotes) {
        this.containMyNotes = containMyNotes;
    }

    public boolean isContainMyNotes() {
        return containMyNotes;
    }

    public void setSharedSpaceSupport(boolean sharedSpaceSupport) {
        this.sharedSpaceSupport = sharedSpaceSupport;
    }

    public boolean isSharedSpaceSupport() {
        return sharedSpaceSupport;
    }

    public void setShowBuddies(boolean showBuddies) {
        this.showBuddies = showBuddies;
    }

    public boolean isShowBuddies() {
        return showBuddies;
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    public boolean isGroupSelectionSingle() {
        return groupSelectionSingle;
    }

    public void setGroupContactSelect(boolean groupContactSelect) {
        this.groupContactSelect = groupContactSelect;
    }

    public boolean isGroupContactSelect() {
        return groupContactSelect;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public boolean isSearching() {
        return searching;
    }

    /** How the list of this selector reads its rows again (SessionAdapter sets it). */
    public void setReloadAction(@Nullable Runnable reloadAction) {
        this.reloadAction = reloadAction;
    }

    /** Offers the rows again (the channel's external-user settings changed): the picks stay. */
    public void reload(@Nullable Context context) {
        if (reloadAction != null) {
            reloadAction.run();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The page is gone: no listener is told any more. */
    public void release() {
        pageListener = null;
        infoBarriesListener = null;
        reloadAction = null;
        selectionListener = null;
        adapter = null;
    }
}
