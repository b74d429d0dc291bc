package us.zoom.zmsg.fragment;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;

/**
 * What a thread opens with besides its message: the reply text to put in its input, and the chat
 * app picked from the message's menu, if any.
 */
public class ThreadOpenParams {

    public String defaultReply;
    public ChatAppInfo chatAppInfo;

    public ThreadOpenParams() {
    }

    public ThreadOpenParams(String defaultReply, ChatAppInfo chatAppInfo) {
        this.defaultReply = defaultReply;
        this.chatAppInfo = chatAppInfo;
    }
}
