/*
 * Backs a chat message list for one session: messages fetched from the messenger are wrapped as
 * MessageItem objects, placed into mData by timestamp or swapped in place by id, and then prepared
 * (link preview downloads, a sender-match callback, at-all processing, E2E decode requests).
 * Rendering picks a view for each item's messageType through createMessageView, and every bind
 * refreshes pin state and requests link unfurlings for that row. An optional footer row of view
 * type -3 shows the load-more panel, driven by the loading and hasMoreVisible flags. zoomApp,
 * navigationHelper and sessionId are set through setters before messages are added or rows
 * created; until then add calls return null and rows become empty placeholder views.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.model.AccessPolicy;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatLinkPreviewHelper;
import us.zoom.zmsg.util.ListFileStatusHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.CallMessageView;
import us.zoom.zmsg.view.mm.message.ContactCardMessageView;
import us.zoom.zmsg.view.mm.message.FileBlockMessageView;
import us.zoom.zmsg.view.mm.message.LinkMessageView;
import us.zoom.zmsg.view.mm.message.LoadingMessageView;
import us.zoom.zmsg.view.mm.message.MessageBelowNewMsgView;
import us.zoom.zmsg.view.mm.message.PlainMessageView;
import us.zoom.zmsg.view.mm.message.PollMessageView;
import us.zoom.zmsg.view.mm.message.QuoteMessageView;
import us.zoom.zmsg.view.mm.message.ReactionMessageView;
import us.zoom.zmsg.view.mm.message.ReplyMessageView;
import us.zoom.zmsg.view.mm.message.ShareMessageView;
import us.zoom.zmsg.view.mm.message.TextBlockMessageView;
import us.zoom.zmsg.view.mm.message.ThreadMessageView;
import us.zoom.zmsg.view.mm.message.Type32MessageView;
import us.zoom.zmsg.view.mm.message.Type45MessageView;
import us.zoom.zmsg.view.mm.message.Type48MessageView;
import us.zoom.zmsg.view.mm.message.Type50MessageView;
import us.zoom.zmsg.view.mm.message.Type52MessageView;
import us.zoom.zmsg.view.mm.message.VoiceMessageView;

/**
 * Abstract base that subclasses tune by overriding the feature flags and hasFooter; as a
 * FileStatusCallback it redraws rows whose file info changes.
 */
