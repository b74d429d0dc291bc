package com.belrozo.videobox.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ChatReceiverStore;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.prism.utils.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The classic meeting chat screen: the conference's messages, the receiver picker and the input.
 * Subclasses decide, by the meeting's kind, who may send what to whom.
 */
public abstract class ConfChatFragment extends ZMFragment {

  protected TextView titleText;
  protected ListView messageList;
  protected View chatDisabledPanel;
  protected TextView chatDisabledText;
  protected View receiverPanel;
  protected TextView receiverText;
  protected View inputPanel;
  protected EditText inputText;
  protected View sendButton;
  protected TextView chatTipText;

  /** Who the next message goes to; null until one is chosen. */
  protected ConfChatAttendeeItem currentReceiver;
  /** A receiver change is waiting for the screen to show it. */
  protected boolean receiverChangePending;

  private final List<ChatMessageItem> messages = new ArrayList<>();
  private ArrayAdapter<ChatMessageItem> messageAdapter;

  private final SDKChatEventSinkHandler.ISDKChatEventListener chatListener =
      new SDKChatEventSinkHandler.SimpleSDKChatEventListener() {
        @Override
        public void indicateMessageReceived(String msgId) {
          refreshMessages();
        }
      };

  public abstract void refreshAttendeeState();

  public abstract boolean isAttendee();

  /** The meeting chat page has no message search; a page that offers one says so. */
  public boolean isMessageSearchEnabled() {
    return false;
  }

  public abstract void updateChatInputState();

  public abstract void refreshChatInput();

  public abstract void onReceiverChanged(boolean resetPending);

