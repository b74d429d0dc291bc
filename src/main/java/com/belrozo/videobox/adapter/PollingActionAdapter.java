package com.belrozo.videobox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.entity.PollingActionItem;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.databinding.ZmPollingMoreActionItemBinding;

/**
 * The rows of the polling more-actions sheet: each action's title, with its check box when it is a
 * switch. A tap flips a switch and tells the item's listener; an unavailable item is dimmed and can't
 * be tapped.
 */
public class PollingActionAdapter<T extends PollingActionItem> extends BaseRecyclerAdapter<T> {

    public PollingActionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(ZmPollingMoreActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        ZmPollingMoreActionItemBinding binding = ZmPollingMoreActionItemBinding.bind(holder.itemView);
        binding.actionName.setText(item.getTitle());
        binding.actionChecker.setVisibility(item.isCheckable() ? View.VISIBLE : View.GONE);
        binding.actionChecker.setChecked(item.isChecked());
        binding.actionChecker.setClickable(false);
        binding.divider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setEnabled(!item.isShowAsUnavailable());
        holder.itemView.setAlpha(item.isShowAsUnavailable() ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            if (item.isCheckable()) {
                item.setChecked(!item.isChecked());
                binding.actionChecker.setChecked(item.isChecked());
            }
            item.getListener().onActionSelected(item);
        });
    }
}