public abstract class BaseMessageAdapter extends BaseRecyclerAdapter<MessageItem>
  implements ListFileStatusHelper.FileStatusCallback {

  /**
   * Log tag for view-creation failures and file-status refresh messages.
   */
  private static final String TAG = "BaseMessageAdapter";

  /**
   * Indicates if a load operation is currently in progress.
   */
  private boolean loading = false;

  /**
   * Indicates if the load more panel is shown.
   */
  private boolean hasMoreVisible = false;

  /**
   * Receives clicks on the footer's "view more" text; while null, those clicks are ignored.
   */
  private OnLoadMoreClickListener loadMoreListener;

  /**
   * Given to every bound message view and told the sender jid when prepareMessage finds an
   * access-policy match; may be null.
   */
  protected ThreadsHost messageActionListener;

  /**
   * Source of the messenger, file content manager and buddy provider; while null, lookups return
   * null and preparation does nothing.
   */
  protected MessengerInstance zoomApp;

  /**
   * Compared by guid with each item during binding to set isPinned and pinner.
   */
  protected IMProtos.PinMessageInfo pinMessageInfo;

  /**
   * Filled by prepareMessage with one entry per preview link, mapping the link to the item that
   * owns it; never cleared in this class.
   */
  protected final HashMap<String, MessageItem> messageMap;

  /**
   * Used to look up the chat session, and as the buddy jid in isBlocked and removeMessages when an
   * item is null.
   */
  protected String sessionId;

  /**
   * Supplies the message view factory and the access policy; addMessage, prepareMessage and
   * onCreateViewHolder do nothing useful without it.
   */
  protected NavContext navigationHelper;

  /**
   * Copied into MessageItem.Builder for non-forwarded messages only; the forwarded-message path
   * does not read it.
   */
  public boolean isItemFeatureEnabled() {
    return true;
  }

  /**
   * Like isItemFeatureEnabled, reaches only items built through the Builder path in addMessage.
   */
  public boolean isItemExtraModeEnabled() {
    return false;
  }

  /** Whether the rows show the sender's avatar; subclasses that list messages without it override. */
  public boolean isAvatarVisible() {
    return true;
  }

  /** Whether the rows show the sender's name. */
  public boolean isShowSenderName() {
    return true;
  }

  /**
   * mData and mContext come from the base adapter; only messageMap is created here.
   */
  public BaseMessageAdapter(Context context) {
    super(context);
    this.messageMap = new HashMap<>();
  }

  /**
   * Sorts mData in place with compareByTime; lists of zero or one item are left alone, and no
   * change notification is sent, so the caller has to refresh the view afterwards.
   */
  public void sortMessages(boolean ascending) {
    if (!CollectionUtils.isListEmpty(this.mData) && this.mData.size() > 1) {
      this.mData.sort((first, second) -> compareByTime(ascending, first, second));
    }
  }

  /**
   * Loads the message with the given id from the current session and updates the matching list item.
   */
  public MessageItem findMessageById(String messageId, boolean ascending) {
    // updateOnly is fixed to true, so a message not already in the list is only refreshed, never
    // inserted.
    return findMessageById(messageId, true, ascending);
  }

  /**
   * Walks messenger, then session by sessionId, then the message by id; any missing link in that
   * chain returns null before anything is added.
   */
  public MessageItem findMessageById(String messageId, boolean updateOnly, boolean ascending) {
      MessengerInstance messenger = zoomApp;
      ZoomMessenger zoomMessenger = null;

      if (messenger != null) {
          zoomMessenger = messenger.getZoomMessenger();
      }

      if (zoomMessenger == null) {
          return null;
      }

      ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
      if (session == null) {
          return null;
      }

      ZoomMessage msg = session.getMessageById(messageId);
      if (msg == null) {
          return null;
      }

      // Link messages are resolved to the message they point to.
      if (msg.getMessageType() == 16) {
          // The stored link id is looked up as an XMPP guid; when that target is missing the call
          // returns null and nothing is added.
          msg = session.getMessageByXMPPGuid(msg.getLinkMsgID());
          if (msg == null) {
              return null;
          }
      }

      return addMessage(msg, updateOnly, ascending);
  }

  /**
   * Defaults to replace-only with descending order.
   */
  public MessageItem addMessage(ZoomMessage message) {
    return addMessage(message, true);
  }

  /**
   * ascending false means the list is kept newest first when an item is inserted.
   */
  public MessageItem addMessage(ZoomMessage message, boolean updateOnly) {
    return addMessage(message, updateOnly, false);
  }

  /**
   * Adds a new message to the message list.
   *
   * @param message The message to be added.
   * @param updateOnly If true, only an item already in the list is replaced.
   * @param ascending If true, the list is ordered by ascending message time.
   * @return The added message item.
   */
  public MessageItem addMessage(ZoomMessage message, boolean updateOnly, boolean ascending) {
      // message, zoomApp and navigationHelper all have to be non-null, otherwise the method falls
      // through to return null; each later lookup failure also returns null.
      if (message != null && zoomApp != null && navigationHelper != null) {
      ZoomMessenger zoomMessenger = zoomApp.getZoomMessenger();
      if (zoomMessenger == null) {
        return null;
      }

      ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
      if (session == null) {
        return null;
      }

      ZoomBuddy currentBuddy = zoomMessenger.getMyself();
      if (currentBuddy == null) {
        return null;
      }

      MMFileContentMgr fileContentMgr = zoomApp.getFileContentMgr();
      if (fileContentMgr == null) {
        return null;
      }

      // The item is marked as sent by the current user when the sender id equals the own buddy's
      // jid.
      boolean isFromCurrentUser = StringUtils.isSameString(message.getSenderID(), currentBuddy.getJid());
      MessageItem messageItem;
      // Forwarded messages use the positional create overload and do not get the two feature
      // flags; all others go through the Builder, which carries isItemFeatureEnabled and
      // isItemExtraModeEnabled.
      if (message.isForwardedMessage()) {
          MessengerInstance instance = zoomApp;

          messageItem = MessageItem.create(instance, navigationHelper, message, sessionId, zoomMessenger, session.isGroup(),
                  isFromCurrentUser, mContext, ZmBuddyMetaInfo.fromZoomBuddy(session.getSessionBuddy(), zoomApp), fileContentMgr, true);
      } else {
          MessengerInstance instance = zoomApp;
          messageItem = MessageItem.create(instance, navigationHelper, mContext, zoomMessenger, message,
                  new MessageItem.Builder().setSessionId(sessionId).setGroup(session.isGroup()).setFromMe(isFromCurrentUser)
                          .setBuddyMetaInfo(ZmBuddyMetaInfo.fromZoomBuddy(session.getSessionBuddy(), zoomApp)).setFileContentMgr(fileContentMgr)
                          .setItemFeatureEnabled(isItemFeatureEnabled()).setItemExtraModeEnabled(isItemExtraModeEnabled()));
        }

      // MessageItem.create may decline the message, in which case the list is left unchanged.
      if (messageItem == null) {
        return null;
      }

      // Insertion runs before preparation, but preparation and the return value happen even when
      // insertMessage skips the item (blocked sender, or updateOnly with no matching row).
      insertMessage(messageItem, updateOnly, ascending);
      prepareMessage(messageItem);
      return messageItem;
    }

    return null;
  }


  /**
   * Updates the message item with the given flag.
   *
   * @param messageItem The message item to update.
   * @param updateExisting Flag indicating whether only an existing message is updated.
   */
  public void updateMessage(MessageItem messageItem, boolean updateExisting) {
    // ascending is fixed to false; it only matters when updateExisting is false and no row has
    // this id.
    insertMessage(messageItem, updateExisting, false);
  }

  /**
   * Inserts a message item into the message list, or replaces the item with the same id.
   *
   * @param item The message item to be inserted.
   * @param updateOnly If true, the item is not inserted when no item with the same id exists.
   * @param ascending If true, the list is ordered by ascending message time.
   */
  public void insertMessage(MessageItem item, boolean updateOnly, boolean ascending) {
    // Items from a blocked sender neither enter the list nor replace an existing row.
    if (item == null || isBlocked(item)) {
      return;
    }

    // findPosition also matches messages nested in a row's linkPreviewItems, so for a child item
    // the index is its parent's row.
    int index = findPosition(item.messageId);
    if (index >= 0) {
      // A child item has no row of its own: every nested message in the parent's preview list with
      // the same id is swapped for the new item.
      if (item.isChildItem()) {
        List<MessageItemData> messageItemDataList = this.mData.get(index).linkPreviewItems;
        for (MessageItemData itemData : messageItemDataList) {
          MessageItem messageItem = itemData.getNestedMessage();
          if (messageItem != null && TextUtils.equals(messageItem.messageId, item.messageId)) {
            itemData.setNestedMessage(item);
          }
        }
      } else {
        this.mData.set(index, item);
      }
      // The whole row is redrawn whether the row itself or a nested message changed.
      notifyItemChanged(index);
      return;
    }

    // Child items never get a row, and updateOnly stops any new row from being added.
    if (updateOnly || item.isChildItem()) {
      return;
    }

    // Looks for the first row that should follow the new item. Example, descending list with
    // timestamps 300, 200, 100 and a new item at 250: the first row with a smaller time is index
    // 1, giving 300, 250, 200, 100. The strict comparison puts a new item after rows with an equal
    // timestamp; with no such row it is appended.
    int insertPosition = -1;
    for (int i = 0; i < this.mData.size(); i++) {
      MessageItem currentItem = this.mData.get(i);
      if (ascending ? currentItem.timestamp > item.timestamp : currentItem.timestamp < item.timestamp) {
        insertPosition = i;
        break;
      }
    }

    if (insertPosition < 0) {
      this.mData.add(item);
      notifyItemInserted(this.mData.size() - 1);
    } else {
      this.mData.add(insertPosition, item);
      notifyItemInserted(insertPosition);
    }
  }

  /**
   * Prepares a message item for display.
   *
   * @param messageItem The message item to prepare.
   */
  public void prepareMessage(MessageItem messageItem) {
    // Child items are skipped; their parent row handles previews and callbacks.
    if (messageItem != null && navigationHelper != null && zoomApp != null && !messageItem.isChildItem()) {
      if (!CollectionUtils.isListEmpty(messageItem.linkPreviewItems)) {
        // Each link returned by downloadPreviews is mapped to this item, replacing any earlier
        // item mapped to the same link.
        List<String> previewLinks = ChatLinkPreviewHelper.downloadPreviews(messageItem, zoomApp);
        if (!CollectionUtils.isListEmpty(previewLinks)) {
          for (String link : previewLinks) {
            messageMap.put(link, messageItem);
          }
        }
      }

      // The sender matches when the policy is enabled and the access tag matches; E2E messages
      // must also be already decrypted before their tag counts.
      AccessPolicy permissionChecker = navigationHelper.getPolicyProvider().getAccessPolicy();
      if (!permissionChecker.isDisabled()
          && (messageItem.isE2E
              ? !messageItem.needsDecryption() && permissionChecker.matches(messageItem.accessTag)
              : permissionChecker.matches(messageItem.accessTag))) {
        ThreadsHost listener = messageActionListener;
        if (listener != null) {
          listener.onSenderMatched(messageItem.senderJid);
        }
      }

      // At-all mention data is handed over with the session id and the message time on every
      // preparation.
      AtAllUtils.processMessage(mContext, zoomApp, sessionId, messageItem.timestamp, messageItem.atAllData, messageItem.atAllExtraData);

      // Messages still encrypted trigger a decode attempt by session and message id through the
      // messenger.
      if (messageItem.isE2E && messageItem.needsDecryption()) {
        ZoomMessenger zoomMessenger = zoomApp.getZoomMessenger();
        if (zoomMessenger != null) {
          zoomMessenger.e2eTryDecodeMessage(sessionId, messageItem.messageId);
        }
      }
    }
  }

  /**
   * Returns false when no messenger is available; otherwise looks up the sender buddy (or the
   * session buddy for a null item) and reports whether IM with it is blocked.
   */
  private boolean isBlocked(MessageItem messageItem) {
    MessengerInstance messenger = zoomApp;
    ZoomMessenger zoomMessenger = messenger != null ? messenger.getZoomMessenger() : null;
    if (zoomMessenger == null) {
      return false;
    }

    ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(messageItem != null ? messageItem.senderJid : this.sessionId);
    return zoomBuddy != null && zoomBuddy.isIMBlockedByIB();
  }

  /**
   * Returns the live map, so callers see and can change the entries prepareMessage adds.
   */
  public HashMap<String, MessageItem> getMessageMap() {
    return this.messageMap;
  }

  /**
   * Descending order swaps the arguments; Long.compare avoids the overflow a subtraction of two
   * timestamps could cause.
   */
  private static int compareByTime(boolean ascending, MessageItem messageItem, MessageItem anotherMessageItem) {
    return ascending ? Long.compare(messageItem.timestamp, anotherMessageItem.timestamp)
        : Long.compare(anotherMessageItem.timestamp, messageItem.timestamp);
  }

  /**
   * Type 95 rows, which createMessageView turns into LoadingMessageView, are skipped; any other
   * row whose time counts as the same per TimeFormatUtils.isSameTime returns true.
   */
  public boolean hasMessageAtTime(long time) {
    Iterator<MessageItem> it = this.mData.iterator();
    while (it.hasNext()) {
      MessageItem next = it.next();
      if (next.messageType != 95 && TimeFormatUtils.isSameTime(next.timestamp, time)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Creates the message view for the given view type, or null if the type is not supported.
   */
  public static AbsMessageView createMessageView(Context context, int viewType, MessengerInstance messengerInstance,
      NavContext navContext) {
    AbsMessageView absMessageView;
    // Several types share one view class. Where a pair goes through the factory's send and receive
    // methods, the types 1, 5, 28 and 11 get the sent-side view and their partners the received
    // one.
    switch (viewType) {
      case 0:
      case 1:
        absMessageView = viewType == 1 ? navContext.getMessageViewFactory().createTextSendView(context)
            : navContext.getMessageViewFactory().createTextReceiveView(context);
        break;
      case 2:
      case 57:
        absMessageView = new ThreadMessageView(context, navContext);
        break;
      case 3:
      case 56:
        absMessageView = new ReplyMessageView(context, navContext);
        break;
      case 4:
      case 5:
      case 27:
      case 28:
        absMessageView = viewType == 5 || viewType == 28
            ? navContext.getMessageViewFactory().createSentMessageView(context, navContext.getMessageViewFactory())
            : navContext.getMessageViewFactory().createMessageView(context, navContext.getMessageViewFactory());
        break;
      case 10:
      case 11:
        absMessageView = viewType == 11 ? navContext.getMessageViewFactory().createFileSendView(context)
            : navContext.getMessageViewFactory().createFileReceiveView(context);
        break;
      case 21:
      case 22:
      case 23:
      case 40:
      case 43:
      case 44:
        absMessageView = new ShareMessageView(context, navContext);
        break;
      case 29:
        absMessageView = new PlainMessageView(context, navContext);
        break;
      case 32:
      case 33:
        absMessageView = new Type32MessageView(context, navContext.getMessageViewFactory());
        break;
      case 34:
      case 35:
        absMessageView = new VoiceMessageView(context, messengerInstance, navContext);
        break;
      case 36:
        absMessageView = new MessageBelowNewMsgView(context, messengerInstance);
        break;
      case 37:
      case 38:
        absMessageView = new LinkMessageView(context, messengerInstance, navContext.getMessageViewFactory());
        break;
      case 41:
        absMessageView = navContext.getMessageViewFactory().createTemplateView(context);
        break;
      case 45:
      case 46:
        absMessageView = new Type45MessageView(context, navContext.getMessageViewFactory());
        break;
      case 48:
        absMessageView = new Type48MessageView(context, navContext.getMessageViewFactory());
        break;
      case 50:
        absMessageView = new Type50MessageView(context, navContext.getMessageViewFactory());
        break;
      case 52:
        absMessageView = new Type52MessageView(context, navContext.getMessageViewFactory());
        break;
      case 59:
      case 60:
        absMessageView = new CallMessageView(context, messengerInstance, navContext.getMessageViewFactory());
        break;
      case 66:
        absMessageView = new TextBlockMessageView(context, navContext.getMessageViewFactory());
        break;
      case 67:
      case 68:
        absMessageView = new QuoteMessageView(context, navContext.getMessageViewFactory());
        break;
      case 69:
      case 70:
        absMessageView = new ReactionMessageView(context, navContext.getMessageViewFactory());
        break;
      case 76:
      case 77:
        absMessageView = new FileBlockMessageView(context, navContext.getMessageViewFactory());
        break;
      case 83:
      case 84:
        absMessageView = new PollMessageView(context, navContext.getMessageViewFactory());
        break;
      case 86:
        absMessageView = navContext.getMessageViewFactory().createPMCUnSupportReceiveView(context);
        break;
      case 91:
      case 92:
      case 93:
      case 94:
        absMessageView = new ContactCardMessageView(context, messengerInstance, navContext);
        break;
      case 95:
        absMessageView = new LoadingMessageView(context);
        break;
      // Unknown types yield null; onCreateViewHolder then logs it and uses an empty placeholder
      // View.
      default:
        absMessageView = null;
        break;
    }
    // Only a created view gets full-width, content-height layout params for its list row.
    if (absMessageView != null) {
      // Every new view starts unhighlighted.
      absMessageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      absMessageView.setHighlighted(false);
    }
    return absMessageView;
  }

  /**
   * Linear search returning the first row whose id matches, or whose preview list holds a nested
   * message with that id, in which case the parent row's position is returned; null ids give -1.
   * Positions are mData indexes, which match adapter positions because the footer comes last.
   */
  public int findPosition(String str) {
    if (str == null) {
      return -1;
    }

    for (int position = 0; position < this.mData.size(); position++) {
      MessageItem messageItem = this.mData.get(position);
      if (TextUtils.equals(str, messageItem.messageId)) {
        return position;
      }

      if (!CollectionUtils.isCollectionEmpty(messageItem.linkPreviewItems)) {
        for (MessageItemData itemData : messageItem.linkPreviewItems) {
          MessageItem innerItem = itemData.getNestedMessage();
          if (innerItem != null && TextUtils.equals(str, innerItem.messageId)) {
            return position;
          }
        }
      }
    }

    return -1;
  }

  @Override
  public List<ZMsgProtos.ZVisibleMsgItem> getVisibleItems(int startPosition, int endPosition) {
        // The range is inclusive; a negative start, an end past the item count, a start after the
        // end or an empty adapter all return an empty list. Example: start 2 and end 4 yield up to
        // three entries, since the footer row and items with an empty id are skipped.
        int itemCount = getItemCount();
        boolean invalidRange = false;
        if (startPosition < 0 || endPosition >= itemCount || startPosition > endPosition || itemCount <= 0) {
            invalidRange = true;
        }
        if (invalidRange) {
            return Collections.EMPTY_LIST;
        }

        LinkedList<ZMsgProtos.ZVisibleMsgItem> linkedList = new LinkedList<>();
        while (startPosition <= endPosition) {
            MessageItem item = getItem(startPosition);
            if (item != null && !TextUtils.isEmpty(item.messageId)) {
                ZMsgProtos.ZVisibleMsgItem.Builder newBuilder = ZMsgProtos.ZVisibleMsgItem.newBuilder();
                newBuilder.setMsgId(StringUtils.safeString(item.messageId));
                newBuilder.setSessionId(StringUtils.safeString(item.sessionId));
                linkedList.add((ZMsgProtos.ZVisibleMsgItem) newBuilder.build());
            }
            startPosition++;
        }

        return linkedList;
    }

  @Override
  public void onFileInfoUpdated(List<ZMsgProtos.MsgFileInfo> list) {
        // Each file info is mapped to a row by message id; ids not shown are ignored, and a nested
        // message id redraws its parent row.
        if (!CollectionUtils.isListEmpty(list)) {
            for (ZMsgProtos.MsgFileInfo msgFileInfo : list) {
                int findPosition = findPosition(msgFileInfo.getMsgId());
                if (findPosition >= 0) {
                    LogHelper.logFormat("ListFileStatusHelper", "%s->notifyItemChanges, msgid=%s, position=%s", TAG, msgFileInfo.getMsgId(), Integer.valueOf(findPosition));
                    notifyItemChanged(findPosition);
                }
            }
        }
    }

  /**
   * Redrawing the whole list makes every bind recompute isPinned against the new info; an empty
   * list needs no redraw.
   */
  public void setPinMessageInfo(IMProtos.PinMessageInfo pinMessageInfo) {
    this.pinMessageInfo = pinMessageInfo;
    if (!CollectionUtils.isListEmpty(this.mData)) {
      notifyDataSetChanged();
    }
  }

  /**
   * For each item sent by jid, rebuilds senderName and the avatar path from the buddy. The session
   * buddy is passed as the second name source only when the item needs it and skipSessionBuddyName
   * is false. The whole list is redrawn once whenever the buddy is found and the list is not
   * empty, even if no item matched.
   */
  public void updateBuddyInfo(String jid) {
        ZoomBuddy buddyWithJID;
        if (!StringUtils.isEmptyOrNull(jid)) {
            MessengerInstance messengerInstance = this.zoomApp;
            ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
            if (zoomMessenger != null && (buddyWithJID = zoomMessenger.getBuddyWithJID(jid)) != null && !CollectionUtils.isCollectionEmpty(this.mData)) {
                Iterator<MessageItem> it = this.mData.iterator();
                while (it.hasNext()) {
                    MessageItem messageItem = it.next();
                    if (messageItem != null && StringUtils.isSameString(messageItem.senderJid, jid)) {
                        if (messageItem.skipSessionBuddyName || !messageItem.needsSessionBuddyName()) {
                            messageItem.senderName = BuddyDisplayNames.getDisplayName(buddyWithJID, null);
                        } else {
                            messageItem.senderName = BuddyDisplayNames.getDisplayName(buddyWithJID, zoomApp.getBuddyProvider().getBuddyByJid(messageItem.sessionId));
                        }
                        ZmBuddyMetaInfo zmBuddyMetaInfo = messageItem.buddyMetaInfo;
                        if (zmBuddyMetaInfo != null) {
                            zmBuddyMetaInfo.setAvatarPath(buddyWithJID.getLocalPicturePath());
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

  @Override
  public MessageItem getItem(int position) {
    // With a footer, the position after the last message has no item, so callers get null there.
    if (this.hasFooter() && position >= this.mData.size()) {
      return null;
    }
    return super.getItem(position);
  }

  @Override
  public int getItemCount() {
    // The footer adds one row after the messages.
    return this.hasFooter() ? this.mData.size() + 1 : this.mData.size();
  }


  @Override
  public int getItemViewType(int position) {
    // The footer is the last position and gets view type -3; a position with no item falls back to
    // type 0.
    if (this.hasFooter() && position == this.getItemCount() - 1) {
      return -3;
    }
    MessageItem item = this.getItem(position);
    return item != null ? item.messageType : 0;
  }

  /**
   * Subclasses return true to append the load-more footer row.
   */
  public boolean hasFooter() {
    return false;
  }

  @Override
  public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
    this.bindClickListener(baseViewHolder);
    int itemViewType = baseViewHolder.getItemViewType();
    View view = baseViewHolder.itemView;
    // Footer row: the panel follows hasMoreVisible, and the margin view is always hidden.
    if (itemViewType == -3) {
      View viewById = view.findViewById(R.id.panelLoadMoreView);
      // While loading, the progress bar replaces the "view more" text.
      viewById.setVisibility(this.hasMoreVisible ? View.VISIBLE : View.GONE);
      baseViewHolder.itemView.findViewById(R.id.marginView).setVisibility(View.GONE);
      baseViewHolder.itemView.findViewById(R.id.progressBar).setVisibility(this.loading ? View.VISIBLE : View.GONE);
      TextView txtMsg = baseViewHolder.itemView.findViewById(R.id.txtMsg);
      txtMsg.setText(this.mContext.getString(R.string.zm_btn_view_more));
      txtMsg.setVisibility(this.loading ? View.GONE : View.VISIBLE);
      // The click listener is attached on each bind and forwards to loadMoreListener at click
      // time.
      txtMsg.setOnClickListener(clickedView -> onLoadMoreClicked(clickedView));
    } else if (view instanceof AbsMessageView) {
      AbsMessageView messageView = (AbsMessageView) view;
      MessageItem item = this.getItem(position);

      IMProtos.PinMessageInfo pinMessageInfo = this.pinMessageInfo;
      // The assignment inside the condition rewrites isPinned on every bind, clearing it when no
      // pin info is set. pinner is copied only to the matching item.
      if (item != null && (item.isPinned = pinMessageInfo != null
          && StringUtils.isSameString(item.messageId, pinMessageInfo.getMessage().getGuid()))) {
        item.pinner = this.pinMessageInfo.getPinner();
      }

      MessengerInstance instance = zoomApp;
      if (instance != null) {
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger != null && item != null) {
          // Link unfurlings are requested on every bind of the row, with null ids turned into safe
          // strings first.
          zoomMessenger.fetchLinkUnfurlingsByMsg(StringUtils.safeString(item.sessionId), StringUtils.safeString(item.messageId));
        }
      }
      // The action listener is attached even when the item is null; only the item assignment is
      // skipped.
      messageView.setOnMessageActionListener(messageActionListener);
      if (item != null) {
        messageView.setMessageItem(item);
      }
    }
  }

  @Override
  public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AbsMessageView messageView = null;
    // The footer is inflated from the load-more layout with full-width params.
    if (viewType == -3) {
      View footerView = View.inflate(this.mContext, R.layout.zm_list_load_more_footer, null);
      footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return new BaseRecyclerAdapter.BaseViewHolder(footerView);
    }
    MessengerInstance messengerInstance = zoomApp;
    if (messengerInstance != null) {
      NavContext navContext = navigationHelper;
      if (navContext != null) {
        Context context = this.mContext;
        if (context != null) {
          messageView = createMessageView(context, viewType, messengerInstance, navContext);
        }
        // A null view is logged and replaced by an empty View so the list still gets a holder.
        if (messageView == null) {
          LogHelper.log(TAG, "create view is null view type is:" + viewType);
          return new BaseRecyclerAdapter.BaseViewHolder(new View(parent.getContext()));
        }
        return new BaseRecyclerAdapter.BaseViewHolder(messageView);
      }
    }
    // Without zoomApp or navigationHelper every row becomes an empty View.
    return new BaseRecyclerAdapter.BaseViewHolder(new View(parent.getContext()));
  }

  private void onLoadMoreClicked(View view) {
    if (this.loadMoreListener != null) {
      this.loadMoreListener.onLoadMoreClicked(view);
    }
  }

  public void setOnLoadMoreClickListener(BaseMessageAdapter.OnLoadMoreClickListener onLoadMoreClickListener) {
    this.loadMoreListener = onLoadMoreClickListener;
  }

  /**
   * Removes messages from the list if they match the given filter condition.
   *
   * @param filter The message filter.
   * @return The list of removed message items.
   */
  public List<MessageItem> removeMessagesIf(BaseMessageAdapter.MessageFilter filter) {
    // previousIndex gives the index of the item just returned, which after earlier removals is its
    // current adapter position. Example: in A, B, C removing A and C notifies position 0, then
    // position 1. The filter must not be null.
    ListIterator<MessageItem> iterator = mData.listIterator();
    List<MessageItem> removedItems = new ArrayList<>();

    while (iterator.hasNext()) {
      MessageItem item = iterator.next();
      int position = iterator.previousIndex();

      if (filter.matches(item)) {
        iterator.remove();
        removedItems.add(item);
        notifyItemRemoved(position);
      }
    }

    return removedItems;
  }

  /**
   * Removes the first message whose sender is in the provided list of JIDs.
   *
   * @param list The list of sender JIDs.
   * @return The list of removed messages.
   */
  public List<MessageItem> removeMessages(List<String> list) {
        // Stops after the first removal. A null entry is removed when sessionId is in the list but
        // is not added to the result, so no refresh is sent for it; a matched sender's message is
        // returned and the list redrawn.
        ArrayList<MessageItem> arrayList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(list)) {
            Iterator<MessageItem> it = this.mData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MessageItem currentItem = it.next();
                if (currentItem == null) {
                    if (list.contains(this.sessionId)) {
                        it.remove();
                        break;
                    }
                } else if (list.contains(currentItem.senderJid)) {
                    it.remove();
                    arrayList.add(currentItem);
                    break;
                }
            }
            if (!arrayList.isEmpty()) {
                notifyDataSetChanged();
            }
        }
        return arrayList;
    }

  /**
   * Sets the loading state.
   *
   * @param isLoading true if loading, false otherwise
   */
  public void setLoading(boolean isLoading) {
    // Redraws the last adapter position, which is the footer row when hasFooter returns true.
    loading = isLoading;
    notifyItemChanged(getItemCount() - 1);
  }

  /**
   * Sets the session ID for the current message.
   *
   * @param sessionId The session ID to be set.
   */
  public void setSessionId(String sessionId) {
    // Existing items are not reloaded; only later lookups and items use the new id.
    this.sessionId = sessionId;
  }

  /**
   * Sets the visibility of the load more view.
   *
   * @param isVisible true if the load more view should be visible, false otherwise
   */
  public void setLoadMoreVisible(boolean isVisible) {
    this.hasMoreVisible = isVisible;
    this.notifyItemChanged(this.getItemCount() - 1);
  }

  /**
   * Sets the loading and hasMoreVisible states.
   *
   * @param hasMoreVisible indicates if the load more panel is shown
   * @param loading indicates if the loading is in progress
   */
  public void setLoadStates(boolean hasMoreVisible, boolean loading) {
    this.hasMoreVisible = hasMoreVisible;
    this.loading = loading;
    this.notifyItemChanged(this.getItemCount() - 1);
  }

  /**
   * Updates the zoomApp instance.
   *
   * @param messengerInstance The new instance of MessengerInstance.
   */
  public void setZoomApp(MessengerInstance messengerInstance) {
    // Items already in the list keep the values they were built with.
    this.zoomApp = messengerInstance;
  }

  public void setNavigationHelper(NavContext navContext) {
    navigationHelper = navContext;
  }

  public void setMessageActionListener(ThreadsHost threadsHost) {
    messageActionListener = threadsHost;
  }

  /**
   * Used by removeMessagesIf; returning true removes the item.
   */
  public interface MessageFilter {
    boolean matches(MessageItem messageItem);
  }

  /**
   * Gets the footer's clicked text view.
   */
  public interface OnLoadMoreClickListener {
    void onLoadMoreClicked(View view);
  }
}
