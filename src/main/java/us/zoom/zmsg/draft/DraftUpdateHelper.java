/*
 * Turns the text and attachments in a chat compose box into a stored draft record, and keeps a
 * per-session draft cache in step with the native draft manager. buildDraftItemInfo is the main
 * path. It copies or compresses picked files into session storage, places one style item per
 * attachment after the end of the text, builds the message inputs (message type, mentions, local
 * path) and stores the result only when it differs from the stored draft. saveDraftInfo and
 * activateDraft request the stored draft and finish their work in one-shot listeners that remove
 * themselves once the reply with the matching identity arrives. The other methods erase, archive
 * or count drafts, or show a throttled draft-limit dialog.
 */
package us.zoom.zmsg.draft;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.data.MimeTypeInfo;
import us.zoom.business.utils.ImageCompressUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.msgapp.model.AtSpanInfo;
import us.zoom.zmsg.msgapp.model.DraftBean;
import us.zoom.zmsg.msgapp.model.DraftMessage;
import us.zoom.zmsg.msgapp.model.DraftOperator;
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.FontStyleHelper;

/**
 * Holds shared draft logic for subclasses. Every manager lookup goes through
 * msgApp.getZoomMessenger() each time, and each method quietly returns when the messenger or its
 * DraftMessageMgr is null.
 */
public abstract class DraftUpdateHelper implements DraftOperator, Releasable {

  /**
   * Fixed at 30 * 1024 * 1024 = 31,457,280 bytes; long arithmetic is used throughout the product.
   */
  public static final long MAX_DRAFT_BYTES = 30L * 1024L * 1024L;

  /**
   * The messenger this helper works against. The anonymous listeners reach it through getMsgApp,
   * because the callbacks may fire after the calling method has returned.
   */
  private final MessengerInstance msgApp;

  @Override
  public long getMaxDraftBytes() {
    return MAX_DRAFT_BYTES;
  }

  /**
   * Registers itself with the messenger instance as a Releasable as soon as it is built, so that
   * instance holds a reference to this helper.
   */
  public DraftUpdateHelper(MessengerInstance msgApp) {
    this.msgApp = msgApp;
    this.msgApp.addReleasable(this);
  }

  /**
   * Nothing to free: listeners added elsewhere remove themselves from inside their callbacks.
   */
  @Override
  public void release() {

  }

