package us.zoom.zphone.zpbx.ui.voicemail.prioritization;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

/**
 * Simple holder that exposes the topic name view for the adapter.
 */
public final class TopicViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public static final int MAX_LINES = 8;

    private TextView topicName;

    /**
     * A null itemView leaves topicName null, so getTopicName returns null and callers must check
     * it, as the adapter does.
     */
    public TopicViewHolder(@Nullable View itemView) {
        super(itemView);
        if (itemView != null) {
            topicName = itemView.findViewById(R.id.topicName);
            itemView.setClickable(true);
        }
    }

    /**
     * Returns the view displaying the topic text, or null if it was not found.
     */
    public final TextView getTopicName() {
        return topicName;
    }

    public final void setTopicName(TextView topicName) {
        this.topicName = topicName;
    }
}
