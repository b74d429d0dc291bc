package us.zoom.zimmsg.chatlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleSlimView;

/**
 * Holder of a chat list row (zm_mm_chat_session_list_item, or the new sidebar row that adds the two swipe
 * actions leftIcon and rightIcon). A view the row's layout lacks stays null.
 */
public class MMChatListItemView extends BaseRecyclerAdapter.BaseViewHolder {
    @Nullable
    public final ZmSessionBriefInfoTitleSlimView title;
    @Nullable
    public final TextView txtMessage;
    @Nullable
    public final TextView txtTime;
    @Nullable
    public final TextView txtAt;
    @Nullable
    public final View unreadBubble;
    @Nullable
    public final View imgBell;
    @Nullable
    public final View leftIcon;
    @Nullable
    public final View rightIcon;

    public MMChatListItemView(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.sessionListItemTitleView);
        txtMessage = itemView.findViewById(R.id.txtMessage);
        txtTime = itemView.findViewById(R.id.txtTime);
        txtAt = itemView.findViewById(R.id.txtAt);
        unreadBubble = itemView.findViewById(R.id.unreadBubble);
        imgBell = itemView.findViewById(R.id.imgBell);
        leftIcon = itemView.findViewById(R.id.leftIcon);
        rightIcon = itemView.findViewById(R.id.rightIcon);
    }
}
