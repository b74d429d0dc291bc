package us.zoom.zimmsg.view.mm.contentfile;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.proto.SessionItemState;

/**
 * A row of a file's chat list (content_file_chat_list_item): the chat's title and the time of its
 * last activity.
 */
public class ContentFileChatViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    private final Context context;
    @Nullable
    private final TextView txtTitle;
    @Nullable
    private final TextView txtTime;

    public ContentFileChatViewHolder(@NonNull View itemView, @NonNull Context context) {
        super(itemView);
        this.context = context;
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtTime = itemView.findViewById(R.id.txtTime);
    }

    public void bind(@Nullable SessionItemState state) {
        if (state == null) {
            return;
        }
        if (txtTitle != null) {
            txtTitle.setText(state.getTitle());
        }
        if (txtTime != null) {
            long time = state.getTimeStamp();
            txtTime.setText(time > 0 ? DateUtils.getRelativeTimeSpanString(time) : "");
        }
        itemView.setContentDescription(state.getTitle());
    }
}
