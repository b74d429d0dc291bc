/*
 * Shows a chat session's messages in a RecyclerView, holding every loaded message in allMessages
 * and the rows actually drawn in displayMessages. Any full data-set change runs
 * refreshMessageList, updateHeader and updateEmptyState through an observer the adapter registers
 * on itself, so subclasses rebuild displayMessages before rows are bound again. Each view type
 * packs a side offset plus the message type, and onCreateViewHolder unpacks it. onBindViewHolder
 * then sets pin, translation, pending-scroll and highlight state on the MessageItem before giving
 * it to the row view. When nothing is displayed and both the welcome flag and the chat policy
 * allow it, position 0 shows a first-time view whose greeting button may schedule a delayed bot
 * welcome request. Message lookups search allMessages with nested items flattened, while position
 * lookups search displayMessages.
 */
package us.zoom.zmsg.message.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.EmojiTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import us.zoom.internal.helper.MeetingStateHelper;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.TranslationRepository;
import us.zoom.zmsg.util.ChatLinkPreviewHelper;
import us.zoom.zmsg.util.ListFileStatusHelper;
import us.zoom.zmsg.view.MessageTranslator;
import us.zoom.zmsg.view.adapter.BaseMessageAdapter;
import us.zoom.zmsg.view.mm.MessageItemData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.animation.GIFRecyclerViewControllerHolder;
import us.zoom.zmsg.view.mm.animation.GifRVManager;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Acts as the FileStatusCallback, so file status updates arrive through onFileInfoUpdated and
 * visible-range queries through getVisibleItems.
 */
public abstract class ThreadBaseMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> implements ListFileStatusHelper.FileStatusCallback {
  public static final String TAG = "ThreadBaseMessageAdapter";

  /**
   * Added to a message type to form a view type: a message from me with type 5 becomes 10005, and
   * any other message with type 5 becomes 100005. onCreateViewHolder tests the larger offset
   * first, so message types must stay below 90000 for the two ranges not to overlap.
   */
  public static final int LEFT_VIEW_TYPE_OFFSET = 10000;
  public static final int RIGHT_VIEW_TYPE_OFFSET = 100000;

  protected final NavContext navigator;
  protected final MessengerInstance msgApp;
  protected final Context context;

  /**
   * Top-level loaded messages; their comments and link previews hold nested items, which the
   * lookups reach by flattening the list.
   */
  protected final List<MessageItem> allMessages = new ArrayList<>();

  protected final GIFRecyclerViewControllerHolder gifRvManager;

  protected String sessionId;
  protected ZmBuddyMetaInfo buddyMetaInfo;

  protected boolean isNewSession;
  private boolean isWelcomeEnabled;

  protected ThreadsHost threadsHost;

  /**
   * Toggled only by markRefreshing and resetRefreshing.
   */
  protected boolean isPendingRefresh = false;

  /**
   * The message the list should scroll to. Binding it sets isPending and stamps pendingMessageTime
   * once with the current time, and 0 means it has not yet been bound.
   */
  public String pendingMessageId;
  public long pendingMessageTime;
  /**
   * Cleared on the first bind that matches it, so the highlight fade runs only once per id.
   */
  public String highlightMessageId;
  public String draftText;

  /**
   * Rows by adapter position. getMessageAt, getItemId, findPositionById and the range methods all
   * index into this list, never into allMessages.
   */
  protected final List<MessageItem> displayMessages = new ArrayList<>();

  /**
   * Built by setUnreadTime; null means no unread marker.
   */
  protected MessageItem unreadMarkerMessage;

  private IMProtos.PinMessageInfo pinMessageInfo;

  /**
   * A non-empty value makes setUnreadTime build the comment variant of the unread marker.
   */
  protected String contextId;

  /**
   * Created once and reused, so removeCallbacks in scheduleWelcomeMessage can cancel an earlier
   * post of the same task.
   */
  private WelcomeMessageTask welcomeTask;

