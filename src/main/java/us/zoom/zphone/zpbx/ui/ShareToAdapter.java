package us.zoom.zphone.zpbx.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.videomeetings.databinding.ZmItemPbxHistoryCoverSummaryShareHistoryBinding;
import us.zoom.zphone.zpbx.ShareRecipient;

/** The rows of a call summary's share history: one recipient each. */
public class ShareToAdapter extends RecyclerView.Adapter<PbxShareHistoryViewHolder> {
    @NonNull
    private final List<ShareRecipient> recipients;

    public ShareToAdapter(@NonNull List<ShareRecipient> recipients) {
        this.recipients = recipients;
    }

    @NonNull
    @Override
    public PbxShareHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PbxShareHistoryViewHolder(ZmItemPbxHistoryCoverSummaryShareHistoryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PbxShareHistoryViewHolder holder, int position) {
        holder.bind(recipients.get(position));
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }
}
