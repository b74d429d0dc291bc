package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.prism.extension.ContextUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.module.MMCLContextMenu;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.view.mm.JoinPublicChannelListener;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The result list of a team chat search page. Its search type says what it lists, as flags:
 * {@link #SEARCH_TYPE_CONTACTS} the contacts, {@link #SEARCH_TYPE_CHANNELS} the channels whose name
 * holds the word (archived ones only when asked), {@link #SEARCH_TYPE_MESSAGES} the messages holding
 * it, newest first; contacts and channels come from the engine's local search, whose answer the page
 * hands back (onLocalSearchContactResponse). A message that arrives or is sent while the page is up
 * joins the list when it holds the word. A tap opens the chat (a channel through the page, a message
 * at that message); a long press asks the page for the chat's context menu.
 */
public class IMSearchView extends ListView {
    public static final int SEARCH_TYPE_CONTACTS = 1;
    public static final int SEARCH_TYPE_CHANNELS = 2;
    public static final int SEARCH_TYPE_MESSAGES = 4;

    /** Footer types: none, or a line while a search waits for its answer. */
    public static final int FOOTER_NONE = 0;
    public static final int FOOTER_LOADING = 1;

    /** What the page that holds the list gets from the searches it starts. */
    public interface SearchViewListener {
        /** A public channel search answered: its result (0: done), the channels matched, the next page's offset. */
        void onSearchResponse(int result, int totalCount, int offset);
    }

    /** Asked after each change of the results, to show the page's empty or error view. */
    public interface UpdateEmptyViewListener {
        void onUpdateEmptyView(int resultCount);
    }

    private static final int KIND_CONTACT = 0;
    private static final int KIND_CHANNEL = 1;
    private static final int KIND_MESSAGE = 2;

    private static final class Row {
        final int kind;
        final String sessionId;
        final String messageId;
        final CharSequence title;
        final CharSequence subtitle;

        Row(int kind, String sessionId, String messageId, CharSequence title, CharSequence subtitle) {
            this.kind = kind;
            this.sessionId = sessionId;
            this.messageId = messageId;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    private final List<Row> sessionRows = new ArrayList<>();
    private final List<Row> messageRows = new ArrayList<>();
    private final ResultAdapter adapter = new ResultAdapter();
    @Nullable
    private TextView loadingFooter;

    @Nullable
    private String filter;
    @Nullable
    private String localSearchRequestId;
    private int searchType = SEARCH_TYPE_CONTACTS | SEARCH_TYPE_CHANNELS | SEARCH_TYPE_MESSAGES;
    private int footerType = FOOTER_NONE;
    private boolean searchError;
    private boolean autoSearchArchivedChannel;
    @Nullable
    private UpdateEmptyViewListener updateEmptyViewListener;
    @Nullable
    private JoinPublicChannelListener joinPublicChannelListener;
    @Nullable
    private MMCLContextMenu.ContextMenuListener contextMenuListener;

    public IMSearchView(Context context) {
        this(context, null);
    }

    public IMSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        setOnItemLongClickListener((parent, view, position, id) -> onRowLongClick(position));
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setFooterType(int footerType) {
        this.footerType = footerType;
        updateFooter();
    }

    /** Archived channels are listed too (the page was opened to find one). */
    public void setJumpChats(boolean jumpChats) {
        setAutoSearchArchivedChannel(jumpChats);
    }

    public void setAutoSearchArchivedChannel(boolean enabled) {
        autoSearchArchivedChannel = enabled;
    }

    public void setUpdateEmptyViewListener(@Nullable UpdateEmptyViewListener listener) {
        updateEmptyViewListener = listener;
    }

    public void setJoinPublicChannel(@Nullable JoinPublicChannelListener listener) {
        joinPublicChannelListener = listener;
    }

    /** The page asked for a listed chat's context menu on a long press. */
    public void setOnItemClickListener(@Nullable MMCLContextMenu.ContextMenuListener listener) {
        contextMenuListener = listener;
    }

    @Nullable
    public String getFilter() {
        return filter;
    }

    public boolean hasSearchError() {
        return searchError;
    }

    /** Forgets the results and the word, for a new search. */
    public void resetSearch() {
        filter = null;
        localSearchRequestId = null;
        searchError = false;
        sessionRows.clear();
        messageRows.clear();
        adapter.notifyDataSetChanged();
        updateFooter();
    }

    /**
     * Searches for the word. loadMore keeps what is listed and only adds what is new; refresh
     * searches again even for the word already listed; localOnly leaves out the directory's
     * contacts (a contact search also asks the directory, whose answer is onSearchBuddyByKey).
     */
    public void search(@Nullable String keyword, boolean loadMore, boolean refresh, boolean localOnly) {
        if (TextUtils.isEmpty(keyword) || (!refresh && TextUtils.equals(keyword, filter))) {
            return;
        }
        filter = keyword;
        searchError = false;
        if (!loadMore) {
            sessionRows.clear();
            messageRows.clear();
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
        if (messenger == null || searchMgr == null) {
            searchError = true;
            localSearchRequestId = null;
            onResultsChanged();
            return;
        }
        if ((searchType & (SEARCH_TYPE_CONTACTS | SEARCH_TYPE_CHANNELS)) != 0) {
            IMProtos.LocalSearchContactFilter localFilter = IMProtos.LocalSearchContactFilter.newBuilder()
                    .setKeyWord(keyword)
                    .setNeedSearchBuddy((searchType & SEARCH_TYPE_CONTACTS) != 0)
                    .setNeedSearchChannel((searchType & SEARCH_TYPE_CHANNELS) != 0)
                    .build();
            localSearchRequestId = searchMgr.localSearchContact(localFilter);
        }
        if ((searchType & SEARCH_TYPE_CONTACTS) != 0 && !localOnly) {
            messenger.searchBuddyByKeyV2(keyword, "", "IMSearchView", true);
        }
        if ((searchType & SEARCH_TYPE_MESSAGES) != 0) {
            for (String[] found : messenger.searchMessagesByKey(keyword)) {
                addMessageRow(messenger, found[0], found[1], false);
            }
        }
        onResultsChanged();
    }

    /** The engine's local search answered: the contacts and channels of the current word. */
    public void onLocalSearchContactResponse(String requestId, @Nullable List<String> results) {
        if (requestId == null || !requestId.equals(localSearchRequestId)) {
            return;
        }
        localSearchRequestId = null;
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null || results == null) {
            onResultsChanged();
            return;
        }
        for (String id : results) {
            addSessionRow(messenger, id);
        }
        onResultsChanged();
    }

    /** The server's channel search answered for the word; what it found is already in the local answer. */
    public void onSearchChannelResponse(String filter, int totalCount, @Nullable IMProtos.ChannelSearchResponse response) {
        if (TextUtils.equals(filter, this.filter)) {
            searchError = response == null;
            onResultsChanged();
        }
    }

    /** A public channel search answered; a failed one shows the page's error. */
    public void onSearchResponse(int result, int totalCount, int offset) {
        searchError = result != 0;
        onResultsChanged();
    }

    /** The directory's contacts for the word, added after those already listed. */
    public void onSearchBuddyByKey(String key, int result) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null || result != 0 || !TextUtils.equals(key, filter) || (searchType & SEARCH_TYPE_CONTACTS) == 0) {
            return;
        }
        ZoomBuddySearchData data = messenger.getBuddySearchData();
        for (int i = 0; data != null && i < data.getBuddyCount(); i++) {
            ZoomBuddy buddy = data.getBuddyAt(i);
            if (buddy != null) {
                addSessionRow(messenger, buddy.getJid());
            }
        }
        onResultsChanged();
    }

    /** A message arrived: listed when it holds the word. */
    public void onIndicateMessageReceived(String sessionId, String messageId, String senderId) {
        onNewMessage(sessionId, messageId);
    }

    /** A message the user sent reached the server (0): listed when it holds the word. */
    public void onConfirmMessageSent(String sessionId, String messageId, int serverError) {
        if (serverError == 0) {
            onNewMessage(sessionId, messageId);
        }
    }

    /** A listed channel's name or members changed: its row is read again. */
    public void onGroupInfoUpdated(String groupId) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        for (int i = 0; messenger != null && i < sessionRows.size(); i++) {
            if (sessionRows.get(i).sessionId.equals(groupId)) {
                Row row = buildSessionRow(messenger, groupId);
                if (row != null) {
                    sessionRows.set(i, row);
                } else {
                    sessionRows.remove(i);
                }
                onResultsChanged();
                return;
            }
        }
    }

    /** The user joined or left a channel: the search runs again so the list shows it as it is now. */
    public void onGroupAction(int result, @Nullable GroupAction action, @Nullable String reason) {
        if (result == 0 && action != null && !TextUtils.isEmpty(filter)) {
            search(filter, false, true, true);
        }
    }

    private void onNewMessage(String sessionId, String messageId) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null || TextUtils.isEmpty(filter) || (searchType & SEARCH_TYPE_MESSAGES) == 0) {
            return;
        }
        for (Row row : messageRows) {
            if (row.messageId.equals(messageId) && row.sessionId.equals(sessionId)) {
                return;
            }
        }
        ZoomChatSession session = messenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        CharSequence body = message == null ? null : message.getBody();
        if (body != null && body.toString().toLowerCase().contains(filter.trim().toLowerCase())) {
            addMessageRow(messenger, sessionId, messageId, true);
            onResultsChanged();
        }
    }

    private void addSessionRow(@NonNull ZoomMessenger messenger, String id) {
        for (Row row : sessionRows) {
            if (row.sessionId.equals(id)) {
                return;
            }
        }
        Row row = buildSessionRow(messenger, id);
        if (row != null) {
            sessionRows.add(row);
        }
    }

    @Nullable
    private Row buildSessionRow(@NonNull ZoomMessenger messenger, String id) {
        ZoomBuddy buddy = messenger.getBuddyWithJID(id);
        if (buddy != null) {
            return (searchType & SEARCH_TYPE_CONTACTS) == 0 ? null
                    : new Row(KIND_CONTACT, id, null, BuddyDisplayNames.getDisplayName(buddy), buddy.getEmail());
        }
        ZoomGroup group = messenger.getGroupById(id);
        if (group == null || (searchType & SEARCH_TYPE_CHANNELS) == 0 || (group.isArchiveChannel() && !autoSearchArchivedChannel)) {
            return null;
        }
        return new Row(KIND_CHANNEL, id, null, group.getGroupDisplayName(getContext()),
                getResources().getQuantityString(R.plurals.zm_mm_lbl_search_channel_members_chatsearch,
                        group.getBuddyCount(), group.getBuddyCount()));
    }

    private void addMessageRow(@NonNull ZoomMessenger messenger, String sessionId, String messageId, boolean newest) {
        ZoomChatSession session = messenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message == null) {
            return;
        }
        ZoomGroup group = session.getSessionGroup();
        ZoomBuddy buddy = session.getSessionBuddy();
        CharSequence chatName = group != null ? group.getGroupDisplayName(getContext())
                : buddy != null ? BuddyDisplayNames.getDisplayName(buddy) : sessionId;
        ZoomBuddy sender = messenger.getBuddyWithJID(message.getSenderID());
        String senderName = sender != null ? BuddyDisplayNames.getDisplayName(sender) : message.getSenderName();
        Row row = new Row(KIND_MESSAGE, sessionId, messageId, chatName,
                getContext().getString(R.string.zm_mm_lbl_search_message_line_chatsearch, senderName, message.getBody()));
        if (newest) {
            messageRows.add(0, row);
        } else {
            messageRows.add(row);
        }
    }

    private void onResultsChanged() {
        adapter.notifyDataSetChanged();
        updateFooter();
        if (updateEmptyViewListener != null) {
            updateEmptyViewListener.onUpdateEmptyView(adapter.getCount());
        }
    }

    private void updateFooter() {
        boolean waiting = footerType == FOOTER_LOADING && localSearchRequestId != null;
        if (waiting && loadingFooter == null) {
            loadingFooter = new TextView(getContext());
            loadingFooter.setText(R.string.zm_msg_loading);
            addFooterView(loadingFooter, null, false);
        } else if (!waiting && loadingFooter != null) {
            removeFooterView(loadingFooter);
            loadingFooter = null;
        }
    }

    private void onRowClick(int position) {
        Row row = adapter.getRow(position);
        if (row == null) {
            return;
        }
        if (row.kind == KIND_CHANNEL) {
            if (joinPublicChannelListener != null) {
                joinPublicChannelListener.onStartChat(row.sessionId);
            }
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        Activity activity = ContextUtils.findActivity(getContext());
        if (chatService == null || activity == null) {
            return;
        }
        if (row.kind == KIND_CONTACT) {
            chatService.startChat(activity, row.sessionId, false, null);
            return;
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(row.sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(row.messageId);
        if (message != null) {
            chatService.commonJumpToMessage(activity, row.sessionId, row.messageId,
                    message.isComment() ? message.getThreadID() : null, message.getServerSideTime(), message.getThreadTime());
        }
    }

    private boolean onRowLongClick(int position) {
        Row row = adapter.getRow(position);
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (row == null || contextMenuListener == null || messenger == null || row.kind == KIND_MESSAGE) {
            return false;
        }
        if (row.kind == KIND_CONTACT) {
            ZoomBuddy buddy = messenger.getBuddyWithJID(row.sessionId);
            return buddy != null && contextMenuListener.onShowContextMenu(
                    ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance()));
        }
        ChatListItem item = ChatListItem.fromSession(messenger.getSessionById(row.sessionId), messenger, getContext(),
                MessengerModule.getInstance(), NavigationRouter.getInstance());
        return item != null && contextMenuListener.onShowContextMenu(item);
    }

    /** Contacts and channels first, then the messages. */
    private final class ResultAdapter extends BaseAdapter {
        @Nullable
        Row getRow(int position) {
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return position < sessionRows.size() ? sessionRows.get(position) : messageRows.get(position - sessionRows.size());
        }

        @Override
        public int getCount() {
            return sessionRows.size() + messageRows.size();
        }

        @Override
        public Object getItem(int position) {
            return getRow(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : android.view.LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            Row row = getRow(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(row == null ? "" : row.title);
            ((TextView) view.findViewById(android.R.id.text2)).setText(row == null ? "" : row.subtitle);
            return view;
        }
    }
}
