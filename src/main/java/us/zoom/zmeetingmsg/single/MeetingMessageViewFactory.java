/*
 * Supplies the views for meeting chat through a ChatNavContext. Its find methods return a view
 * that is already in the container, or else inflate it from a ViewStub with a meeting-specific
 * layout. Its create methods build meeting subclasses of the shared message views. There is one
 * instance, built by the synchronized getInstance, and its constructor registers it as the
 * messenger's chat nav context. Each find method takes the container, the stub's id and the id the
 * inflated view carries. Because the view id is looked up first, repeated calls return the view
 * inflated earlier instead of inflating again.
 */
package us.zoom.zmeetingmsg.single;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BundleFactory;
import unnamed.FileHelper;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.view.message.ZmMeetChatReceiveMessageView;
import us.zoom.zmeetingmsg.view.message.ZmMeetChatSendMessageView;
import us.zoom.zmeetingmsg.view.message.ZmMeetFileCardMetaInfoView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessageFileReceiveView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessageFileSendView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessagePMCUnSupportReceiveView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessagePMCUnSupportSendView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessageTemplateView;
import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.VoiceRecordView2;
import us.zoom.zmsg.view.mm.VoiceTalkRecordView;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.ChatReceiveMessageView;
import us.zoom.zmsg.view.mm.message.ChatSendMessageView;
import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;
import us.zoom.zmsg.view.mm.message.MessageFileSendView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;
import us.zoom.zmsg.view.mm.message.MessageReceiveContentView;
import us.zoom.zmsg.view.mm.message.MessageReceiveItemView;
import us.zoom.zmsg.view.mm.message.MessageSendContentView;
import us.zoom.zmsg.view.mm.message.MessageSendItemView;
import us.zoom.zmsg.view.mm.message.MessageTemplateView;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView;

public class MeetingMessageViewFactory extends ChatNavContext {

  private static MeetingMessageViewFactory instance = null;

  synchronized static public MeetingMessageViewFactory getInstance() {
    if (instance == null) {
      instance = new MeetingMessageViewFactory();
    }
    return instance;
  }

  /**
   * The constructor is private, so getInstance is the only creator and the registration with the
   * messenger happens once.
   */
  private MeetingMessageViewFactory() {
    MeetingMessenger.getInstance().setChatNavContext(this);
  }


