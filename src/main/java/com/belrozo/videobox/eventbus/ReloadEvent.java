package com.belrozo.videobox.eventbus;

/**
 * Posted when the user picks Reload in a chat app message's menu: the chat app views showing it
 * load their content again.
 */
public class ReloadEvent {
}