  /** In the waiting room the title says so; elsewhere it names the chat. */
  public void updateSilentModeHint() {
    if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
      if (titleText != null) {
        titleText.setText(R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183);
      }
    } else {
      updateTitleText();
    }
  }

  /** The receiver to answer a tapped message, or null when none can be chosen. */
  public abstract ConfChatAttendeeItem getMessageTarget(ChatMessageItem chatItem);

  public abstract boolean canSendChatMessage();

  public abstract void onUsersJoined(List<UserEventData> list);

  public abstract void sendChatMessage();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    Object item = args == null ? null : args.getSerializable("EXTRA_CHAT_ITEM");
    if (item instanceof ConfChatAttendeeItem) {
      currentReceiver = (ConfChatAttendeeItem) item;
    } else {
      currentReceiver = ChatReceiverStore.getInstance().getReceiver();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_conf_chat, container, false);
    titleText = view.findViewById(R.id.txtChatTitle);
    messageList = view.findViewById(R.id.chatMessageList);
    chatDisabledPanel = view.findViewById(R.id.panelChatDisabled);
    chatDisabledText = view.findViewById(R.id.txtChatDisabled);
    chatTipText = view.findViewById(R.id.txtChatTip);
    receiverPanel = view.findViewById(R.id.panelChatReceiver);
    receiverText = view.findViewById(R.id.txtChatReceiver);
    inputPanel = view.findViewById(R.id.panelChatInput);
    inputText = view.findViewById(R.id.edtChatMessage);
    sendButton = view.findViewById(R.id.btnChatSend);
    updateTitleText();
    messageAdapter = new ArrayAdapter<ChatMessageItem>(inflater.getContext(),
        android.R.layout.simple_list_item_1, messages) {
      @NonNull
      @Override
      public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getMessageText(getItem(position).getMessage()));
        return row;
      }
    };
    messageList.setAdapter(messageAdapter);
    messageList.setOnItemClickListener((parent, v, position, id) -> {
      ConfChatAttendeeItem target = getMessageTarget(messages.get(position));
      if (target != null) {
        currentReceiver = target;
        onReceiverChanged(true);
      }
    });
    sendButton.setOnClickListener(v -> sendChatMessage());
    receiverPanel.setOnClickListener(v -> showReceiverChooser());
    view.findViewById(R.id.btnChatBack).setOnClickListener(v -> {
      if (getActivity() != null) {
        getActivity().finish();
      }
    });
    inputText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        refreshInputArea();
      }
    });
    return view;
  }

  /** Sets the title for the kind of meeting whose chat this is. */
  public void updateTitleText() {
    if (titleText != null) {
      titleText.setText(R.string.zm_title_meeting_chat_419060);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    SDKChatEventSinkHandler.getInstance().addListener(chatListener);
    refreshAttendeeState();
    updateSilentModeHint();
    refreshChatInput();
    onReceiverChanged(true);
    refreshMessages();
  }

  @Override
  public void onPause() {
    SDKChatEventSinkHandler.getInstance().removeListener(chatListener);
    super.onPause();
  }

  /** Reads the conference's messages again, oldest first, and scrolls to the newest. */
  public void refreshMessages() {
    messages.clear();
    for (String messageId : ZoomMeetingSDKChatHelper.getInstance().getAllChatMessageIds()) {
      messages.add(new ChatMessageItem(new ConfChatMessage(messageId)));
    }
    if (messageAdapter != null) {
      messageAdapter.notifyDataSetChanged();
      messageList.setSelection(messages.size() - 1);
    }
  }

  /** A row's text: "sender to receiver: text"; the receiver is left out for a message to everyone. */
  private String getMessageText(ConfChatMessage message) {
    String sender = message.isSelfSend() ? getString(R.string.zm_lbl_chat_me) : message.getSenderDisplayName();
    String receiver = message.getReceiverID() == 0 ? ""
        : " " + getString(R.string.zm_lbl_chat_to, message.getReceiverDisplayName());
    return sender + receiver + ": " + message.getContent();
  }

  /**
   * Sends the text to the receiver as the message type says, then shows it in the list. Returns
   * whether the conference took the message.
   */
  public boolean sendMessage(long receiverId, String text, int msgType) {
    boolean sent = ZmChatMultiInstHelper.getInstance().sendChatMessage(receiverId, text, msgType);
    if (sent) {
      refreshMessages();
    }
    return sent;
  }

  /** The send button works only while there is text to send. */
  public void refreshInputArea() {
    if (sendButton != null && inputText != null) {
      sendButton.setEnabled(!TextUtils.isEmpty(inputText.getText().toString().trim()));
    }
  }

  /** The hint says who the text will go to. */
  public String getInputHint() {
    if (currentReceiver == null) {
      return getString(R.string.zm_hint_chat_input);
    }
    return getString(R.string.zm_hint_chat_input_to, currentReceiver.name);
  }

  /** With input off, the typed text and the tip go away. */
  public void onChatInputDisabled() {
    if (inputText != null) {
      inputText.setText("");
    }
    dismissChatTips();
  }

  /** Closes the keyboard that typing in the input opened. */
  public void hideKeyboard() {
    if (inputText != null) {
      KeyboardUtils.hideKeyboard(inputText);
    }
  }

  /** Whether the name is a group receiver's: everyone (with or without breakout rooms), or hosts and panelists. */
  public boolean isGroupItemName(String name) {
    return name != null && (name.equals(getString(R.string.zm_mi_everyone_122046))
        || name.equals(getString(R.string.zm_mi_everyone_chat_gr_267913))
        || name.equals(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
  }

  /**
   * Whether the receiver is one user rather than a group: the groups take node ids 0 (everyone),
   * 1 (hosts and panelists), 2 (the waiting room) and 3 (everyone with breakout rooms).
   */
  public boolean isSingleUserItem(ConfChatAttendeeItem item) {
    return item != null && item.nodeID > 3;
  }

  /** The meeting instance this chat is in, as the meeting component names it. */
  public ConfInstInfo getConfInstInfo() {
    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting()
        .newConfInstInfo(ZmChatMultiInstHelper.getInstance().getConfInstType(), 65535);
  }

  public void dismissChatTips() {
    if (chatTipText != null) {
      chatTipText.setVisibility(View.GONE);
    }
  }

  public void showNoPrivilegeTip() {
    if (chatTipText != null) {
      chatTipText.setText(R.string.zm_msg_chat_no_privilege);
      chatTipText.setVisibility(View.VISIBLE);
    }
  }

  /** The receiver picker opens only when private chat leaves more than one receiver to choose. */
  public void updateReceiverSelector() {
    if (receiverPanel != null) {
      receiverPanel.setClickable(!ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()
          && getReceiverChoices().size() > 1);
    }
  }

  /** The first host or co-host other than this user: whom an attendee limited to hosts writes to. */
  @Nullable
  public CmmUser getDefaultReceiverUser() {
    CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
    for (CmmUser user : getConfInst().getAllUsers()) {
      if (user.isHostCoHost() && (myself == null || user.getNodeId() != myself.getNodeId())) {
        return user;
      }
    }
    return null;
  }

  /** The default receiver: a host or co-host when there is one, else everyone. */
  public void selectDefaultReceiver() {
    CmmUser user = getDefaultReceiverUser();
    if (user != null) {
      currentReceiver = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(),
          user.getUserGUID(), -1);
    } else {
      currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0,
          null, -1);
    }
  }

  /**
   * Why the receiver can't be written to: 0 nothing stops it, 4 the data loss prevention policy
   * has turned chat off.
   */
  public int getChatRestriction(@Nullable ConfChatAttendeeItem receiver) {
    if (receiver != null && ZmChatMultiInstHelper.getInstance().isChatDlpEnable()
        && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp()) {
      return 4;
    }
    return 0;
  }

  /** Only hosts, co-hosts and moderators write to users in the waiting room, and only when allowed. */
  public boolean canChatWithWaitingRoomUser(String name) {
    return ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()
        && ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled();
  }

  /** New users joined: the receivers they add are offered. */
  public void onUsersJoinedIncremental(List<UserEventData> list) {
    refreshUserList();
  }

  /** A private receiver who has left gives way to everyone. */
  public void refreshUserList() {
    if (currentReceiver != null && currentReceiver.role != -1
        && ZmChatMultiInstHelper.getInstance().getUserById(currentReceiver.nodeID) == null) {
      currentReceiver = null;
    }
    onReceiverChanged(false);
  }

  private IConfInst getConfInst() {
    return ConfInstMgr.getInstance().getConfInst(ZmChatMultiInstHelper.getInstance().getConfInstType());
  }

  /** Everyone, then each other user of the conference. */
  private List<ConfChatAttendeeItem> getReceiverChoices() {
    List<ConfChatAttendeeItem> choices = new ArrayList<>();
    choices.add(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1));
    CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
    for (CmmUser user : getConfInst().getAllUsers()) {
      if (myself == null || user.getNodeId() != myself.getNodeId()) {
        choices.add(new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(),
            user.getUserGUID(), 1));
      }
    }
    return choices;
  }

  private void showReceiverChooser() {
    if (getActivity() == null) {
      return;
    }
    final List<ConfChatAttendeeItem> choices = getReceiverChoices();
    String[] names = new String[choices.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = choices.get(i).name;
    }
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.zm_webinar_txt_send_to)
        .setItems(names, (dialog, which) -> {
          currentReceiver = choices.get(which);
          receiverChangePending = true;
          onReceiverChanged(true);
        })
        .show();
  }
}
