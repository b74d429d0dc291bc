package us.zoom.zimmsg.chatlist.model;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.recyclerview.SectionItem;
import us.zoom.zimmsg.chatlist.MMChatListItemView;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The row bean of one chat list session: what the row shows of the item (avatar initials, last message or draft,
 * time, unread, mention and mute marks). The row is known by the session id.
 */
public class ChatListItemBeans implements SectionItem {
    @NonNull
    private final ChatListItem item;

    public ChatListItemBeans(@NonNull ChatListItem item) {
        this.item = item;
    }

    @NonNull
    public ChatListItem getItem() {
        return item;
    }

    /** The row's item, as the lists that observe it take it. */
    @NonNull
    public ChatListItem getModel() {
        return item;
    }

    @Override
    public Object getSectionItemKey() {
        return item.getSessionId();
    }

    public void bind(@NonNull MMChatListItemView view) {
        view.itemView.setContentDescription(item.getTitle());
        ZMSimpleEmojiTextView titleView = view.title != null ? view.title.createTitleView(NavigationRouter.getInstance()) : null;
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }
        if (view.avatar != null) {
            view.avatar.show(new AvatarView.ParamsBuilder(0, true).setName(item.getTitle(), item.getSessionId()));
        }
        if (view.preview != null) {
            view.preview.setText(item.hasDraft() && !TextUtils.isEmpty(item.getDraftText())
                    ? item.getDraftText() : item.getLastMessagePreview());
        }
        if (view.time != null) {
            long time = item.getTimeStamp();
            view.time.setText(time > 0 ? DateUtils.getRelativeTimeSpanString(time) : "");
        }
        boolean unread = item.getUnreadCount() > 0 || item.isMarkedUnread();
        if (view.unread != null) {
            view.unread.setVisibility(unread ? View.VISIBLE : View.GONE);
        }
        if (view.mention != null) {
            view.mention.setVisibility(item.hasMention() || item.getMentionCount() > 0 ? View.VISIBLE : View.GONE);
        }
        if (view.mute != null) {
            view.mute.setVisibility(item.isMuted() ? View.VISIBLE : View.GONE);
        }
    }
}
