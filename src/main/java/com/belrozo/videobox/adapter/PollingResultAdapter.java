package com.belrozo.videobox.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.UiUtils;

/**
 * The rows of a poll's results, one line each (a question, or an answer with how many chose it).
 * Rows keep their place by position; with an accessibility service on, each row takes the focus on
 * its own so that it is read out.
 */
public class PollingResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ROW_PADDING_DP = 12;

    private final List<CharSequence> data = new ArrayList<>();
    private final boolean isAccessibilityEnabled;

    public PollingResultAdapter(List<CharSequence> data, boolean isAccessibilityEnabled) {
        this.data.addAll(data);
        this.isAccessibilityEnabled = isAccessibilityEnabled;
    }

    public void setNewData(List<CharSequence> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = UiUtils.dpToPx(ROW_PADDING_DP);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        if (isAccessibilityEnabled) {
            row.setFocusable(true);
            row.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }
}
