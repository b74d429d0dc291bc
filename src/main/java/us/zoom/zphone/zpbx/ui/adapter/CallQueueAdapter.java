/*
 * Lists call queue configs, each with a checkbox for receiving calls from that queue. Tapping a
 * row flips its check, shows the opt-out code only while it is unchecked, and reports the queue id
 * and the new state to an OptClickListener. The adapter keeps its own list: setConfigs copies
 * entries into it, and updateConfigs swaps in entries with the same queue id. optEnabled sets
 * whether every row's option area is enabled.
 */
package us.zoom.zphone.zpbx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public class CallQueueAdapter extends RecyclerView.Adapter<CallQueueAdapter.CallQueueViewHolder> {
    /**
     * Owned by the adapter. setConfigs copies entries in rather than keeping the caller's list.
     */
    private List<PhoneProtos.CmmPBXCallQueueConfig> configs = new ArrayList<>();
    private OptClickListener optClickListener;
    /**
     * Applied to each row's option area at bind. setOptEnabled rebinds all rows.
     */
    boolean optEnabled = true;

    static class CallQueueViewHolder extends RecyclerView.ViewHolder {
        public TextView callQueueNameText;
        public ZMCheckedTextView checkBox;
        public View optionView;
        public TextView outCallQueueCodeText;

        public CallQueueViewHolder(View itemView) {
            super(itemView);
            this.callQueueNameText = (TextView) itemView.findViewById(R.id.callQueueName);
            this.checkBox = (ZMCheckedTextView) itemView.findViewById(R.id.chkReceiveCallsFromSpecificCallQueue);
            this.optionView = itemView.findViewById(R.id.optionView);
            this.outCallQueueCodeText = (TextView) itemView.findViewById(R.id.optOutReason);
        }
    }

    public interface OptClickListener {
        void onOptClick(String str, boolean z);
    }

    public void setOnOptClickListener(OptClickListener listener) {
        this.optClickListener = listener;
    }

    public PhoneProtos.CmmPBXCallQueueConfig findConfigByQueueId(String id) {
        if (this.configs.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.configs.size(); i++) {
            // Returns the first config whose queue id equals id. id is dereferenced, so it must be
            // non-null once the list has entries.
            if (id.equals(this.configs.get(i).getUserCallQueueId())) {
                return this.configs.get(i);
            }
        }
        return null;
    }

    public void setOptEnabled(boolean optEnabled) {
        this.optEnabled = optEnabled;
        notifyDataSetChanged();
    }

    public void setConfigs(List<PhoneProtos.CmmPBXCallQueueConfig> configList) {
        // Clearing first means a null or empty list leaves the adapter empty.
        this.configs.clear();
        if (configList != null && !configList.isEmpty()) {
            this.configs.addAll(configList);
        }
        notifyDataSetChanged();
    }

    public void clearConfigs() {
        // Does not notify, so rows already shown stay until the next refresh.
        this.configs.clear();
    }

    // Replaces stored configs that have the same call queue id; does not notify the adapter
    public void updateConfigs(List<PhoneProtos.CmmPBXCallQueueConfig> configList) {
        if (configList != null && !configList.isEmpty()) {
            // Every stored entry with the incoming queue id is replaced in place. Incoming configs
            // with no match are dropped, not appended.
            for (PhoneProtos.CmmPBXCallQueueConfig configItem : configList) {
                for (int k = 0; k < this.configs.size(); k++) {
                    if (configItem.getUserCallQueueId().equals(this.configs.get(k).getUserCallQueueId())) {
                        this.configs.set(k, configItem);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.configs.size();
    }

    @Override
    public void onBindViewHolder(final CallQueueViewHolder holder, final int position) {
        // Guards against an empty list so nothing is read.
        if (!this.configs.isEmpty()) {
            holder.callQueueNameText.setText(this.configs.get(position).getCallQueueName());
            holder.checkBox.setChecked(this.configs.get(position).getEnable());
            holder.optionView.setEnabled(this.optEnabled);
            holder.outCallQueueCodeText.setText(this.configs.get(position).getOutCallQueueCode());
            // The opt-out code shows only while the queue is unchecked.
            holder.outCallQueueCodeText.setVisibility(holder.checkBox.isChecked() ? View.GONE : View.VISIBLE);
            // The handler captures the position of this bind.
            holder.optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle happens only while the checkbox is enabled.
                    if (holder.checkBox.isEnabled()) {
                        ZMCheckedTextView checkBox = holder.checkBox;
                        // Only the view changes here; the stored config keeps getEnable(), which a
                        // later rebind shows again unless the configs are replaced.
                        checkBox.setChecked(!checkBox.isChecked());
                        holder.outCallQueueCodeText.setVisibility(holder.checkBox.isChecked() ? View.GONE : View.VISIBLE);
                        // A listener must be set through setOnOptClickListener before any tap; it
                        // is called without a null check.
                        optClickListener.onOptClick(configs.get(position).getUserCallQueueId(), holder.checkBox.isChecked());
                    }
                }
            });
        }
    }

    @Override
    public CallQueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallQueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_call_queue_opt, parent, false));
    }
}
