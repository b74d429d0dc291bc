package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * A notice that the leave panel's state changed (the leave tip is shown again with it); it carries
 * nothing else.
 */
public class ChatMessage {
}