  /**
   * Copies attachments first, then merges them with the stored draft. It returns the new
   * DraftItemInfo only when it was stored. It returns null when the manager is missing, when the
   * draft became empty and was erased, or when nothing changed.
   */
  @Override
  public ZMsgProtos.DraftItemInfo buildDraftItemInfo(String draftId, String sessionId, String threadId,
      long threadServerTime, Editable message, List<FileItem> allImages, List<FileItem> fileItemList,
      Set<String> deletedImages, Map<String, FileItem> allGiphyMap, MessengerInstance messenger,
      Context context, String sessionIdForPaths, boolean isCloudDisabled) {
    // Both lists are empty when sessionIdForPaths is empty. Content Uris that fail to copy are
    // left out, so these lists may be shorter than the input lists.
    List<String> imageFiles = prepareDraftFiles(context, sessionIdForPaths, allImages);
    List<String> localFiles = prepareDraftFilesPlain(context, sessionIdForPaths, fileItemList);

    ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    if (draftMessageMgr == null) {
      return null;
    }

    // A single timestamp serves as createdTime for a new draft and as lastEditingTime in every
    // case.
    long serverCreatedTime = System.currentTimeMillis();
    int prevLen = message.length();
    // Fetches the stored draft synchronously. Null means this draftId has no draft yet, and the
    // code then builds a new one from scratch.
    ZMsgProtos.DraftItemInfo sourceDraftItem = draftMessageMgr.getMessageDraftSync(draftId);

    ArrayList<ZMsgProtos.FontStyleItem> refinedFontStyleItemList = new ArrayList<>();

    List<String> draftFilePaths = null;
    List<String> draftLocalFiles = null;
    // Attachments take one character position each, starting just past the text. With text "hello"
    // (length 5) and two kept items, they get [5,6] and [6,7], and the next new file starts at 7.
    int nextPos = prevLen;
    boolean isScreenShot;
    ZMsgProtos.DraftItemInfo.Builder builder;
    if (sourceDraftItem != null) {
      // The else branch of this condition is where stored attachments with the same path get
      // deleted from disk. When the stored draft has no style items, the new file lists are copied
      // further down instead of used directly; the contents are the same either way.
      if (sourceDraftItem.getOffset().getItemCount() > 0) {
        draftFilePaths = imageFiles;
        draftLocalFiles = localFiles;
        for (ZMsgProtos.FontStyleItem item : sourceDraftItem.getOffset().getItemList()) {
          // Only items whose type falls within 1048576..549755813888 inclusive are carried over
          // here. Items outside that range are dropped from the stored list, and the offset is
          // rebuilt from the editable below.
          if (item.getType() < 1048576L
              || item.getType() > 549755813888L) {
            continue;
          }
          // A removed image is deleted from disk if its file still exists, and it gets no
          // position, so later items move down by one.
          if (deletedImages.contains(item.getFilePath())) {
            if (FileUtils.isFileExist(item.getFilePath())) {
              FileUtils.delete(item.getFilePath());
            }
            continue;
          }
          // The old item keeps its other fields; only its start and end change, to the next free
          // slot.
          refinedFontStyleItemList.add(ZMsgProtos.FontStyleItem.newBuilder(item)
              .setStartpos(nextPos++)
              .setEndpos(nextPos)
              .build());
        }
      }
      builder = ZMsgProtos.DraftItemInfo.newBuilder(sourceDraftItem);
      // A re-saved draft keeps its screenshot flag, sync stage and original creation time. A new
      // draft starts at sync stage 1 with the current time.
      isScreenShot = sourceDraftItem.getMsgInputs().getIsScreenShot();
      builder.setDraftSyncStage(sourceDraftItem.getDraftSyncStage());
      builder.setCreatedTime(sourceDraftItem.getCreatedTime());
    } else {
      builder = ZMsgProtos.DraftItemInfo.newBuilder();
      builder.setDraftSyncStage(1);
      builder.setCreatedTime(serverCreatedTime);
      isScreenShot = false;
    }

    if (draftFilePaths == null) {
      draftFilePaths = new ArrayList<>(imageFiles);
    }
    if (draftLocalFiles == null) {
      draftLocalFiles = new ArrayList<>(localFiles);
    }

    nextPos = Math.max(nextPos, prevLen);
    // Each image path becomes a style item of one position. Its type comes from the path, and its
    // size is read from disk; the code uses size[0] as width and size[1] as height.
    for (String filePath : draftFilePaths) {
      long type = FontStyleHelper.getFileStyleType(filePath);
      int[] size = BitmapUtils.getImageSize(filePath);
      long fileSize = FileUtils.getFileSize(filePath);
      ZMsgProtos.FontStyleItem.Builder styleBuilder = ZMsgProtos.FontStyleItem.newBuilder()
          .setFilePath(filePath)
          .setFileSize(fileSize)
          .setImageSize(ZMsgProtos.zImageSize.newBuilder().setCx(size[0]).setCy(size[1]).build())
          .setVersion(zoomMessenger.getFontStyleVersion())
          .setStartpos(nextPos++)
          .setEndpos(nextPos).setType(type);

      // for Giphy
      if (type == 67108864L) {
        // Only Giphy entries look up the picked item by path, to attach its id and the JSON info
        // the messenger builds from that id. With no map entry, the item is stored without them.
        FileItem fileItem = allGiphyMap.get(filePath);
        if (fileItem != null) {
          styleBuilder.setFileId(fileItem.getId());
          String reserve1 = zoomMessenger.giphyInfo2JsonString(fileItem.getId());
          styleBuilder.setReserve1(reserve1);
        }
      }

      refinedFontStyleItemList.add(styleBuilder.build());
    }

    // Plain local files get type 33554432 and no image size. countPlaceholderItems counts items of
    // exactly this type.
    for (String filePath : draftLocalFiles) {
      long fileSize = FileUtils.getFileSize(filePath);
      ZMsgProtos.FontStyleItem.Builder styleBuilder = ZMsgProtos.FontStyleItem.newBuilder()
          .setFilePath(filePath)
          .setFileSize(fileSize)
          .setVersion(zoomMessenger.getFontStyleVersion())
          .setStartpos(nextPos++)
          .setEndpos(nextPos)
          .setType(33554432L);

      refinedFontStyleItemList.add(styleBuilder.build());
    }

    // An empty text with no attachments means the user cleared the draft, so it is erased from the
    // manager and the cache, and nothing is stored.
    if (prevLen == 0
        && CollectionUtils.isCollectionEmpty(refinedFontStyleItemList)) {
      eraseDraftsBySession(draftId, sessionId, threadId);
      return null;
    }

    // The style is built from a copy of the whole editable plus the attachment items. When it
    // comes back null, the offset is set to an empty FontStyle further down.
    ZMsgProtos.FontStyle fontStyleInOffset = FontStyleHelper.buildFontStyle(
        message.subSequence(0, message.length()), refinedFontStyleItemList, messenger.getZoomMessenger());
    ZMsgProtos.MsgInputsForDraft msgInputs = buildMsgInputsFromEditable(message, fontStyleInOffset, isScreenShot);

    // Draft type is 0 with no thread and 1 with one. Thread time, the cloud flag and the server
    // times come from the stored draft when there is one. For a new draft the cloud flag is
    // !isCloudDisabled and the server times are 0.
    builder.setDraftType(StringUtils.isEmptyOrNull(threadId) ? 0 : 1).setDraftId(draftId)
        .setSessionId(sessionId)
        .setThreadId(StringUtils.isEmptyOrNull(threadId) ? "" : threadId)
        .setThreadServerTime(sourceDraftItem != null ? sourceDraftItem.getThreadServerTime() : threadServerTime)
        .setLastEditingTime(serverCreatedTime)
        .setActiveDraft(true)
        .setDraft(message.toString())
        .setIsCloudEnabled(sourceDraftItem == null ? !isCloudDisabled : sourceDraftItem.getIsCloudEnabled())
        .setOffset(fontStyleInOffset == null ? ZMsgProtos.FontStyle.newBuilder().build() : fontStyleInOffset)
        .setMsgInputs(msgInputs)
        .setServerCreatedTime(sourceDraftItem != null ? sourceDraftItem.getServerCreatedTime() : 0)
        .setServerModifiedTime(sourceDraftItem != null ? sourceDraftItem.getServerModifiedTime() : 0)
        .setErrorCode(0).setIsLegacyDraft(false);
    ZMsgProtos.DraftItemInfo draftItemInfo = builder.build();

    // An unchanged draft is not stored again. When the text and the style item count match, the
    // stored items outside the file type range are compared with the new items one by one on type,
    // start and end. Only a difference triggers a store.
    if (sourceDraftItem != null
        && StringUtils.isSameString(sourceDraftItem.getDraft(), draftItemInfo.getDraft())
        && sourceDraftItem.getOffset().getItemCount() == draftItemInfo.getOffset().getItemCount()) {
      List<ZMsgProtos.FontStyleItem> newFontStyles = draftItemInfo.getOffset().getItemList();
      List<ZMsgProtos.FontStyleItem> oldFontStyles = new ArrayList<>();
      for (ZMsgProtos.FontStyleItem fontStyleItem : sourceDraftItem.getOffset().getItemList()) {
        long oldType = fontStyleItem.getType();
        if (oldType < 1048576L
            || oldType > 549755813888L) {
          oldFontStyles.add(fontStyleItem);
        }
      }
      // Only the shorter list's length is compared. If every compared pair matches, or there is
      // nothing to compare, the method returns null without storing.
      int newCount = Math.min(oldFontStyles.size(), newFontStyles.size());
      for (int i = 0; i < newCount; i++) {
        ZMsgProtos.FontStyleItem oldItem = oldFontStyles.get(i);
        ZMsgProtos.FontStyleItem newItem = newFontStyles.get(i);
        if (oldItem.getType() == newItem.getType()
            && oldItem.getStartpos() == newItem.getStartpos()
            && oldItem.getEndpos() == newItem.getEndpos()) {
          continue;
        }
        draftMessageMgr.storeMessageDraftSync(draftItemInfo, true);
        return draftItemInfo;
      }
      return null;
    } else {
      // A new draft, changed text or a different item count is always stored, with true passed as
      // the second argument.
      draftMessageMgr.storeMessageDraftSync(draftItemInfo, true);
      return draftItemInfo;
    }
  }

