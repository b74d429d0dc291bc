package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * The rows of the recent chats and contacts picker: the recent chats, newest first (channels and
 * group chats as the selector lets them in, one-to-one chats as their contact), then the other
 * contacts while the selector shows contacts; filtered by the typed text, with the contacts and
 * channels the searches found for it. A tap checks or unchecks a row (not a disabled one) and tells
 * the page.
 */
public class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The page the picks go to. */
    public interface Listener {
        /** A row was checked or unchecked by a tap. */
        void onItemChecked(boolean checked, MMBuddyItem item);

        /** A channel or group chat row was checked or unchecked (single-channel mode keeps one). */
        void onGroupSelectionChanged(boolean checked, String id);

        /** The contacts picked so far, by JID. */
        Set<String> getSelectedBuddyIds();

        /** The channels and group chats picked so far, by id. */
        Set<String> getSelectedGroupIds();

        /** Marks the rows that may not be changed (members already in a large channel). */
        void markDisabledItems(List<MMBuddyItem> items);
    }

    /** Says whether a row is to be shown disabled and checked (it may mark the row so). */
    public interface DisabledItemChecker {
        Boolean check(MMBuddyItem item);
    }

    @NonNull
    private final Context context;
    @NonNull
    private final SelectContactsConfig config;
    @Nullable
    private RecentSessionSelector selector;
    @Nullable
    private Listener listener;
    @Nullable
    private DisabledItemChecker disabledItemChecker;
    @Nullable
    private String groupId;
    private boolean groupSelectionSingle;
    @NonNull
    private final List<MMBuddyItem> allItems = new ArrayList<>();
    @NonNull
    private final List<MMBuddyItem> searchItems = new ArrayList<>();
    @NonNull
    private final List<MMBuddyItem> shownItems = new ArrayList<>();
    @NonNull
    private String filterText = "";

    public SessionAdapter(@NonNull Context context, @NonNull SelectContactsConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The selector whose offer the rows follow (its reload reads them again). */
    public void setSelector(@Nullable RecentSessionSelector selector) {
        this.selector = selector;
        if (selector != null) {
            selector.setReloadAction(this::reloadData);
        }
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** The chat the picks are for (its own row is not offered). */
    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    public void setDisabledItemChecker(@Nullable DisabledItemChecker checker) {
        this.disabledItemChecker = checker;
        notifyDataSetChanged();
    }

    /** The rows shown now. */
    public int getDataCount() {
        return shownItems.size();
    }

    /** A row of that contact is listed. */
    public boolean containsBuddy(@Nullable String jid) {
        if (jid == null) {
            return false;
        }
        for (MMBuddyItem item : allItems) {
            if (jid.equals(item.getBuddyJid())) {
                return true;
            }
        }
        return false;
    }

    /** Reads the recent chats and the contacts again from the messenger and shows them filtered. */
    public void reloadData() {
        allItems.clear();
        MessengerInstance messengerInst = MessengerModule.getMessengerInstance();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger != null) {
            Set<String> listed = new HashSet<>();
            List<String> ids = messenger.sortSessionsByKeyAndMsgTime("", messenger.getChatSessionIds());
            for (String id : ids) {
                MMBuddyItem item = createSessionItem(messengerInst, messenger, id);
                if (item != null && listed.add(item.getItemId())) {
                    allItems.add(item);
                }
            }
            if (selector == null || selector.isShowBuddies()) {
                for (ZoomBuddy buddy : messenger.getAllBuddies()) {
                    MMBuddyItem item = createBuddyItem(messengerInst, messenger, buddy);
                    if (item != null && listed.add(item.getItemId())) {
                        allItems.add(item);
                    }
                }
            }
        }
        if (listener != null) {
            listener.markDisabledItems(allItems);
        }
        applyFilter();
    }

    /** Shows the rows whose name (or key) contains text, any case, and the search results for it. */
    public void filter(@Nullable String text) {
        String next = text == null ? "" : text.trim();
        if (!next.equals(filterText)) {
            searchItems.clear();
        }
        filterText = next;
        applyFilter();
    }

    /** The local search for keyword found these contacts and channels. */
    public void onLocalSearchResult(@Nullable String keyword, @Nullable List<String> jids) {
        if (jids == null || keyword == null || !keyword.trim().equals(filterText)) {
            return;
        }
        MessengerInstance messengerInst = MessengerModule.getMessengerInstance();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return;
        }
        for (String jid : jids) {
            ZoomGroup group = messenger.getGroupById(jid);
            MMBuddyItem item = group != null ? createSessionItem(messengerInst, messenger, jid)
                    : createBuddyItem(messengerInst, messenger, messenger.getBuddyWithJID(jid));
            addSearchItem(item);
        }
        applyFilter();
    }

    /** The server's contact search for keyword answered (0 for success): its contacts are shown too. */
    public void updateSearchResult(@Nullable String keyword, int result) {
        if (selector != null) {
            selector.setSearching(false);
        }
        if (result != 0 || keyword == null || !keyword.trim().equals(filterText)) {
            return;
        }
        MessengerInstance messengerInst = MessengerModule.getMessengerInstance();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomBuddySearchData data = messenger == null ? null : messenger.getBuddySearchData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getBuddyCount(); i++) {
            addSearchItem(createBuddyItem(messengerInst, messenger, data.getBuddyAt(i)));
        }
        applyFilter();
    }

    /** The channel's name or kind changed: its row is read again. */
    public void updateGroupInfo(@Nullable String changedGroupId) {
        ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        ZoomGroup group = messenger == null || changedGroupId == null ? null : messenger.getGroupById(changedGroupId);
        if (group == null) {
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            if (changedGroupId.equals(allItems.get(i).getItemId()) && allItems.get(i) instanceof MMSelectGroupsListItem) {
                allItems.set(i, new MMSelectGroupsListItem(group));
            }
        }
        applyFilter();
    }

    /** A channel was made, changed or left: the rows are read again. */
    public void onGroupAction(int result, @Nullable GroupAction action, @Nullable String changedGroupId) {
        reloadData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(56));
        row.setPadding(dp(16), 0, dp(16), 0);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MMBuddyItem item = shownItems.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        boolean disabled = isDisabled(item);
        boolean checked = disabled || isChecked(item);
        String name = item.getScreenName();
        if (item instanceof MMSelectGroupsListItem && ((MMSelectGroupsListItem) item).isGeneralSharedSpaceChannel()) {
            name = context.getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + name + ")";
        }
        row.setText(TextUtils.isEmpty(name) ? item.getItemId() : name);
        row.setChecked(checked);
        row.setEnabled(!disabled);
        row.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        row.setOnClickListener(v -> onClickRow(item));
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    private void onClickRow(@NonNull MMBuddyItem item) {
        if (isDisabled(item)) {
            return;
        }
        boolean checked = !isChecked(item);
        if (item instanceof MMSelectContactsListItem) {
            ((MMSelectContactsListItem) item).setIsChecked(checked);
        } else if (item instanceof MMSelectGroupsListItem) {
            ((MMSelectGroupsListItem) item).setIsChecked(checked);
        }
        if (listener != null) {
            listener.onItemChecked(checked, item);
            if (item instanceof MMSelectGroupsListItem) {
                listener.onGroupSelectionChanged(checked, item.getItemId());
            }
        }
        notifyDataSetChanged();
    }

    /** Picked: in the page's picks, or the one channel of single-channel mode. */
    private boolean isChecked(@NonNull MMBuddyItem item) {
        String id = item.getItemId();
        if (id == null) {
            return false;
        }
        if (item instanceof MMSelectGroupsListItem) {
            if (groupSelectionSingle && selector != null) {
                return id.equals(selector.getSingleSelectedGroupId());
            }
            return listener != null && listener.getSelectedGroupIds().contains(id);
        }
        return listener != null && listener.getSelectedBuddyIds().contains(id);
    }

    /** Not to be changed: picked before and kept so, or marked by the page's checker or as a member already. */
    private boolean isDisabled(@NonNull MMBuddyItem item) {
        if (config.preSelectedDisable && selector != null && selector.isPreSelected(item.getItemId())) {
            return true;
        }
        if (disabledItemChecker != null) {
            disabledItemChecker.check(item);
        }
        if (item instanceof MMSelectContactsListItem) {
            return ((MMSelectContactsListItem) item).isDisable();
        }
        return item instanceof MMSelectGroupsListItem && ((MMSelectGroupsListItem) item).isDisable();
    }

    private void addSearchItem(@Nullable MMBuddyItem item) {
        if (item == null || item.getItemId() == null) {
            return;
        }
        if (containsItemId(allItems, item.getItemId()) || containsItemId(searchItems, item.getItemId())) {
            return;
        }
        searchItems.add(item);
    }

    private static boolean containsItemId(@NonNull List<MMBuddyItem> items, @NonNull String itemId) {
        for (MMBuddyItem listed : items) {
            if (itemId.equals(listed.getItemId())) {
                return true;
            }
        }
        return false;
    }

    private void applyFilter() {
        shownItems.clear();
        String needle = filterText.toLowerCase(Locale.getDefault());
        for (MMBuddyItem item : allItems) {
            if (needle.isEmpty() || matches(item, needle)) {
                shownItems.add(item);
            }
        }
        if (!needle.isEmpty()) {
            shownItems.addAll(searchItems);
        }
        notifyDataSetChanged();
    }

    private static boolean matches(@NonNull MMBuddyItem item, @NonNull String needle) {
        if (item.getScreenName().toLowerCase(Locale.getDefault()).contains(needle)) {
            return true;
        }
        if (item instanceof MMSelectContactsListItem) {
            ZmBuddyMetaInfo info = ((MMSelectContactsListItem) item).getAddrBookItem();
            String email = info == null ? null : info.getAccountEmail();
            return email != null && email.toLowerCase(Locale.getDefault()).contains(needle);
        }
        return false;
    }

    /** The row of a recent chat, or null when the selector does not offer it. */
    @Nullable
    private MMBuddyItem createSessionItem(@NonNull MessengerInstance messengerInst, @NonNull ZoomMessenger messenger,
            @Nullable String sessionId) {
        ZoomChatSession session = messenger.getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        if (!session.isGroup()) {
            return createBuddyItem(messengerInst, messenger, session.getSessionBuddy());
        }
        ZoomGroup group = messenger.getGroupById(sessionId);
        if (group == null || sessionId.equals(groupId) || (selector != null && !selector.isContainGroup())) {
            return null;
        }
        if (selector != null && ((!selector.isContainE2E() && messengerInst.isE2EChat(sessionId))
                || (!selector.isContainSubCmc() && group.isSubCmc())
                || (!selector.isSharedSpaceSupport() && !TextUtils.isEmpty(group.getSharedSpaceId())))) {
            return null;
        }
        MMSelectGroupsListItem item = new MMSelectGroupsListItem(group);
        if (selector != null) {
            item.setFolderInfo(selector.isFolderMode(), selector.getFolderId());
        }
        return item;
    }

    /** The row of a contact, or null for none, for myself (unless my notes are offered) or a blocked contact (unless offered). */
    @Nullable
    private MMBuddyItem createBuddyItem(@NonNull MessengerInstance messengerInst, @NonNull ZoomMessenger messenger,
            @Nullable ZoomBuddy buddy) {
        if (buddy == null || TextUtils.isEmpty(buddy.getJid())) {
            return null;
        }
        String jid = buddy.getJid();
        if (messenger.isMyself(jid) && (selector == null || !selector.isContainMyNotes())) {
            return null;
        }
        if (!config.containBlock && messenger.blockUserIsBlocked(jid)) {
            return null;
        }
        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
        return info == null ? null : new MMSelectContactsListItem(info);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
