package us.zoom.zmsg.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class MessageSyncer implements Releasable {
  private static final String TAG = "MessageSyncer";

  @NonNull
  private final MessengerInstance msgApp;

  @NonNull
  private final ListenerRegistry listeners = new ListenerRegistry();

  protected boolean ready = false;

  @NonNull
  private final Set<String> pendingSessionIds = new HashSet<>();

  @NonNull
  private final Set<String> syncingThreadIds = new HashSet<>();

  @NonNull
  private final Map<String, Long> pendingThreadTimes = new HashMap<>();


  public MessageSyncer(@NonNull MessengerInstance msgApp) {
    this.msgApp = msgApp;
    msgApp.addReleasable(this);
  }

  @Override
  public void release() {
    listeners.clear();
    pendingThreadTimes.clear();
    syncingThreadIds.clear();
    pendingSessionIds.clear();
    ready = false;
  }

  public void removeListener(@NonNull MessageSyncListener listener) {
    listeners.remove(listener);
  }

  public void resetIfDisconnected() {
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger != null && zoomMessenger.isConnectionGood()) {
      return;
    }
    ready = false;
    syncingThreadIds.clear();
  }

  public void markReady() {
    ready = true;
    if (!pendingSessionIds.isEmpty()) {
      ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }

      for (String sessionId : pendingSessionIds) {
        ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
        if (session != null) {
          session.cleanUnreadMessageCount(false);
        }
      }
    }
    pendingSessionIds.clear();
  }

  public void cleanUnreadCount(@Nullable String sessionId) {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return;
    }

    if (!ready) {
      pendingSessionIds.add(sessionId);
      return;
    }

    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
    if (session == null) {
      return;
    }
    session.cleanUnreadMessageCount(false);
  }

  public void addListener(@NonNull MessageSyncListener listener) {
    if (listener == null) {
      return;
    }

    // drop an earlier registration of the same listener before adding it again
    ListenerArrayProvider[] listenerArray = listeners.getAll();
    for (int j = 0; j < listenerArray.length; j++) {
      ListenerArrayProvider registered = listenerArray[j];
      if (registered == listener) {
        removeListener((MessageSyncListener) registered);
      }
    }
    listeners.add(listener);
  }

  public void syncThreadForReply(@Nullable String sessionId, @Nullable String messageId) {
    if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(messageId)) {
      return;
    }

    MessageUtils.prepareSession(msgApp, sessionId, false);

    // retrieve the reply msg
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
    if (threadDataProvider == null) {
      return;
    }

    ZoomMessage message1 = threadDataProvider.getMessagePtr(sessionId, messageId);
    if (message1 == null) {
      LogHelper.error(TAG, "can not find reply messageId:%s", messageId);
      return;
    }

    if (message1.isComment()) {
      // if the reply msg is offline msg and the thread is stored
      if (message1.isOfflineMessage()) {
        if (message1.commentThreadCloudStoreState() == 1) {
          LogHelper.error(TAG,
              "offline comment in STORE_STATE_STORED thread messageId:%s",
              messageId);
          return;
        }
      }

      String threadID = message1.getThreadID();
      long threadTime = message1.getThreadTime();
      if (StringUtils.isEmptyOrNull(threadID) || threadTime == 0) {
        LogHelper.error(TAG, "thread info error ThreadTime:%d, threadId:%s",
            threadTime,
            threadID);
        return;
      }

      // If the thread is not in cache, look up the thread from DB
      ZoomMessage root = threadDataProvider.getMessagePtr(sessionId, threadID);
      if (root == null) {
        IMProtos.DBExistResult dbExistResult = threadDataProvider.isMessageExistInDB(sessionId,
            threadID);
        // if thread is not in local DB, sync it
        if (dbExistResult == null || !dbExistResult.getExist()) {
          LogHelper.info(TAG,
              "thread not in local sessionId:%s, threadId:%s", sessionId, threadID);
          threadDataProvider.syncSingleThreadContext(sessionId, threadID, threadTime);
          syncingThreadIds.add(threadID);
          return;
        }
        else if (dbExistResult.getLoading()) {
          // thread info is still loading, mark it and use it when loading has finished
          pendingThreadTimes.put(threadID, threadTime);
        }
      } else {
        // thread in cache but dirty, need sync
        if (threadDataProvider.isThreadDirty(sessionId, threadID)
            && threadDataProvider.threadHasCommentsOdds(root) == 1
            && !syncingThreadIds.contains(threadID)) {
          LogHelper.info(TAG,
              "thread in cache , but dirty sessionId:%s, threadId:%s", sessionId,
              threadID);
          threadDataProvider.syncSingleThreadContext(sessionId, threadID, threadTime);
          syncingThreadIds.add(threadID);
        }
      }
    }
  }

  @Nullable
  public String syncThreadContext(@Nullable String sessionId, @Nullable String threadId, long threadTime) {
    if (threadTime == 0 || StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(threadId)) {
      return null;
    }

    if (syncingThreadIds.contains(threadId)) {
      return null;
    }

    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }

    ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
    if (threadDataProvider == null) {
      return null;
    }

    String requestNo = threadDataProvider.syncSingleThreadContext(sessionId, threadId, threadTime);
    syncingThreadIds.add(threadId);
    return requestNo;
  }

  public void onThreadLoadFinished(String xmsReqId, String sessionId, String threadId, boolean isReady) {
    if (StringUtils.isEmptyOrNull(xmsReqId)
        || StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(threadId)) {
      return;
    }

    Long threadTime = pendingThreadTimes.remove(threadId);

    if (isReady) {
      ListenerArrayProvider[] listenerArray = listeners.getAll();
      for (ListenerArrayProvider listener : listenerArray) {
        ((MessageSyncListener) listener).onThreadSynced(sessionId, threadId);
      }
    }

    if (threadTime != null && !syncingThreadIds.contains(threadId)) {
      // synced thread is dirty, mark to sync the thread
      ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }

      ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
      if (threadDataProvider == null) {
        return;
      }

      if (isReady) {
        // check if the thread is dirty
        if (!threadDataProvider.isThreadDirty(sessionId, threadId)) {
          return;
        }

        // check if the thread has comments odds
        ZoomMessage root = threadDataProvider.getMessagePtr(sessionId, threadId);
        if (root == null
            || threadDataProvider.threadHasCommentsOdds(root) != 1) {
          return;
        }
      }

      LogHelper.info(TAG,  "thread in local DB, but dirty sessionId:%s, threadId:%s",
          sessionId, threadId);
      threadDataProvider.syncSingleThreadContext(sessionId, threadId, threadTime);
      syncingThreadIds.add(threadId);
    }
  }

  public void onThreadContextSynced(String sessionId, String threadId, String xmsReqId) {
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
    if (threadDataProvider == null) {
      return;
    }

    // check if the thread with the threadId can be found
    ZoomMessage messagePtr = threadDataProvider.getMessagePtr(sessionId, threadId);
    if (messagePtr == null) {
      LogHelper.error(TAG, "OnThreadContextSynced failed threadId:%s xms_req_id:%s",
          threadId, xmsReqId);
    }

    ListenerArrayProvider[] listenerArray = listeners.getAll();
    for (ListenerArrayProvider listener : listenerArray) {
      ((MessageSyncListener) listener).onThreadSynced(sessionId, threadId);
    }
  }

  public interface MessageSyncListener extends ListenerArrayProvider {
    void onThreadSynced(String sessionId, String threadId);
  }
}
