package us.zoom.common;

/** The meeting chat's last chosen receiver, kept while the chat screen is closed. */
public class ChatReceiverStore {

  private static final ChatReceiverStore instance = new ChatReceiverStore();

  private ConfChatAttendeeItem receiver;

  public static ChatReceiverStore getInstance() {
    return instance;
  }

  public synchronized ConfChatAttendeeItem getReceiver() {
    return receiver;
  }

  public synchronized void setReceiver(ConfChatAttendeeItem receiver) {
    this.receiver = receiver;
  }
}
