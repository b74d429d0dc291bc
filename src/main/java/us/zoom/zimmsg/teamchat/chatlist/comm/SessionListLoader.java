/*
 * Loads the sessions of one sidebar type into chat list items and publishes them as DataState
 * values through LiveData. On the first screen, refresh can replay a filtered copy of the shared
 * ChatListSnapshot cache if the subclass enables it. Otherwise fetchAndPost posts a loading state,
 * builds items from the sidebar manager's session ids, asks the messenger to load last-message
 * context for sessions that lack it, and posts the result. Subclasses supply the sidebar type and
 * log tag.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppHelper;
import unnamed.MessageFormatter;
import unnamed.BuilderFlagHelper;
import androidx.lifecycle.MutableLiveData;

import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.chatlist.ChatSessionFilter;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.list.ListSource;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.TopSidebarUICommonMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.viewmodel.DataState;

public abstract class SessionListLoader extends ListSource<String, ChatListItem> {
    private final ChatListConfig filter;
    private final MessengerInstance messengerApp;
    /**
     * Read-only view of mutableResults handed out by getLiveData, so observers cannot post into
     * it.
     */
    private final LiveData results;
    /**
     * Starts false; isSnapshotEnabled is overridable, so a subclass can turn on the snapshot path.
     */
    private boolean snapshotEnabled;
    private final MutableLiveData mutableResults;
    private final ZoomMessenger zoomMessenger;

    public SessionListLoader(@Nullable ChatListConfig chatListConfig) {
        this.filter = chatListConfig;
        this.messengerApp = MessengerModule.getMessengerInstance();
        // Captured once at construction; when it is null, both loadFromSnapshot and fetchAndPost
        // do nothing.
        this.zoomMessenger = this.messengerApp.getZoomMessenger();
        this.mutableResults = new MutableLiveData();
        this.results = this.mutableResults;
    }

    private final void loadLastMessageCtx(ZoomMessenger zoomMessenger, List<String> list) {
        // An empty id list sends no request to the messenger.
        if (!list.isEmpty()) {
            zoomMessenger.loadSessionLastMessageCtx(ChatListMessageCtx.INSTANCE.fromSessionIds(list));
        }
    }

    private final TopSidebarUICommonMgr getSidebarManager() {
        return this.messengerApp.getTopSidebarUICommonMgr();
    }

    // Builds items for the sidebar's sessions; ids of sessions without a last message go into idsToLoad
    @NotNull
    public List<ChatListItem> loadSessions(@NotNull ZoomMessenger zoomMessenger, @NotNull List<String> list) {
        ArrayList<ChatListItem> arrayList = new ArrayList<>();
        List<String> sidebarSessionIds = getSidebarSessionIds(zoomMessenger);
        if (sidebarSessionIds == null || sidebarSessionIds.isEmpty()) {
            return arrayList;
        }
        for (String str : sidebarSessionIds) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(str);
            if (sessionById != null) {
                ChatListItem buildItem = buildItem(zoomMessenger, sessionById, true);
                if (buildItem != null) {
                    if (sessionById.getLastMessage(true) == null) {
                        list.add(str);
                    }
                    arrayList.add(buildItem);
                }
            }
        }
        return arrayList;
    }

    public boolean isSnapshotEnabled() {
        return this.snapshotEnabled;
    }

    /**
     * Returns true only if something was posted, so refresh can fall back to a full fetch. With a
     * config, an item whose session no longer resolves, or does not match, is dropped; with no
     * config every cached item is kept. A snapshot post always carries loadMore false.
     */
    public final boolean loadFromSnapshot() {
        ZoomMessenger zoomMessenger = this.zoomMessenger;
        if (zoomMessenger == null) {
            return false;
        }
        List<ChatListItem> copyCache = ChatListSnapshot.instance.copyCache();
        ArrayList<ChatListItem> arrayList = new ArrayList<>();
        for (ChatListItem next : copyCache) {
            ChatListConfig chatListConfig = this.filter;
            boolean matches = true;
            if (chatListConfig != null) {
                ZoomChatSession sessionById = zoomMessenger.getSessionById(next.getSessionId());
                matches = sessionById != null ? chatListConfig.matchesSession(zoomMessenger, sessionById) : false;
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        if (!arrayList.isEmpty()) {
            this.mutableResults.postValue(DataState.factory.success(new Snapshot(arrayList, false)));
            return true;
        }
        return false;
    }

    @Override
    public void refresh(boolean firstScreen, boolean loadMore) {
        LogHelper.debug(getLogTag(), AppHelper.buildLogStringWithFlags("loadData, firstScreen: ", ", loadMore: ", firstScreen, loadMore), new Object[0]);
        // The snapshot is tried only for the first screen; load-more requests always fetch.
        if (firstScreen && isSnapshotEnabled()) {
            boolean loadFromSnapshot = loadFromSnapshot();
            LogHelper.debug(getLogTag(), BuilderFlagHelper.concat("use snapshot: ", loadFromSnapshot), new Object[0]);
            if (loadFromSnapshot) {
                return;
            }
        }
        fetchAndPost(loadMore);
    }

    /**
     * Posts loading before the work and success after it. Because postValue hands values to the
     * main thread, an observer may only see the success value if both land before it runs.
     * Last-message context is requested after the items are built, since the ids to load are
     * collected during loadSessions.
     */
    private final void fetchAndPost(boolean loadMore) {
        ZoomMessenger zoomMessenger = this.zoomMessenger;
        if (zoomMessenger != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            this.mutableResults.postValue(DataState.factory.loading());
            List<ChatListItem> loadSessions = loadSessions(zoomMessenger, arrayList);
            loadLastMessageCtx(zoomMessenger, arrayList);
            this.mutableResults.postValue(DataState.factory.success(new Snapshot(loadSessions, loadMore)));
        }
    }

    @Override
    @NotNull
    public LiveData getLiveData() {
        return this.results;
    }

    public abstract int getSidebarType();

    @Nullable
    public List<String> getSidebarSessionIds(@NotNull ZoomMessenger zoomMessenger) {
        TopSidebarUICommonMgr sidebarManager = getSidebarManager();
        if (sidebarManager != null) {
            List<String> list = sidebarManager.getSessionListBySidebarType(getSidebarType());
            if (list != null) {
                LogHelper.info(getLogTag(), MessageFormatter.format(getSidebarType(), list.size(), "getSessionListBySidebarType, sideBarType: ", ", result size: "));
                return list;
            }
        }
        return null;
    }

    @Nullable
    public final ChatListItem getChatListItem(@NotNull ZoomMessenger zoomMessenger, @NotNull String str, boolean flag) {
        ZoomChatSession sessionById = zoomMessenger.getSessionById(str);
        if (sessionById == null) {
            return null;
        }
        return buildItem(zoomMessenger, sessionById, flag);
    }

    /**
     * Every item is built with this loader's config, so the config decides which sessions produce
     * items.
     */
    private final ChatListItem buildItem(ZoomMessenger zoomMessenger, ZoomChatSession zoomChatSession, boolean flag) {
        ChatListItem buildItemWithFlag = ChatSessionFilter.buildItemWithFlag(zoomMessenger, zoomChatSession, getSidebarManager(), this.filter, flag);
        if (buildItemWithFlag == null) {
            return null;
        }
        return buildItemWithFlag;
    }

    public abstract String getLogTag();
}
