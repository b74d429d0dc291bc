package com.belrozo.videobox.view;

import com.belrozo.videobox.confapp.ConfChatMessage;

/** One row of the meeting chat list: a message the conference holds. */
public class ChatMessageItem {

  private final ConfChatMessage message;

  public ChatMessageItem(ConfChatMessage message) {
    this.message = message;
  }

  public ConfChatMessage getMessage() {
    return message;
  }
}