  public ThreadBaseMessageAdapter(@NonNull final Context context,
      @NonNull final String sessionId,
      @NonNull final MessengerInstance msgApp,
      @NonNull NavContext navigator) {
    this.context = context;
    this.msgApp = msgApp;
    this.navigator = navigator;
    this.sessionId = sessionId;
    // Item ids come from the messageId hash in getItemId, which lets rows keep their holders
    // across notifyDataSetChanged.
    setHasStableIds(true);
    // Every notifyDataSetChanged, including those from setUnreadTime, setPinMessageInfo and
    // WelcomeMessageTask, re-enters refreshMessageList through this observer. Range changes go to
    // onItemRangeUpdated instead.
    registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        refreshMessageList();
        updateHeader();
        updateEmptyState();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        ThreadBaseMessageAdapter.this.onItemRangeUpdated(positionStart, itemCount);
      }
    });
    gifRvManager = new GIFRecyclerViewControllerHolder();
  }

  public void setHighlightMessageId(String highlightMessageId) {
    this.highlightMessageId = highlightMessageId;
  }

  public List<MessageItem> getAllMessages() {
    // Returns a copy, so callers can't change the adapter's list through it.
    return new ArrayList<>(allMessages);
  }

  @NonNull
  @Override
  public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // View type 51 is what getItemViewType returns for the first-time view; unlike message rows,
    // it fills the parent.
    if (viewType == 51) {
      ViewGroup.LayoutParams viewParams =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      View item = View.inflate(context, R.layout.zm_mm_chat_session_fte_view, null);
      item.setLayoutParams(viewParams);
      return new MessageViewHolder(item);
    }

    boolean isRightAligned = false;
    int realTypeIdx = viewType;
    // Example: 100042 gives message type 42 on the right offset, and 10042 gives type 42 on the
    // left. Values below 10000, such as the 0 returned for a missing item, get an empty View that
    // bindMessage ignores.
    if (viewType >= RIGHT_VIEW_TYPE_OFFSET) {
      realTypeIdx = viewType - RIGHT_VIEW_TYPE_OFFSET;
      isRightAligned = true;
    } else if (viewType >= LEFT_VIEW_TYPE_OFFSET) {
      realTypeIdx = viewType - LEFT_VIEW_TYPE_OFFSET;
      isRightAligned = false;
    } else {
      return new MessageViewHolder(new View(context));
    }

    AbsMessageView itemView = BaseMessageAdapter.createMessageView(context, realTypeIdx, msgApp, navigator);

    // A null view here means the message type has no row view, so an empty View stands in and
    // binding skips it.
    if (itemView == null) {
      return new MessageViewHolder(new View(context));
    }

    // Clicks on rows of type 53 go to threadsHost.onBlankItemClick.
    if (realTypeIdx == 53) {
      itemView.setOnClickListener(this::onFteButtonClick);
    }

    // The host is read when the holder is created, so holders built before setActionListener keep
    // the earlier listener.
    itemView.setOnMessageActionListener(this.threadsHost);
    // Only GIF-capable rows share the manager, and the attach and detach hooks below add and
    // remove their listeners as rows enter and leave the window.
    if (GIFRecyclerViewControllerHolder.Companion.isGifView(itemView)) {
      itemView.setGIFRVManager(this.gifRvManager);
    }

    ViewGroup.LayoutParams viewParams =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    itemView.setLayoutParams(viewParams);
    return new MessageViewHolder(itemView);
  }

  @Override
  public void onViewAttachedToWindow(@NonNull MessageViewHolder holder) {
    if (holder.itemView instanceof AbsMessageView) {
      AbsMessageView v = (AbsMessageView) holder.itemView;
      if (GIFRecyclerViewControllerHolder.Companion.isGifView(v)) {
        GifRVManager.autoAddListeners(v);
      }
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull MessageViewHolder holder) {
    if (holder.itemView instanceof AbsMessageView) {
      AbsMessageView v = (AbsMessageView) holder.itemView;
      if (GIFRecyclerViewControllerHolder.Companion.isGifView(v)) {
        GifRVManager.autoRemoveListeners(v);
      }
    }
  }

  @Override
  public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
    // The first-time view has no MessageItem and is filled from buddy data instead.
    if (getItemViewType(position) == 51) {
      View itemView = holder.itemView;
      bindFteView(itemView);
      return;
    }
    MessageItem item = getMessageAt(position);
    if (item == null) {
      return;
    }

    bindMessage(holder, item);
  }

  @Override
  public void onViewRecycled(@NonNull MessageViewHolder holder) {
    // The highlight animator is stored on the row by bindMessage. Ending it here jumps the color
    // to its final value and detaches it, so a reused row doesn't keep fading for an earlier
    // message.
    Object animTag = holder.itemView.getTag(R.id.RecyclerView_itemView_Tag);
    if (animTag instanceof ValueAnimator) {
      ValueAnimator animator = (ValueAnimator) animTag;
      animator.end();
      holder.itemView.setTag(R.id.RecyclerView_itemView_Tag, null);
    }
  }

  public void refreshTranslation(MessageItem messageItem) {
    // Both ids must be present; the chosen language's translation is then stored on the item, and
    // bindMessage shows it while translation is on.
    if (messageItem.messageId != null && messageItem.sessionId != null) {
      String language = MessageTranslator.getTranslation(messageItem.sessionId, messageItem.messageId);
      String originTranslation = MessageTranslator.getTranslationString(messageItem.sessionId, messageItem.messageId, language);
        messageItem.translatedString = originTranslation;
    }
  }

  private void bindMessage(MessageViewHolder holder, MessageItem item) {
    // Without pin info the pinned flag is cleared.
    if (pinMessageInfo != null) {
      // Pinned means the item's id equals the pinned message's guid; the pinner is written only
      // for that match.
      item.isPinned = StringUtils.isSameString(item.messageId, pinMessageInfo.getMessage().getGuid());
      if (item.isPinned) {
        item.pinner = pinMessageInfo.getPinner();
      }
    } else {
      item.isPinned = false;
    }

    // append the show original / show translation action to translated messages
    String lang = MessageTranslator.getTranslation(item.sessionId, item.messageId);
    if (MessageTranslator.containsTranslation(StringUtils.safeString(item.sessionId),
        StringUtils.safeString(item.messageId), lang)) {
      // While the translation is shown, the text is item.translatedString with a "show original"
      // link. Otherwise it is the repository text (empty if null) with a "show translation" link.
      boolean showTranslation = MessageTranslator.isTranslated(StringUtils.safeString(item.sessionId),
          StringUtils.safeString(item.messageId), lang);
      String actionText = context.getString(showTranslation ? R.string.zm_translation_show_original_326809
          : R.string.zm_translation_show_translation_618968);

      CharSequence translateText = translate(sessionId, item.messageId);
      if (showTranslation) {
        translateText = StringUtils.safeString(item.translatedString);
      } else if (translateText == null) {
        translateText = "";
      }
      item.translationSpan = MessageTranslator.appendClickableText(translateText, actionText, context.getColor(R.color.zm_v2_txt_action),
          item.sessionId, StringUtils.safeString(item.messageId), lang);
    }

    // A blank pendingMessageId never marks an item, so every row clears isPending.
    if (!StringUtils.isBlank(pendingMessageId) && StringUtils.isSameString(pendingMessageId, item.messageId)) {
      item.isPending = true;
      // Only the first matching bind records the time; setPendingMessageId and clearPendingScroll
      // reset it to 0.
      if (pendingMessageTime == 0) {
        pendingMessageTime = System.currentTimeMillis();
      }
    } else {
      item.isPending = false;
    }

    // The row starts at the highlight color, stays for 4500 ms, then fades over 500 ms to the
    // normal color, about 5 s in all. Focus is requested 300 ms after the bind.
    if (highlightMessageId != null && highlightMessageId.equals(item.messageId)) {
      highlightMessageId = null;
      int startColor = context.getResources().getColor(R.color.zm_deep_link_highlight_background_color);
      int endColor = context.getResources().getColor(R.color.zm_deep_link_normal_background_color);
      holder.itemView.setBackgroundColor(startColor);

      // The update listener holds the holder only weakly, so a running animator does not keep the
      // row alive.
      WeakReference<MessageViewHolder> holderRef = new WeakReference<>(holder);
      ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
      colorAnimation.setDuration(500);
      colorAnimation.setStartDelay(4500);
      colorAnimation.addUpdateListener(animation -> updateHighlightBackground(holderRef, animation));
      colorAnimation.start();

      // Stored so onViewRecycled can end the animation when the row is reused.
      holder.itemView.setTag(R.id.RecyclerView_itemView_Tag, colorAnimation);
      holder.itemView.postDelayed(() -> requestItemFocus(holder), 300);
    }

    View itemView = holder.itemView;

    // Placeholder Views get no item and trigger no host callback.
    if (itemView instanceof AbsMessageView) {
      ((AbsMessageView) itemView).setMessageItem(item);
      if (threadsHost != null) {
        threadsHost.onBindMessageItem(item);
      }
    }
  }


  /**
   * Called on each animation frame; ArgbEvaluator yields the interpolated color as an Integer.
   */
  private static void updateHighlightBackground(WeakReference<MessageViewHolder> holderRef, ValueAnimator animation) {
    MessageViewHolder holder = holderRef.get();
    if (holder != null) {
      int animatedValue = (int) animation.getAnimatedValue();
      LogHelper.e("tamsin", "[bind] animated value = %d", animatedValue);
      holder.itemView.setBackgroundColor(animatedValue);
    }
  }

  private static void requestItemFocus(MessageViewHolder holder) {
    holder.itemView.requestFocus();
  }

  public CharSequence translate(String sessionId, String messageId) {
    // Builds a new TranslationRepository on every call.
    return new TranslationRepository(msgApp, navigator).getTranslatedText(sessionId, messageId);
  }

  /**
   * Binds the first-time-experience view shown for a chat without messages.
   */
  private void bindFteView(View view) {
    if (view == null) {
      return;
    }
    // The session id is used as the buddy JID. Without a messenger or buddy the view keeps an
    // empty name, is neither room nor robot, and has a null JID.
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    String displayName = "";
    String robotCmdPrefix = "";
    String jid = null;
    boolean isZoomRoom = false;
    boolean isRobot = false;
    ZoomBuddy buddy = zoomMessenger != null ? zoomMessenger.getBuddyWithJID(sessionId) : null;
    if (buddy != null) {
      displayName = BuddyDisplayNames.getDisplayName(buddy, null);
      isZoomRoom = buddy.isZoomRoom();
      isRobot = buddy.isRobot();
      jid = buddy.getJid();
      if (isRobot) {
        robotCmdPrefix = buddy.getRobotCmdPrefix();
      }
    }

    Context viewContext = view.getContext();
    // A missing text view is reported but does not stop the button setup below.
    EmojiTextView txtMessage = navigator.getMessageViewFactory().getEmojiTextView(view, R.id.subtxtMessage, R.id.inflatedtxtMessage);
    if (txtMessage != null) {
      txtMessage.setTextAppearance(R.style.ZmTextView_Content_Primary);
      ViewGroup.LayoutParams layoutParams = txtMessage.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      txtMessage.setLayoutParams(layoutParams);
      txtMessage.setGravity(Gravity.CENTER);
      txtMessage.setMaxLines(viewContext.getResources().getInteger(R.integer.maximum_lines));
      txtMessage.setFocusable(true);
      txtMessage.setClickable(true);
    } else {
      ErrorReporter.report("txtMessage is null");
    }

    TextView btnSayHi = (TextView) view.findViewById(R.id.btnSayHi);
    if (txtMessage != null) {
      // Text choice: a room buddy gets an invite prompt while in a meeting and a meet prompt
      // otherwise, a robot gets a help prompt with its command prefix, and anyone else gets a
      // say-hi prompt.
      if (isZoomRoom) {
        if (MeetingStateHelper.isInMeeting()) {
          txtMessage.setText(viewContext.getString(R.string.zm_lbl_invite_somebody_to_meeting_194181, displayName));
          btnSayHi.setText(viewContext.getString(R.string.zm_btn_invite));
        } else {
          txtMessage.setText(viewContext.getString(R.string.zm_lbl_meet_with_somebody_194181, displayName));
          btnSayHi.setText(viewContext.getString(R.string.zm_btn_meet_109011));
        }
      } else if (isRobot) {
        txtMessage.setText(Html.fromHtml(context.getString(R.string.zm_lbl_say_help_to_bot_278900, robotCmdPrefix)));
        btnSayHi.setText(context.getString(R.string.zm_lbl_say_help_278900, robotCmdPrefix));
      } else {
        txtMessage.setText(Html.fromHtml(context.getString(R.string.zm_lbl_say_hi_to_somebody_278900, displayName)));
        btnSayHi.setText(viewContext.getString(R.string.zm_lbl_say_hi_79032));
      }
    }

    if (btnSayHi != null) {
      // When say-hi is disabled, non-robot chats lose the button, and the return also skips
      // welcome scheduling. Robot chats keep the button either way.
      if (msgApp.isSayHiDisabled() && !isRobot) {
        btnSayHi.setVisibility(View.GONE);
        btnSayHi.setOnClickListener(null);
        return;
      }
      // Scheduling may hide the whole view for an existing robot chat, even though the button is
      // made visible just after.
      scheduleWelcomeMessage(view, isRobot, jid);
      btnSayHi.setVisibility(View.VISIBLE);
      btnSayHi.setOnClickListener(v -> {
        if (threadsHost != null) {
          threadsHost.onSayHiClick();
        }
      });
    }
  }

  /**
   * For an existing bot chat, hides the view and asks the bot for its welcome message
   * after a short delay unless a message of that bot is already present.
   */
  private void scheduleWelcomeMessage(View view, boolean isRobot, String jid) {
    // New sessions and non-robot chats leave the view visible and post nothing.
    if (!isNewSession && isRobot) {
      view.setVisibility(View.GONE);
      if (welcomeTask == null) {
        welcomeTask = new WelcomeMessageTask(this, jid);
      }
      // Matches the bot JID against threadId of top-level messages and their comments.
      boolean hasMessage = containsMessage(jid);
      if (!hasMessage) {
        // Removing before posting keeps repeated binds from queuing more than one run, and each
        // bind restarts the 1200 ms wait.
        view.removeCallbacks(welcomeTask);
        view.postDelayed(welcomeTask, 1200);
        return;
      }
      // A message already present cancels any welcome request still waiting.
      view.removeCallbacks(welcomeTask);
    }
  }

  public abstract void updateHeader();

  public abstract void updateEmptyState();

  /**
   * Called by the self-registered observer on every full data-set change, before the header and
   * empty-state updates.
   */
  public abstract void refreshMessageList();

  public abstract void onItemRangeUpdated(int positionStart, int itemCount);

  /**
   * Tag used for logging.
   */
  public abstract String getLogTag();

  /**
   * Stop resets the shared GIF holder, while pause and resume go through its controller.
   */
  public void stopGifAnimations() {
    gifRvManager.reset();
  }

  public void resumeGifAnimations() {
    gifRvManager.getController().resumeAnimations();
  }

  public void pauseGifAnimations() {
    gifRvManager.getController().pauseAnimations();
  }

  public void clearPendingScroll() {
    // Only acts when the pending message is still found in allMessages; otherwise the pending id
    // and time stay set.
    if (!StringUtils.isEmptyOrNull(pendingMessageId)) {
      MessageItem item = findMessageByMsgId(pendingMessageId);
      if (item != null) {
        item.isPending = false;
        int position = findPositionById(pendingMessageId);
        pendingMessageTime = 0;
        pendingMessageId = null;
        // A message loaded but not displayed has its fields cleared without a redraw.
        if (position != -1) {
          notifyItemChanged(position);
        }
      }
    }
  }

  /**
   * Returns the row of the message itself, or of the first row whose link preview nests it.
   * Example: if row 3 previews message "b", findPositionById("b") returns 3.
   */
  public int findPositionById(String id) {
    if (id == null) {
      return -1;
    }

    for (int i = 0; i < displayMessages.size(); i++) {
      MessageItem item = displayMessages.get(i);
      if (TextUtils.equals(id, item.messageId)) {
        return i;
      }

      if (!CollectionUtils.isCollectionEmpty(item.linkPreviewItems)) {
        for (MessageItemData mmQuotedMessageItem : item.linkPreviewItems) {
          MessageItem subItem = mmQuotedMessageItem.getNestedMessage();
          if (subItem != null && TextUtils.equals(id, subItem.messageId)) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * Find the position by server id.
   */
  public int findPositionByServerId(long id) {
    // Uses serverSideTime as the key, and ids of 0 or less return -1 without scanning.
    if (id <= 0) {
      return -1;
    }

    for (int i = 0; i < displayMessages.size(); i++) {
      MessageItem item = displayMessages.get(i);
      if (id == item.serverSideTime) {
        return i;
      }

      if (!CollectionUtils.isCollectionEmpty(item.linkPreviewItems)) {
        for (MessageItemData mmQuotedMessageItem : item.linkPreviewItems) {
          MessageItem subItem = mmQuotedMessageItem.getNestedMessage();
          if (subItem != null && id == subItem.serverSideTime) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  public MessageItem findDisplayMessageByServerId(long serverId) {
    if (serverId <= 0) {
      return null;
    }

    for (int i = 0; i < displayMessages.size(); i++) {
      MessageItem item = displayMessages.get(i);
      // Skips placeholders and type-19 rows. A nested match returns the sub item itself, not its
      // parent row.
      if (item != null && !item.isPlaceholder() && item.messageType != 19) {
        if (serverId == item.serverSideTime) {
          return item;
        }

        if (!CollectionUtils.isCollectionEmpty(item.linkPreviewItems)) {
          for (MessageItemData mmQuotedMessageItem : item.linkPreviewItems) {
            MessageItem subItem = mmQuotedMessageItem.getNestedMessage();
            if (subItem != null && serverId == subItem.serverSideTime) {
              return subItem;
            }
          }
        }
      }
    }
    return null;
  }

  public void markRefreshing() {
    this.isPendingRefresh = true;
  }

  public void resetRefreshing() {
    this.isPendingRefresh = false;
  }

  public void setPendingMessageId(String pendingMessageId) {
    this.pendingMessageId = pendingMessageId;
    // Reset to 0 so the next bind of the new target records its own time. A row shown for the
    // earlier target is not redrawn here.
    this.pendingMessageTime = 0;

    if (!StringUtils.isBlank(pendingMessageId)) {
      int pos = findPositionById(pendingMessageId);
      if (pos != -1) {
        notifyItemChanged(pos);
      }
    }
  }

  public void setUnreadTime(long time) {
    LogHelper.i(getLogTag(), "[setUnreadTime] readTime = %d", time);
    // 0 removes the marker. Any other time builds a new marker, in comment form when contextId is
    // set, and the data-set change then rebuilds the list through the observer.
    if (time == 0) {
      unreadMarkerMessage = null;
    } else {
      boolean isComment = !StringUtils.isEmptyOrNull(contextId);
      unreadMarkerMessage = createUnreadMarker(msgApp, navigator, time, isComment);
    }

    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // Out-of-range positions and rows without a messageId get NO_ID.
    if (position < 0 || position > displayMessages.size() - 1) {
      return RecyclerView.NO_ID;
    } else {
      MessageItem item = displayMessages.get(position);
      return (item != null && item.messageId != null) ? item.messageId.hashCode() : RecyclerView.NO_ID;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // shouldShowWelcome requires displayMessages to be empty, so position 0 then lies outside the
    // message list.
    if (shouldShowWelcome() && position == 0) {
      return 51;
    }
    MessageItem item = getMessageAt(position);
    if (item == null) {
      return 0;
    }
    // Example: a message from me with type 3 gives 10003; another sender's type 3 gives 100003. A
    // missing item returns 0, which maps to an empty View.
    int base = item.fromMe ? LEFT_VIEW_TYPE_OFFSET : RIGHT_VIEW_TYPE_OFFSET;
    return base + item.messageType;
  }

  public int findWelcomePosition() {
    if (displayMessages.size() == 0) {
      return -1;
    }
    // Walks from the end to return the last row of type 19.
    for (int i = getItemCount() - 1; i >= 0; i--) {
      MessageItem item = displayMessages.get(i);
      if (item != null && item.messageType == 19) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Whether the first-time-experience view is shown at position 0.
   */
  public boolean shouldShowWelcome() {
    boolean isGroup = false;
    boolean isInactiveBuddy = false;
    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomChatSession sessionById = zoomMessenger.findSessionById(sessionId);
      if (sessionById != null) {
        isGroup = sessionById.isGroup();
        if (!isGroup) {
          ZoomBuddy buddy = sessionById.getSessionBuddy();
          // A one-to-one chat whose buddy has account status 1 never shows the first-time view;
          // group chats skip this check.
          isInactiveBuddy = buddy != null && buddy.getAccountStatus() == 1;
        }
      }
    }

    // The policy is still checked when the messenger or session is missing, with isGroup left
    // false.
    boolean isChatAllow = msgApp.getSessionPolicy().getPolicy(sessionId, isGroup).isAllowed();
    // All four must hold: the buddy passes the status check, the policy allows chat, welcome is
    // enabled, and no row is displayed.
    return !isInactiveBuddy && isChatAllow && isWelcomeEnabled && displayMessages.size() == 0;
  }

  public boolean isMessageListEmpty() {
    return CollectionUtils.isCollectionEmpty(allMessages);
  }

  public void clearMessages() {
    this.allMessages.clear();
  }

  /**
   * Searches one level deep, top-level messages and their comments, and an empty id matches
   * nothing.
   */
  public boolean containsMessage(String threadId) {
    if (TextUtils.isEmpty(threadId)) {
      return false;
    }
    for (MessageItem messageItem : allMessages) {
      if (threadId.equals(messageItem.threadId)) {
        return true;
      }
      List<MessageItem> childList = messageItem.getComments();
      if (CollectionUtils.isCollectionEmpty(childList)) {
        continue;
      }
      for (MessageItem msgChild : childList) {
        if (threadId.equals(msgChild.threadId)) {
          return true;
        }
      }
    }
    return false;
  }

  public List<MessageItem> findMessagesByKey(@NonNull String key) {
    // An empty key returns null rather than an empty list.
    if (StringUtils.isEmptyOrNull(key)) {
      return null;
    }
    List<MessageItem> messages = ChatLinkPreviewHelper.flattenMessages(this.allMessages);
    List<MessageItem> out = new ArrayList<>();
    for (int i = 0; i < messages.size(); i++) {
      MessageItem item = messages.get(i);
      // Types 59 and 60 match when any of their file ids has this web id, and break adds each such
      // item once. All other types compare webFileId.
      if (item.messageType == 59 || item.messageType == 60) {
        if (CollectionUtils.isCollectionEmpty(item.fileIds)) {
          continue;
        }
        for (ZoomMessage.FileID fileID : item.fileIds) {
          if (key.equals(fileID.fileWebID)) {
            out.add(item);
            break;
          }
        }
      } else {
        if (key.equals(item.webFileId)) {
          out.add(item);
        }
      }
    }
    return out;
  }

  /**
   * Removes only the first match from allMessages; displayMessages and the view change only after
   * a refresh.
   */
  public MessageItem removeMessageById(String messageId) {
    if (messageId == null) {
      return null;
    }
    for (int i = 0; i < this.allMessages.size(); i++) {
      MessageItem messageItem = this.allMessages.get(i);
      if (messageId.equals(messageItem.messageId)) {
        return this.allMessages.remove(i);
      }
    }
    return null;
  }

  public void setPinMessageInfo(IMProtos.PinMessageInfo pinMessageInfo) {
    this.pinMessageInfo = pinMessageInfo;
    // With no loaded messages there is nothing to re-bind; otherwise bindMessage recomputes
    // isPinned for every row.
    if (!CollectionUtils.isListEmpty(allMessages)) {
      notifyDataSetChanged();
    }
  }

  private boolean isEligibleForDecrypt(@Nullable final ZoomMessage msg) {
      if (msg == null) {
          return false;
      }
      if (!msg.isE2EMessage()) {
          return false;
      }

      // Only E2E messages whose state is none of 7, 8 or 9 are sent for decoding.
      return msg.getMessageState() != 7
              && msg.getMessageState() != 8
              && msg.getMessageState() != 9;
  }

/**
 * Needs pin info, a session id, a messenger and the session. Only a top pin that the session does
 * not hide, with a non-blank guid found locally and eligible, triggers a decode request.
 */
public void decryptPinnedMessage() {
    if (pinMessageInfo == null
        || StringUtils.isEmptyOrNull(sessionId)) {
        return;
    }

    ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
    if (zoomMessenger == null) {
        return;
    }

    ZoomChatSession chatSession = zoomMessenger.findSessionById(sessionId);
    if (chatSession == null) {
        return;
    }

    if (pinMessageInfo != null
        && pinMessageInfo.getIsTopPin()
        && !chatSession.isNeedHideTopPinMessage()) {
        IMProtos.MessageInfo msgProto = pinMessageInfo.getMessage();
        if (msgProto == null
            || StringUtils.isBlank(msgProto.getGuid())) {
            return;
        }

        ZoomMessage msg = chatSession.getMessageById(msgProto.getGuid());
        if (isEligibleForDecrypt(msg)) {
            // only e2e message eligible for decrypt
            zoomMessenger.e2eTryDecodeMessage(sessionId, msgProto.getGuid());
        }
    }
  }

  /**
   * Holds the adapter weakly, so a posted task does not keep it alive. Its sessionId is the bot
   * JID passed from scheduleWelcomeMessage.
   */
  private static class WelcomeMessageTask implements Runnable {

    private final WeakReference<ThreadBaseMessageAdapter> adapter;

    private final String sessionId;

    private WelcomeMessageTask(ThreadBaseMessageAdapter adapter, String sessionId) {
      this.adapter = new WeakReference<>(adapter);
      this.sessionId = sessionId;
    }

    @Override
    public void run() {
      LogHelper.d("MMThreadAdapter", "AutoSendMessageTaskOnFTE");
      ThreadBaseMessageAdapter pAdapter = adapter.get();
      if (pAdapter == null) {
        return;
      }

      ZoomMessageTemplate msgTmp = pAdapter.msgApp.getZoomMessageTemplate();
      if (msgTmp == null) {
        return;
      }

      // A blank JID only refreshes the list, as does a false result from the template call; a true
      // result leaves the list as it is.
      if (StringUtils.isBlank(sessionId)) {
        pAdapter.notifyDataSetChanged();
        return;
      }

      if (!msgTmp.setChatAppShowWelcomeMessage(sessionId)) {
        pAdapter.notifyDataSetChanged();
      }
    }
  }

  public void setSessionInfo(@NonNull final String sessionId, @Nullable final ZmBuddyMetaInfo buddyMetaInfo, boolean isNewSession) {
    // An empty contextId keeps later unread markers in the non-comment form.
    setSessionInfoWithContext(sessionId, buddyMetaInfo, isNewSession, "");
  }

  public void setSessionInfoWithContext(@NonNull final String sessionId, @Nullable final ZmBuddyMetaInfo buddyMetaInfo, boolean isNewSession, String contextId) {
    this.sessionId = sessionId;
    this.buddyMetaInfo = buddyMetaInfo;
    this.isNewSession = isNewSession;
    this.contextId = contextId;
  }

  public void setWelcomeEnabled(boolean enabled) {
    this.isWelcomeEnabled = enabled;
  }

  public void setActionListener(@Nullable final ThreadsHost actionListener) {
    this.threadsHost = actionListener;
  }

  private void onFteButtonClick(View v) {
    if (this.threadsHost != null) {
      this.threadsHost.onBlankItemClick();
    }
  }

  /**
   * The id depends only on the mode, so there is at most one marker per mode. All three times are
   * the same value, which places the marker at the unread point; its type is 49 for comments and
   * 36 otherwise.
   */
  public static MessageItem createUnreadMarker(@NonNull MessengerInstance msgApp, @NonNull NavContext navigator, long unreadMarkerTime, boolean comment) {
    MessageItem unreadMarker = new MessageItem(msgApp, navigator);
    unreadMarker.messageId = comment ? "MSGID_NEW_comment_MARK_ID" : "MSGID_NEW_MSG_MARK_ID";
    unreadMarker.timestamp = unreadMarkerTime;
    unreadMarker.serverSideTime = unreadMarkerTime;
    unreadMarker.sortTime = unreadMarkerTime;
    unreadMarker.messageType = comment ? 49 : 36;
    return unreadMarker;
  }

  /**
   * Placed at splitMessageTime in the same way, with a fixed id and type 42.
   */
  public MessageItem createCommentSplitMessage(@NonNull MessengerInstance msgApp, @NonNull NavContext navigator, long splitMessageTime) {
    MessageItem splitMsg = new MessageItem(msgApp, navigator);
    splitMsg.messageId = "COMMENT_SPLIT_MSGID";
    splitMsg.timestamp = splitMessageTime;
    splitMsg.serverSideTime = splitMessageTime;
    splitMsg.sortTime = splitMessageTime;
    splitMsg.messageType = 42;
    return splitMsg;
  }
  /**
   * 获取指定范围的消息 ids
   */
  public List<String> getMessageIds(int first, int last) {
    // Both ends are inclusive and an invalid range returns an empty list. Rows without an id are
    // skipped: rows 2 to 4 give up to three ids.
    if (first < 0 || last > displayMessages.size() - 1 || first > last) {
      return new ArrayList<>();
    }
    List<String> ids = new LinkedList<>();
    int mStart = first;
    for (; mStart <= last; mStart++) {
      MessageItem item = displayMessages.get(mStart);
      String id = item.messageId;
      if (id != null) {
        ids.add(id);
      }
    }
    return ids;
  }

  public boolean hasUnreadMarker() {
    return unreadMarkerMessage != null;
  }

  public long getUnreadMarkerTime() {
    if (unreadMarkerMessage == null) {
      return 0;
    }
    return unreadMarkerMessage.timestamp;
  }

  public MessageItem getMessageAt(int position) {
      // Out-of-range positions return null instead of throwing.
      if (position < 0 || position >= displayMessages.size()) {
          return null;
      }
      return displayMessages.get(position);
  }

  public MessageItem findMessageById(long msgId) {
      // Matches serverSideTime, not messageId, across allMessages with nested items flattened.
      List<MessageItem> list = ChatLinkPreviewHelper.flattenMessages(allMessages);
      for (MessageItem msg : list) {
          if (msgId == msg.serverSideTime) {
              return msg;
          }
      }
      return null;
  }

  public MessageItem findMessageByMsgId(String msgId) {
      List<MessageItem> list = ChatLinkPreviewHelper.flattenMessages(allMessages);
      for (MessageItem msg : list) {
          if (TextUtils.equals(msgId, msg.messageId)) {
              return msg;
          }
      }
      return null;
  }

  /**
   * 根据 threadId 查找消息列表
   */
  public List<MessageItem> findMessagesByThreadId(@NonNull String threadId) {
      List<MessageItem> result = new ArrayList<>();
      if (TextUtils.isEmpty(threadId)) {
          return result;
      }

      for (int i = 0; i < allMessages.size(); i++) {
          MessageItem item = allMessages.get(i);
          if (item != null && TextUtils.equals(threadId, item.threadId)) {
              result.add(item);
          }
      }
      return result;
  }

  /**
   *  删除指定id的消息
   */
  public void removeMessagesByIds(@NonNull Set<String> messageIds) {
      if (CollectionUtils.isCollectionEmpty(messageIds)) {
          return;
      }
    // Iterator removal allows deleting while scanning; only allMessages changes, and the view is
    // not notified.
    Iterator<MessageItem> iterator = allMessages.iterator();
    while (iterator.hasNext()) {
      MessageItem messageItem = iterator.next();
      if (messageIds.contains(messageItem.messageId)) {
        iterator.remove();
      }
    }
  }

  /**
   * 获取指定 item position 范围内的可见消息。
   *
   * @param startPos 起始的 item position
   * @param endPos 结束的 item position
   */
  @Override
  public List<ZMsgProtos.ZVisibleMsgItem> getVisibleItems(int startPos, int endPos) {
      // Both ends are inclusive. Invalid ranges return an immutable empty list, and rows without a
      // messageId are left out.
      if (startPos < 0 || endPos >= displayMessages.size() || startPos > endPos || displayMessages.isEmpty()) {
          return Collections.emptyList();
      }
      List<ZMsgProtos.ZVisibleMsgItem> mList = new LinkedList<>();

      for (int mStart = startPos; mStart <= endPos; mStart++) {
          MessageItem item = displayMessages.get(mStart);
          if (item == null || TextUtils.isEmpty(item.messageId)) {
              continue;
          }

          ZMsgProtos.ZVisibleMsgItem.Builder builder = ZMsgProtos.ZVisibleMsgItem.newBuilder();
          builder.setMsgId(StringUtils.safeString(item.messageId));
          builder.setSessionId(StringUtils.safeString(item.sessionId));
          mList.add(builder.build());
      }

      return mList;
  }

  @Override
  public void onFileInfoUpdated(@Nullable List<ZMsgProtos.MsgFileInfo> fileInfoList) {
      if (CollectionUtils.isListEmpty(fileInfoList)) {
          return;
      }
      for (ZMsgProtos.MsgFileInfo item : fileInfoList) {
        String msgId = item.getMsgId();
        int position = findPositionById(msgId);
        if (position >= 0) {
          LogHelper.e("ListFileStatusHelper", "%s->notifyItemChanges, msgid=%s, position=%s", TAG, msgId, position);
          notifyItemChanged(position);
        }
      }
  }
}
