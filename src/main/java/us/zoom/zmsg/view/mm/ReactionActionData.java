package us.zoom.zmsg.view.mm;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;

/**
 * What a message's reaction bar reports with an action: the view tapped, the message, the
 * reaction label's reaction and whether the user has given it (selected), and for a chat app
 * shortcut the app tapped or the apps of the "more" shortcuts.
 */
public class ReactionActionData implements MessageItemBase {

    private final View view;
    private final MessageItem messageItem;
    @Nullable
    private final MessageSegment segment;
    private final boolean selected;
    @Nullable
    private final ChatAppInfo chatAppInfo;
    @Nullable
    private final List<ChatAppInfo> chatAppInfos;

    /** A reaction label's action: the label, its message and reaction, and whether it is the user's. */
    public ReactionActionData(View view, MessageItem messageItem, @Nullable MessageSegment segment, boolean selected) {
        this(view, messageItem, segment, selected, null, null);
    }

    public ReactionActionData(View view, MessageItem messageItem, @Nullable MessageSegment segment, boolean selected,
            @Nullable ChatAppInfo chatAppInfo, @Nullable List<ChatAppInfo> chatAppInfos) {
        this.view = view;
        this.messageItem = messageItem;
        this.segment = segment;
        this.selected = selected;
        this.chatAppInfo = chatAppInfo;
        this.chatAppInfos = chatAppInfos;
    }

    public View getView() {
        return view;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    @Nullable
    public MessageSegment getSegment() {
        return segment;
    }

    public boolean isSelected() {
        return selected;
    }

    @Nullable
    public ChatAppInfo getChatAppInfo() {
        return chatAppInfo;
    }

    @Nullable
    public List<ChatAppInfo> getChatAppInfos() {
        return chatAppInfos;
    }
}
