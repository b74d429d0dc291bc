package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmRecordingTransTimelineBean;

/**
 * The lines of a recording's transcript, in the rows of the live transcript: the speakers' names
 * and the line's start time above the text, left out for a line whose names were cleared (it goes
 * on from the line before). The line playing now is highlighted and scrolled into view.
 */
public class TranscriptAdapter extends RecyclerView.Adapter<TranscriptAdapter.LineViewHolder> {

    private static final String SPEAKER_SEPARATOR = " & ";

    @NonNull
    private final Context mContext;
    @NonNull
    private final List<CmmRecordingTransTimelineBean> mLines;
    @NonNull
    private final RecyclerView mRecyclerView;
    private int mHighlightPosition = RecyclerView.NO_POSITION;

    public TranscriptAdapter(@NonNull Context context, @NonNull List<CmmRecordingTransTimelineBean> lines,
            @NonNull RecyclerView recyclerView) {
        mContext = context;
        mLines = lines;
        mRecyclerView = recyclerView;
    }

    /** Highlights the line at position (the one before it is no longer) and scrolls to it. */
    public void highlightPosition(int position) {
        if (position == mHighlightPosition || position < 0 || position >= mLines.size()) {
            return;
        }
        int previous = mHighlightPosition;
        mHighlightPosition = position;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        mRecyclerView.scrollToPosition(position);
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.zm_pbx_live_transcription_item, parent, false);
        return new LineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        CmmRecordingTransTimelineBean line = mLines.get(position);
        List<String> userNames = line.getUserNames();
        if (userNames.isEmpty()) {
            holder.header.setVisibility(View.GONE);
        } else {
            holder.header.setVisibility(View.VISIBLE);
            holder.userName.setText(TextUtils.join(SPEAKER_SEPARATOR, userNames));
            // Start times are in milliseconds; the time shows whole seconds.
            holder.time.setText(TimeFormatUtils.formatDuration(line.getStartTime() / 1000L));
        }
        holder.text.setText(line.getText());
        holder.text.setTextColor(mContext.getResources().getColor(
                position == mHighlightPosition ? R.color.zm_v1_blue_C900 : R.color.zm_v1_gray_2100));
    }

    @Override
    public int getItemCount() {
        return mLines.size();
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        final View header;
        final TextView userName;
        final TextView time;
        final TextView text;

        LineViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.gp_avatar_name);
            userName = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_time);
            text = itemView.findViewById(R.id.tv_transcription_msg);
        }
    }
}