  /**
   * Looks up viewId first. If nothing is found, the method inflates the stub with the meeting
   * command edit layout and casts the result. Example: on the first call the id is absent, so the
   * stub inflates and ellipsizing may be set. A second call finds the id and returns early, so
   * ellipsize is not applied again on that path.
   */
  @Override
  @Nullable
  public CommandEditText findCommandEditText(@NonNull View root, int viewStubId, int viewId) {

    CommandEditText commandEditText = root.findViewById(viewId);

    if (commandEditText != null) {
      return commandEditText;
    }

    ViewStub viewStub = root.findViewById(viewStubId);

    // Inflation is tried only when hasParentView holds for the stub. Otherwise a warning is logged
    // and the method returns null.
    if (UiUtils.hasParentView(viewStub)) {
      commandEditText = (CommandEditText) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_command_edit_view, root, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    // Applies only to a view inflated in this call, and only when the messenger asks for
    // ellipsizing; the text is then cut at its end.
    if (commandEditText != null && MeetingMessenger.getInstance().shouldEllipsizeCommandText()) {
      commandEditText.setEllipsize(TextUtils.TruncateAt.END);
    }

    return commandEditText;
  }

  /**
   * Follows the same lookup-then-inflate path with the meeting emoji panel layout and no
   * post-processing. It returns null when neither the id nor an inflatable stub is available.
   */
  @Override
  @Nullable
  public CommonIEmojiPanelView findEmojiPanelView(@NonNull View container, int viewStubId, int viewId) {

    CommonIEmojiPanelView ret = container.findViewById(viewId);

    if (ret != null) {
      return ret;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      ret = (CommonIEmojiPanelView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_emoji_panel_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return ret;
  }

  @Override
  public int getEmojiPanelLayoutId() {
    // Must name the same layout that findEmojiPanelView inflates for the emoji panel.
    return R.layout.viewstub_meet_emoji_panel_view;
  }

  /**
   * Returns the id of the snackbar view; the layout it belongs with comes from
   * getSnackbarLayoutId.
   */
  @Override
  public int getSnackbarViewId() {
    return R.id.zm_snackbar_view;
  }

  @Override
  public int getSnackbarLayoutId() {
    return R.layout.zm_meet_snackbar_view;
  }

  /**
   * Finds the comments list by viewId, or inflates the meeting comment recycler layout from the
   * stub when the list is missing. Its failure warning names the method rather than the stub.
   */
  @Override
  @Nullable
  public MMCommentsRecyclerView findCommentsRecyclerView(@NonNull View container,
      int viewStubId, int viewId) {

    MMCommentsRecyclerView commentsRecyclerView = container.findViewById(viewId);

    if (commentsRecyclerView != null) {
      return commentsRecyclerView;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      commentsRecyclerView = (MMCommentsRecyclerView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_comment_recycler_view, container, viewId);
    } else {
      BundleFactory.logWarning("getMMCommentsRecyclerView fail to inflate");
    }

    return commentsRecyclerView;
  }

  /**
   * Returns null for any container and ids, so callers get no view from this method.
   */
  @Override
  public LinearLayout findFilesImprovementsView(@NonNull View container,
      int viewStubId, int viewId) {
    return null;
  }

  /**
   * Uses the same two-step lookup with the meeting connect-alert layout. The cast assumes
   * inflateViewStub returns an MMConnectAlertView; any other type throws ClassCastException.
   */
  @Override
  public MMConnectAlertView findConnectAlertView(@NonNull View container, int viewStubId, int viewId) {
    MMConnectAlertView ret = container.findViewById(viewId);
    if (ret != null) {
      return ret;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      ret = (MMConnectAlertView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_connect_alert_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return ret;
  }

  /**
   * Looks up viewId, then inflates the meeting presence-state layout through a stub that has a
   * parent. When neither works, it logs a warning and returns null.
   */
  @Override
  @Nullable
  public PresenceStateView findPresenceStateView(@NonNull View container, int viewStubId, int viewId) {

    PresenceStateView ret = container.findViewById(viewId);

    if (ret != null) {
      return ret;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      ret = (PresenceStateView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_presence_state_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return ret;
  }

  /**
   * Returns the threads list already under viewId, or inflates it from the stub with the meeting
   * threads recycler layout. After inflation, a second call takes the early return.
   */
  @Override
  @Nullable
  public MMThreadsRecyclerView findThreadsRecyclerView(@NonNull View container,
      int viewStubId, int viewId) {

    MMThreadsRecyclerView ret = container.findViewById(viewId);

    if (ret != null) {
      return ret;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      ret = (MMThreadsRecyclerView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_threads_recycler_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return ret;
  }

  /**
   * Uses the same pattern for the voice recording view, with the meeting voice record layout.
   */
  @Override
  @Nullable
  public VoiceRecordView2 findVoiceRecordView(@NonNull View container,
      int viewStubId, int viewId) {
    VoiceRecordView2 voiceRecordView2 = container.findViewById(viewId);
    if (voiceRecordView2 != null) {
      return voiceRecordView2;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      voiceRecordView2 = (VoiceRecordView2) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_voice_record_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return voiceRecordView2;
  }

  /**
   * When no view has viewId yet, this inflates viewstub_meet_voice_record_talk_view, a different
   * layout from the one findVoiceRecordView uses.
   */
  @Override
  @Nullable
  public VoiceTalkRecordView findVoiceTalkRecordView(@NonNull View container,
      int viewStubId, int viewId) {
    VoiceTalkRecordView view = container.findViewById(viewId);
    if (view != null) {
      return view;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      view = (VoiceTalkRecordView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_voice_record_talk_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return view;
  }

  /**
   * Finds the view or inflates it with the meeting voice talk layout. It returns null with a
   * warning when the stub cannot be inflated.
   */
  @Override
  @Nullable
  public VoiceTalkView findVoiceTalkView(@NonNull View container,
      int viewStubId, int viewId) {
    VoiceTalkView view = container.findViewById(viewId);
    if (view != null) {
      return view;
    }

    ViewStub viewStub = container.findViewById(viewStubId);

    if (UiUtils.hasParentView(viewStub)) {
      view = (VoiceTalkView) FileHelper.inflateViewStub(viewStub,
          R.layout.viewstub_meet_voice_talk_view, container, viewId);
    } else {
      BundleFactory.logWarning("viewStub has no inflated id");
    }

    return view;
  }

  /**
   * Each create method builds a new view on every call. The file send and receive views are
   * meeting subclasses of the shared types.
   */
  @Override
  public MessageFileSendView createFileSendView(Context context) {
    return new ZmMeetMessageFileSendView(context);
  }

  @Override
  public MessageFileReceiveView createFileReceiveView(Context context) {
    return new ZmMeetMessageFileReceiveView(context);
  }

  /**
   * The send and receive views for unsupported PMC messages are meeting subclasses as well.
   */
  @Override
  public MessagePMCUnSupportReceiveView createPMCUnSupportReceiveView(Context context) {
    return new ZmMeetMessagePMCUnSupportReceiveView(context);
  }

  @Override
  public MessagePMCUnSupportSendView createPMCUnSupportSendView(Context context) {
    return new ZmMeetMessagePMCUnSupportSendView(context);
  }

  @Override
  public MessageTemplateView createTemplateView(Context context) {
    return new ZmMeetMessageTemplateView(context);
  }

  /**
   * Unlike the methods around it, this returns the shared ZMSimpleEmojiTextView type, not a
   * meeting subclass.
   */
  @Override
  public ZMSimpleEmojiTextView createSimpleEmojiTextView(Context context) {
    return new ZMSimpleEmojiTextView(context);
  }

  /**
   * Passes the caller's chatNavContext to the view instead of this factory, so the view gets
   * whatever context the caller supplies.
   */
  @Override
  public ChatReceiveMessageView createMessageView(Context context,
      ChatNavContext chatNavContext) {
    return new ZmMeetChatReceiveMessageView(context, chatNavContext);
  }

  @Override
  public ChatSendMessageView createSentMessageView(Context context,
      ChatNavContext chatNavContext) {
    return new ZmMeetChatSendMessageView(context, chatNavContext);
  }

  /**
   * Forwards all four arguments unchanged to the meeting file card view.
   */
  @Override
  public FileCardMetaInfoView createFileCardView(Context context,
      MessengerInstance messengerInstance, NavContext navContext, AbsMessageView msgPanelView) {
    return new ZmMeetFileCardMetaInfoView(context, messengerInstance, navContext, msgPanelView);
  }

  /**
   * Because the constructor is private, getInstance here returns this same factory. The text and
   * multi-part item views are base classes, given the meeting messenger and this factory.
   */
  @Override
  public MessageReceiveItemView createTextReceiveView(Context context) {
    return new MessageReceiveItemView(context, MeetingMessenger.getInstance(), MeetingMessageViewFactory.getInstance());
  }

  @Override
  public MessageSendItemView createTextSendView(Context context) {
    return new MessageSendItemView(context, MeetingMessenger.getInstance(), MeetingMessageViewFactory.getInstance());
  }

  @Override
  public MessageReceiveContentView createMultipleReceiveView(Context context) {
    return new MessageReceiveContentView(context, MeetingMessenger.getInstance(),
        MeetingMessageViewFactory.getInstance());
  }

  @Override
  public MessageSendContentView createMultipleSendView(Context context) {
    return new MessageSendContentView(context, MeetingMessenger.getInstance(),
        MeetingMessageViewFactory.getInstance());
  }
}
