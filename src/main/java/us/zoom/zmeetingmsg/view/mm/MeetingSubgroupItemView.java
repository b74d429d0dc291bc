package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One chat of the meeting chat's row of chats (the main chat or a sub chat group), as
 * MeetingSubgroupRecyclerView lists them: a tap picks its group.
 */
public class MeetingSubgroupItemView extends TextView {

    @Nullable
    private String groupId;
    @Nullable
    private SubgroupListener listener;

    public MeetingSubgroupItemView(@NonNull Context context) {
        super(context);
    }

    public MeetingSubgroupItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The group the row shows and who hears that it was picked. */
    public void setSubgroup(@Nullable String groupId, @Nullable SubgroupListener listener) {
        this.groupId = groupId;
        this.listener = listener;
    }

    /** A tap on the row: its group is picked, marked in the list. */
    public static void onSubgroupItemClick(MeetingSubgroupItemView itemView, View view) {
        if (itemView.listener != null && itemView.groupId != null) {
            itemView.listener.onClickSubgroup(itemView.groupId, true, false);
        }
    }
}
