package us.zoom.zimmsg.chatlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleSlimView;

/**
 * Holder of a chat list row (zm_mm_chat_session_list_item, or the new sidebar row that adds the two swipe
 * actions leftIcon and rightIcon). A view the row's layout lacks stays null.
 */
public class MMChatListItemView extends BaseRecyclerAdapter.BaseViewHolder {
    @Nullable
    public final ZmSessionBriefInfoTitleSlimView title;
    @Nullable
    public final TextView subtitle;
    @Nullable
    public final AvatarView avatar;
    @Nullable
    public final TextView name;
    @Nullable
    public final TextView time;
    @Nullable
    public final AvatarView badge;
    @Nullable
    public final View mute;
    @Nullable
    public final View pin;
    @Nullable
    public final View draft;
    @Nullable
    public final TextView mention;
    @Nullable
    public final View unread;
    @Nullable
    public final TextView preview;
    @Nullable
    public final PresenceStateView status;
    @Nullable
    public final View typing;
    @Nullable
    public final View leftIcon;
    @Nullable
    public final View rightIcon;

    public MMChatListItemView(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.sessionListItemTitleView);
        subtitle = itemView.findViewById(R.id.txtSubtitle);
        avatar = itemView.findViewById(R.id.avatarView);
        name = itemView.findViewById(R.id.txtName);
        time = itemView.findViewById(R.id.txtTime);
        badge = itemView.findViewById(R.id.imgBuddyAvatar);
        mute = itemView.findViewById(R.id.imgBell);
        pin = itemView.findViewById(R.id.imgPin);
        draft = itemView.findViewById(R.id.imgDraft);
        mention = itemView.findViewById(R.id.txtAt);
        unread = itemView.findViewById(R.id.unreadBubble);
        preview = itemView.findViewById(R.id.txtMessage);
        status = itemView.findViewById(R.id.imgPresence);
        typing = itemView.findViewById(R.id.txtTyping);
        leftIcon = itemView.findViewById(R.id.leftIcon);
        rightIcon = itemView.findViewById(R.id.rightIcon);
    }
}
