package com.belrozo.videobox.auto;

import com.belrozo.zauto.api.IAutoChatCallback;

/** The meeting chat's side of the older car-mode controller (see AutoMeetingController.getChatCallback). */
public class ChatEventCallback implements IAutoChatCallback {
}