  /**
   * Returns the messenger's data folder for the session, or null when there is no messenger. It
   * creates the folder when it is missing. A failed mkdirs is only logged, and the path is still
   * returned.
   */
  private String getSessionDataPath(MessengerInstance messengerInstance, String sessionId) {
    String path = null;
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    if (zoomMessenger != null) {
      path = zoomMessenger.getSessionDataFolder(sessionId);
    }

    if (!StringUtils.isEmptyOrNull(path)) {
      File dir = new File(path);
      if (!dir.exists()) {
        if (!dir.mkdirs()) {
          LogHelper.info("DraftUpdateHelper", "getSessionDataPath, mkdirs failed. path=%s", path);
        }
      }
    }
    LogHelper.info("DraftUpdateHelper", "getSessionDataPath, path=%s", path);
    return path;
  }

  /**
   * Caches the draft right away, then asks the manager for the stored copy and compares the two in
   * a listener. The stored copy is only written when something differs or its state requires it.
   */
  @Override
  public void saveDraftInfo(ZMsgProtos.DraftItemInfo draftItemInfo, boolean forceSync) {
    if (draftItemInfo == null) {
      return;
    }
    // The cache is updated before any manager check, so callers see the new draft even when the
    // code below returns early.
    DraftCacheManager.getInstance().cacheDraft(
        draftItemInfo.getSessionId(), draftItemInfo.getThreadId(), draftItemInfo);
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    DraftMessageMgrUI messageMgrUI = DraftMessageMgrUI.getInstance();
    if (draftMessageMgr == null || messageMgrUI == null) {
      return;
    }
    // The returned string is the key the reply carries as its identity argument. An empty value
    // means no reply is expected, so no listener is added and only the cache was updated.
    String oldDraftJsonStr = draftMessageMgr.getMessageDraft(draftItemInfo.getDraftId());
    if (StringUtils.isEmptyOrNull(oldDraftJsonStr)) {
      return;
    }
    messageMgrUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
      @Override
      public void onGetMessageDraft(String identity, ZMsgProtos.DraftItemInfo draftItemInfoCompared) {
        // All listeners get every reply, so replies for other requests are ignored. The listener
        // removes itself only after the lookups below succeed, so an early return here keeps it
        // registered.
        if (!StringUtils.isSameString(oldDraftJsonStr, identity)) {
          return;
        }
        ZoomMessenger innerZoomMessenger = getMsgApp(DraftUpdateHelper.this).getZoomMessenger();
        DraftMessageMgr innerDraftMgr = innerZoomMessenger == null
            ? null : innerZoomMessenger.getDraftMessageMgr();
        DraftMessageMgrUI innerMessageUi = DraftMessageMgrUI.getInstance();
        if (innerDraftMgr == null || innerMessageUi == null) {
          return;
        }
        innerMessageUi.removeListener(this);

        // A null reply gives a null old bean; the new bean is then compared against null.
        DraftBean oldBean = draftItemInfoCompared == null
            ? null : DraftBean.buildDraftBean(draftItemInfoCompared);
        if (oldBean != null && draftItemInfoCompared.getOffset() != null) {
          oldBean.setFontStyle(draftItemInfoCompared.getOffset().getItemList());
        }

        DraftBean newBean = DraftBean.buildDraftBean(draftItemInfo);
        if (draftItemInfo.getOffset() != null) {
          newBean.setFontStyle(draftItemInfo.getOffset().getItemList());
        }
        // The draft is written when it differs from the stored one, when the stored draft is a
        // legacy draft, or when its own sync stage is 1 or 3. Otherwise the stored copy is left as
        // it is.
        if (!newBean.isSame(oldBean)
            || (draftItemInfoCompared != null && draftItemInfoCompared.getIsLegacyDraft())
            || draftItemInfo.getDraftSyncStage() == 3
            || draftItemInfo.getDraftSyncStage() == 1) {
          // The cache entry is removed before the store and added again afterwards, so it ends up
          // holding exactly this draft.
          DraftCacheManager.getInstance().removeDraft(
              draftItemInfo.getSessionId(), draftItemInfo.getThreadId());
          String draftId = innerDraftMgr.storeMessageDraft(draftItemInfo, true);
          DraftCacheManager.getInstance().cacheDraft(
              draftItemInfo.getSessionId(), draftItemInfo.getThreadId(), draftItemInfo);
          // A second store with false runs only when forceSync is off, the first store returned an
          // id, and the draft feature gate is enabled for this messenger.
          if (!forceSync && !StringUtils.isEmptyOrNull(draftId)
              && DraftFeatureGate.isEnabled(getMsgApp(DraftUpdateHelper.this))) {
            innerMessageUi.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
              @Override
              public void onStoreMessageDraft(String id2, boolean success) {
                // The reply is matched on the draft id from the first store, so replies for other
                // drafts leave this listener in place.
                if (!StringUtils.isSameString(id2, draftId)) {
                  return;
                }
                DraftMessageMgrUI innerMessageUi2 = DraftMessageMgrUI.getInstance();
                if (innerMessageUi2 != null) {
                  innerMessageUi2.removeListener(this);
                }
                ZoomMessenger innerZoomMessenger2 = getMsgApp(DraftUpdateHelper.this).getZoomMessenger();
                DraftMessageMgr innerDraftMgr2 = innerZoomMessenger2 == null
                    ? null : innerZoomMessenger2.getDraftMessageMgr();
                if (innerDraftMgr2 != null) {
                  innerDraftMgr2.storeMessageDraft(draftItemInfo, false);
                }
              }
            });
          }
        }
      }
    });
  }

  /**
   * Marks the draft as active in the manager. When startListener is true, it also fills the cache
   * from the stored copy once the manager answers the request.
   */
  @Override
  public void activateDraft(String draftId, boolean startListener) {
    if (StringUtils.isEmptyOrNull(draftId)) {
      return;
    }
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    DraftMessageMgrUI messageMgrUI = DraftMessageMgrUI.getInstance();
    if (draftMessageMgr == null || messageMgrUI == null) {
      return;
    }
    // The active flag is set even when no listener follows; startListener only controls the cache
    // refresh.
    draftMessageMgr.setActiveDraft(draftId);
    if (!startListener) {
      return;
    }

    String oldDraftJsonStr = draftMessageMgr.getMessageDraft(draftId);
    if (StringUtils.isEmptyOrNull(oldDraftJsonStr)) {
      return;
    }
    messageMgrUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
      @Override
      public void onGetMessageDraft(String identity, ZMsgProtos.DraftItemInfo draftItemInfoCompared) {
        if (!StringUtils.isSameString(oldDraftJsonStr, identity)) {
          return;
        }
        DraftMessageMgrUI innerMessageUi = DraftMessageMgrUI.getInstance();
        if (innerMessageUi != null) {
          innerMessageUi.removeListener(this);
        }
        // A null reply still removes the listener but leaves the cache untouched.
        if (draftItemInfoCompared != null) {
          DraftCacheManager.getInstance().cacheDraft(
              draftItemInfoCompared.getSessionId(), draftItemInfoCompared.getThreadId(),
              draftItemInfoCompared);
        }
      }
    });
  }

  /**
   * Archives the active draft in the manager, then drops the cache entry under the key (id, tid).
   * An empty id does nothing.
   */
  @Override
  public void archiveActiveDraft(String id, String tid) {
    if (StringUtils.isEmptyOrNull(id)) {
      return;
    }
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    if (draftMessageMgr == null) {
      return;
    }
    draftMessageMgr.archiveActiveDraft(id, tid);
    DraftCacheManager.getInstance().removeDraft(id, tid);
  }

  /**
   * Erases by draft id in the manager but removes the cache entry by session and thread, so
   * callers must pass all three for the same draft.
   */
  @Override
  public void eraseDraftsBySession(String draftId, String sessionId, String threadId) {
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    if (draftMessageMgr == null) {
      return;
    }
    draftMessageMgr.eraseMessageDrafts(draftId);
    DraftCacheManager.getInstance().removeDraft(sessionId, threadId);
  }

  /**
   * Each draft is erased one by one, and then all ids go to the manager again in one batch call. A
   * null list does nothing; an empty list still sends an empty batch.
   */
  @Override
  public void eraseMultipleDrafts(List<DraftMessage> draftMessages) {
    if (draftMessages == null) {
      return;
    }
    ZMsgProtos.DraftIdList.Builder idsBuilder = ZMsgProtos.DraftIdList.newBuilder();
    for (DraftMessage draftMessage : draftMessages) {
      eraseDraftsBySession(draftMessage.getDraftId(), draftMessage.getSessionId(), draftMessage.getThreadId());
      idsBuilder.addDraftId(draftMessage.getDraftId());
    }

    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    if (draftMessageMgr != null) {
      draftMessageMgr.eraseMultipleDraft(idsBuilder.build());
    }
  }

  /**
   * Clears every stored draft and then the whole cache. Without a manager, the cache is left as it
   * is.
   */
  @Override
  public void clearAllDrafts() {
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    if (draftMessageMgr == null) {
      return;
    }
    draftMessageMgr.eraseAllDrafts();
    DraftCacheManager.getInstance().clearAll();
  }

  /**
   * Drops the session-level cache entry (thread null) and all thread entries for this id. The
   * manager is only checked for presence; nothing is erased in it.
   */
  @Override
  public void clearDraftSession(String id) {
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    if (draftMessageMgr == null) {
      return;
    }
    DraftCacheManager.getInstance().removeDraft(id, null);
    DraftCacheManager.getInstance().removeThreadDrafts(id);
  }

  /**
   * The session id is used as the draft id for the lookup. Returns null for an empty id or a
   * missing draft; otherwise it returns the items in the file type range, which may be an empty
   * list.
   */
  @Override
  public List<ZMsgProtos.FontStyleItem> getDraftFileItems(MessengerInstance messengerInstance, String sessionId) {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return null;
    }
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    ZMsgProtos.DraftItemInfo draftItemInfo = draftMessageMgr == null
        ? null : draftMessageMgr.getMessageDraftSync(sessionId);

    if (draftItemInfo == null) {
      return null;
    }
    List<ZMsgProtos.FontStyleItem> draftFileItemList = new ArrayList<>();
    for (ZMsgProtos.FontStyleItem item : draftItemInfo.getOffset().getItemList()) {
      if (item.getType() < 1048576L
          || item.getType() > 549755813888L) {
        continue;
      }
      draftFileItemList.add(item);
    }
    return draftFileItemList;
  }

  /**
   * Counts items whose type is exactly 33554432, the type buildDraftItemInfo gives to plain local
   * files. Returns 0 for an empty id, a missing draft or an empty offset.
   */
  @Override
  public int countPlaceholderItems(MessengerInstance messengerInstance, String sessionId) {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return 0;
    }
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    ZMsgProtos.DraftItemInfo draftItemInfo = draftMessageMgr == null
        ? null : draftMessageMgr.getMessageDraftSync(sessionId);

    if (draftItemInfo == null || draftItemInfo.getOffset().getItemCount() == 0) {
      return 0;
    }
    int count = 0;
    for (ZMsgProtos.FontStyleItem item : draftItemInfo.getOffset().getItemList()) {
      if (item.getType() != 33554432L) {
        continue;
      }
      count += 1;
    }
    return count;
  }

  /**
   * Counts items within 1048576..549755813888 but not of type 33554432, so plain local files are
   * not counted here. With one image, one Giphy and one local file, the result is 2.
   */
  @Override
  public int countDraftFileItems(MessengerInstance messengerInstance, String sessionId) {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return 0;
    }
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    DraftMessageMgr draftMessageMgr = zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    ZMsgProtos.DraftItemInfo draftItemInfo = draftMessageMgr == null
        ? null : draftMessageMgr.getMessageDraftSync(sessionId);

    if (draftItemInfo == null || draftItemInfo.getOffset().getItemCount() == 0) {
      return 0;
    }
    int count = 0;
    for (ZMsgProtos.FontStyleItem item : draftItemInfo.getOffset().getItemList()) {
      if (item.getType() < 1048576L
          || item.getType() > 549755813888L
          || item.getType() == 33554432L) {
        continue;
      }
      count += 1;
    }
    return count;
  }

  /**
   * Keeps the input order and includes null paths as they are.
   */
  private List<String> toPathList(List<FileItem> fileItems) {
    List<String> result = new ArrayList<>();
    for (FileItem fileItem : fileItems) {
      result.add(fileItem.getFilePath());
    }
    return result;
  }

  /**
   * Paths that are not content Uris pass through unchanged. Each content Uri is copied into a new
   * session file; when the copy fails, the file is left out of the result.
   */
  private List<String> prepareDraftFilesPlain(Context context, String sessionId, List<FileItem> fileItems) {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return new ArrayList<>();
    }

    List<String> filePaths = toPathList(fileItems);
    List<String> result = new ArrayList<>();
    for (String path : filePaths) {
      if (!path.startsWith("content://")) {
        result.add(path);
        continue;
      }
      Uri uri = Uri.parse(path);
      MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(context, uri);
      String extension = info == null ? "" : info.getExtension();

      // The extension comes from the Uri's MIME info first, then from a resolvable file path, and
      // last from the resolver's MIME type, so the session file gets some suffix when one can be
      // found.
      if (StringUtils.isEmptyOrNull(extension)) {
        path = FileUtils.getPathFromUri(context, uri);
        if (!StringUtils.isEmptyOrNull(path)) {
          extension = FileUtils.getFileExtension(path);
        } else {
          extension = ZmMimeTypeUtils.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
      }
      String name =
          info == null || StringUtils.isEmptyOrNull(info.getFileName()) ? "" : info.getFileName();
      String filename = FileUtils.createSessionFilePath(context, sessionId, name, extension);

      if (FileUtils.copyFileFromUri(context, uri, filename)) {
        result.add(filename);
      }
    }
    return result;
  }

  /**
   * Same as the plain version, except that PNG and JPEG content is written through
   * BitmapUtils.compressImage with a limit argument of 1048576 rather than copied byte for byte.
   * Failed writes are left out.
   */
  private List<String> prepareDraftFiles(Context context, String sessionId, List<FileItem> fileItems) {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return new ArrayList<>();
    }

    List<String> filePaths = toPathList(fileItems);
    List<String> result = new ArrayList<>();
    for (String path : filePaths) {
      if (!path.startsWith("content://")) {
        result.add(path);
        continue;
      }
      Uri uri = Uri.parse(path);
      MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(context, uri);
      String extension = info == null ? "" : info.getExtension();

      if (StringUtils.isEmptyOrNull(extension)) {
        path = FileUtils.getPathFromUri(context, uri);
        if (!StringUtils.isEmptyOrNull(path)) {
          extension = FileUtils.getFileExtension(path);
        } else {
          extension = ZmMimeTypeUtils.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
      }
      String name =
          info == null || StringUtils.isEmptyOrNull(info.getFileName()) ? "" : info.getFileName();
      String filename = FileUtils.createSessionFilePath(context, sessionId, name, extension);

      String mimeType = FileUtils.getMimeType(context, uri);
      if ("image/png".equals(mimeType) || "image/jpeg".equals(mimeType)) {
        if (BitmapUtils.compressImage(context, uri, filename, 1048576)) {
          result.add(filename);
        }
      } else {
        if (FileUtils.copyFileFromUri(context, uri, filename)) {
          result.add(filename);
        }
      }
    }
    return result;
  }

  /**
   * Rebuilds a FontStyle so that every file-range item gets a consecutive position from nextPos
   * and the given version. Content Uris are turned into session files. Items outside the range are
   * copied unchanged, and null arguments return the input unchanged.
   */
  @Override
  public ZMsgProtos.FontStyle compressFontStyle(MessengerInstance messengerInstance, Context context, String sessionId,
      ZMsgProtos.FontStyle fontStyle, int nextPos, long version, boolean force) {
    if (messengerInstance == null || context == null || fontStyle == null) {
      return fontStyle;
    }

    ZMsgProtos.FontStyle.Builder fontStyleBuilder = ZMsgProtos.FontStyle.newBuilder();
    for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
      if (item.getType() < 1048576L
          || item.getType() > 549755813888L) {
        fontStyleBuilder.addItem(item);
        continue;
      }
      // Positions are given before the copy is attempted, so a dropped item still uses up a slot.
      // With nextPos 3 and two file items, they get [3,4] and [4,5].
      item = ZMsgProtos.FontStyleItem.newBuilder(item)
          .setStartpos(nextPos++)
          .setEndpos(nextPos)
          .setVersion(version).build();

      // An empty path, or force with a non-content path, keeps the item without copying. A later
      // item with the same path as one already added is skipped, so duplicates collapse to the
      // first one.
      if ((StringUtils.isEmptyOrNull(item.getFilePath()) || force)
          && !item.getFilePath().startsWith("content:")) {
        boolean exists = false;
        for (ZMsgProtos.FontStyleItem existingItem : fontStyleBuilder.getItemList()) {
          if (StringUtils.isSameString(existingItem.getFilePath(), item.getFilePath())) {
            exists = true;
            break;
          }
        }
        if (!exists) {
          fontStyleBuilder.addItem(item);
        }
        continue;
      }

      // Every other path is parsed as a Uri. That includes plain paths when force is false.
      Uri uri = Uri.parse(item.getFilePath());
      MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(context, uri);
      String extension = info == null ? "" : info.getExtension();

      if (StringUtils.isEmptyOrNull(extension)) {
        String path = FileUtils.getPathFromUri(context, uri);
        if (!StringUtils.isEmptyOrNull(path)) {
          extension = FileUtils.getFileExtension(path);
        } else {
          extension = ZmMimeTypeUtils.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
      }
      String name =
          info == null || StringUtils.isEmptyOrNull(info.getFileName()) ? "" : info.getFileName();
      String filename = FileUtils.createSessionFilePath(context, sessionId, name, extension);
      String fileMimeType = FileUtils.getMimeType(context, uri);

      // Compression runs only when the item allows it and the MIME type is PNG or JPEG. On success
      // the item points at the new file, with its real size and dimensions.
      if (item.getEnableCompress() && ("image/png".equals(fileMimeType) || "image/jpeg".equals(fileMimeType))) {
        String resultFileName = ImageCompressUtils.compressImageFromUri(context, uri, "", filename, 1048576);
        if (resultFileName != null) {
          int[] imageSize = BitmapUtils.getImageSize(resultFileName);
          ZMsgProtos.FontStyleItem.Builder itemBuilder = ZMsgProtos.FontStyleItem.newBuilder(item);
          itemBuilder.setFilePath(resultFileName);
          itemBuilder.setFileSize(FileUtils.getFileSize(resultFileName));
          itemBuilder.setImageSize(ZMsgProtos.zImageSize.newBuilder()
              .setCx(imageSize[0]).setCy(imageSize[1]).build());
          itemBuilder.setVersion(version);
          fontStyleBuilder.addItem(itemBuilder);
        } else if (!StringUtils.isEmptyOrNull(extension)) {
          fontStyleBuilder.addItem(item);
        }
      } else {
        boolean fileCopied = FileUtils.copyFileFromUri(context, uri, filename);
        if (fileCopied) {
          int[] imageSize = BitmapUtils.getImageSize(filename);
          ZMsgProtos.FontStyleItem.Builder itemBuilder = ZMsgProtos.FontStyleItem.newBuilder(item);
          itemBuilder.setFilePath(filename);
          itemBuilder.setFileSize(FileUtils.getFileSize(filename));
          itemBuilder.setImageSize(ZMsgProtos.zImageSize.newBuilder()
              .setCx(imageSize[0]).setCy(imageSize[1]).build());
          itemBuilder.setVersion(version);
          fontStyleBuilder.addItem(itemBuilder);
        } else if (!StringUtils.isEmptyOrNull(extension)) {
          fontStyleBuilder.addItem(item);
        }
      }
    }
    return fontStyleBuilder.build();
  }

  /**
   * Builds mention spans of type 2 from the saved mention list. Stored ends are 2 less than the
   * real span end, so 2 is added back. Example: start 0, stored end 4 and message length 5 give
   * end 6, clamped to 5, which selects the text from 0 to 5.
   */
  @Override
  public List<AtSpanInfo> extractAtSpans(ZMsgProtos.MsgInputsForDraft msgInputs, String message) {
    List<AtSpanInfo> atSpanInfos = new ArrayList<>();
    if (msgInputs == null || StringUtils.isEmptyOrNull(message)) {
      return atSpanInfos;
    }
    int spanCount = msgInputs.getMessageAtInfoListCount();
    int rawLen = message.length();
    for (int i = 0; i < spanCount; i++) {
      ZMsgProtos.MessageAtInfo draftAtInfo = msgInputs.getMessageAtInfoList(i);
      int spanStart = draftAtInfo.getPositionStart();
      int spanEnd = draftAtInfo.getPositionEnd() + 2;
      spanEnd = spanEnd > rawLen ? rawLen : spanEnd;
      // Spans that begin past the text or end up empty after clamping are skipped, so a shorter
      // message never causes an out-of-range substring.
      if (spanStart >= rawLen || spanStart >= spanEnd) {
        continue;
      }
      String text = message.substring(spanStart, spanEnd);
      atSpanInfos.add(new AtSpanInfo(2, spanStart, spanEnd, text, draftAtInfo.getJid()));
    }
    return atSpanInfos;
  }

  /**
   * Builds message inputs from a DraftBean instead of an editable. It follows the same type rules
   * as buildMsgInputsFromEditable, but uses the bean's label and spans. It keeps the screenshot
   * flag from the existing inputs.
   */
  @Override
  public ZMsgProtos.MsgInputsForDraft buildMsgInputsWithBean(String sessionId, String directLabel, DraftBean bean,
      ZMsgProtos.FontStyle fontStyle, ZMsgProtos.MsgInputsForDraft existingInputs) {
    if (bean == null || StringUtils.isEmptyOrNull(sessionId)) {
      return ZMsgProtos.MsgInputsForDraft.newBuilder().build();
    }

    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    MentionGroupMgr mentionGroupMgr = zoomMessenger != null ? zoomMessenger.getMentionGroupMgr() : null;

    ZMsgProtos.MsgInputsForDraft.Builder builder = ZMsgProtos.MsgInputsForDraft.newBuilder();
    int count = fontStyle != null ? fontStyle.getItemCount() : 0;
    // 100 means no items were seen. The first type becomes the reference, and the first differing
    // type sets 10 and stops the loop. One Giphy item gives 12, along with its id and its path as
    // the local file path.
    int type = 100;
    long defaultType = -1;
    String messageSent = "";
    for (int i = 0; i < count; i++) {
      ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
      LogHelper.debug(
          "DraftUpdateHelper",
          "[MakeSendingMultiFile] filepath=" + item.getFilePath());

      long fileType = item.getType();
      if (defaultType < 0) {
        defaultType = fileType;
      }
      if (defaultType != fileType) {
        type = 10;
        break;
      }
      if (fileType == 67108864L) {
        builder.addGiphyIdList(item.getFileId());
        type = 12;
      } else if (fileType == 16777216L) {
        type = 6;
      } else if (fileType == 1048576L) {
        type = 1;
      } else if (fileType == 8388608L) {
        type = 5;
      } else {
        type = 10;
      }
      if (StringUtils.isEmptyOrNull(messageSent) && count == 1) {
        messageSent = item.getFilePath();
      }
    }
    // A non-empty label makes an item-less draft 0 and any draft with items 17, for example one
    // image plus a label. More than one item also gives 17.
    if (!StringUtils.isEmptyOrNull(bean.getLabel())) {
      type = type == 100 ? 0 : 17;
    }
    builder.setMsgType(count > 1 ? 17 : type);
    builder.setIsScreenShot(existingInputs != null && existingInputs.getIsScreenShot());

    if (bean.getSpans() != null) {
      for (AtSpanInfo atSpan : bean.getSpans()) {
        // Only span types 2 and 3 become mentions. For type 2: a mention group (when the feature
        // is on) gives 4, an unknown buddy gives 2, and a known buddy gives 1. Type 3 always gives
        // 3.
        if (atSpan.getType() != 2 && atSpan.getType() != 3) {
          continue;
        }
        int atType = 0;
        if (atSpan.getType() == 2) {
          if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null
              && mentionGroupMgr.isMentionGroup(atSpan.getJid())) {
            atType = 4;
          } else if (zoomMessenger.getBuddyWithJID(atSpan.getJid()) == null) {
            atType = 2;
          } else {
            atType = 1;
          }
        } else if (atSpan.getType() == 3) {
          atType = 3;
        }
        builder.addMessageAtInfoList(ZMsgProtos.MessageAtInfo.newBuilder()
            .setJid(atSpan.getJid())
            .setPositionStart(atSpan.getStart())
            .setPositionEnd(atSpan.getEnd() - 2)
            .setType(atType)
            .setAllowPreview(false)
            .build());
      }
    }

    builder.setLocalFilePath(messageSent);

    return builder.build();
  }

  /**
   * Builds the inputs saved with a draft. The message type comes from the style items and the
   * text, the mentions come from the AtSpans in the editable, and the local path is set only when
   * there is exactly one item.
   */
  @Override
  public ZMsgProtos.MsgInputsForDraft buildMsgInputsFromEditable(Editable message,
      ZMsgProtos.FontStyle fontStyle, boolean isScreenshot) {
    if (message == null) {
      return ZMsgProtos.MsgInputsForDraft.newBuilder().build();
    }

    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    MentionGroupMgr mentionGroupMgr = zoomMessenger != null ? zoomMessenger.getMentionGroupMgr() : null;

    ZMsgProtos.MsgInputsForDraft.Builder builder = ZMsgProtos.MsgInputsForDraft.newBuilder();
    int count = fontStyle != null ? fontStyle.getItemCount() : 0;
    int type = 100;
    long defaultType = -1;
    String messageSent = "";
    for (int i = 0; i < count; i++) {
      ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
      long fileType = item.getType();
      if (defaultType < 0) {
        defaultType = fileType;
      }
      if (defaultType != fileType) {
        type = 10;
        break;
      }
      if (fileType == 67108864L) {
        builder.addGiphyIdList(item.getFileId());
        type = 12;
      } else if (fileType == 16777216L) {
        type = 6;
      } else if (fileType == 1048576L) {
        type = 1;
      } else if (fileType == 8388608L) {
        type = 5;
      } else {
        type = 10;
      }
      if (StringUtils.isEmptyOrNull(messageSent) && count == 1) {
        messageSent = item.getFilePath();
      }
    }
    // Any text turns 100 (text only) into 0 and any item type into 17. Example: "hi" plus one
    // image gives 1, then 17.
    if (message.length() != 0) {
      type = type == 100 ? 0 : 17;
    }
    builder.setMsgType(count > 1 ? 17 : type);
    builder.setIsScreenShot(isScreenshot);

    // Ats
    AtSpan[] atSpans = message.getSpans(0, message.length(), AtSpan.class);
    for (AtSpan atSpan : atSpans) {
      int atType;
      // Mention type 4 is a mention group when the feature is on, 2 is a JID with no known buddy,
      // and 1 is a known buddy.
      if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null
          && mentionGroupMgr.isMentionGroup(atSpan.jId)) {
        atType = 4;
      } else if (zoomMessenger.getBuddyWithJID(atSpan.jId) == null) {
        atType = 2;
      } else {
        atType = 1;
      }
      ZMsgProtos.MessageAtInfo draftAtInfo = ZMsgProtos.MessageAtInfo.newBuilder()
          .setJid(atSpan.jId)
          .setPositionStart(message.getSpanStart(atSpan))
          .setPositionEnd(message.getSpanEnd(atSpan) - 2)
          .setType(atType)
          .setAllowPreview(false)
          .build();
      builder.addMessageAtInfoList(draftAtInfo);
    }

    builder.setLocalFilePath(messageSent);

    return builder.build();
  }

  /**
   * Shows at most one dialog every 5 seconds per helper. It needs a context, a resumed fragment
   * and a cached draft limit of 0 or more. useCase 2 shows the limit-reached text; any other value
   * shows the approaching-limit text.
   */
  @Override
  public void showDraftLimitDialog(Fragment fragment, int useCase) {
    Context ctx = fragment.getContext();
    if (ctx == null
        || DraftCacheManager.getInstance().getDraftLimit() < 0
        || !fragment.isResumed()) {
      return;
    }

    long now = System.currentTimeMillis();
    if (now - lastDialogTime < 5000) {
      return;
    }
    // The time is recorded before the dialog is shown, so a second call within 5000 ms returns
    // even if the first dialog was dismissed.
    lastDialogTime = now;

    if (useCase == 2) {
      new CommonAlertDialog.Builder(ctx)
          .setMessage(ctx.getString(R.string.zm_draft_tab_reached_limit_478534,
              DraftCacheManager.getInstance().getDraftLimit()))
          .setPositiveButton(R.string.zm_draft_tab_to_to_drafts_733418, DraftUpdateHelper::onDraftLimitDialogOk)
          .setNegativeButton(R.string.zm_draft_tab_cancel_478534, null)
          .create().show();
    } else {
      new CommonAlertDialog.Builder(ctx)
          .setMessage(ctx.getString(R.string.zm_draft_tab_approaching_limit_478534,
              DraftCacheManager.getInstance().getDraftLimit()))
          .setCancelable(true)
          .setPositiveButton(R.string.zm_draft_tab_to_to_drafts_733418, DraftUpdateHelper::onDraftApproachDialogOk)
          .setNegativeButton(R.string.zm_draft_tab_cancel_478534, null)
          .create().show();
    }
  }

  /**
   * Posts the event that asks listeners to open the draft tab; it ignores the dialog and the
   * button index.
   */
  private static void openDraftTab(DialogInterface dialogInterface, int i) {
    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_DRAFT_TAB));
  }

  private static void openDraftTabFromDialog(DialogInterface dialog, int which) {
    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_DRAFT_TAB));
  }

  /**
   * Starts at 0, so the first dialog is never held back. The field belongs to each helper instance
   * and is not shared.
   */
  long lastDialogTime = 0;

  /**
   * Handler for the positive button of the limit-reached dialog.
   */
  public static void onDraftLimitDialogOk(DialogInterface dialogInterface, int i) {
    DraftUpdateHelper.openDraftTab(dialogInterface, i);
  }

  /**
   * Handler for the positive button of the approaching-limit dialog; it posts the same event.
   */
  public static void onDraftApproachDialogOk(DialogInterface dialog, int which) {
    DraftUpdateHelper.openDraftTabFromDialog(dialog, which);
  }

  /**
   * Lets static handlers and anonymous listeners read the private messenger of a given helper.
   */
  public static MessengerInstance getMsgApp(DraftUpdateHelper helper) {
    return helper.msgApp;
  }
}
