/*
 * Stand-in for the native client engine's new chat message (JNI; the engine can't be had): what
 * the chat controller hands the chat helper to send.
 */
package us.zoom.internal.jni.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ZMBNewChatContext {

    public String content;
    /** The receiving user's id; 0 sends to everyone the message type names. */
    public long receiver;
    /** The native chat message type, as SDKTypeConverter gives it. */
    public int chatMessageType;
    /** The thread a comment belongs to; null or empty for a new message. */
    public String threadId;
    /** The style ranges by the style's ordinal. */
    public HashMap<Integer, ArrayList<StyleOffset>> styleOffsetMap;
}
