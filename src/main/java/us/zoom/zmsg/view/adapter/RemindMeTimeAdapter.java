/*
 * Lists reminder time choices, one text row per RemindMeTimeItem, with one click listener shared
 * by all rows. Each row's layout is tagged with its adapter position, so the listener can look the
 * reminder up through getItem.
 */
package us.zoom.zmsg.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import us.zoom.videomeetings.databinding.ZmRemindMeTimeItemBinding;
import us.zoom.zmsg.model.RemindMeTimeItem;

public final class RemindMeTimeAdapter extends RecyclerView.Adapter<RemindMeTimeAdapter.RemindMeTimeViewHolder> {
    public static final int DEFAULT_SPAN_COUNT = 8;
    private ArrayList<RemindMeTimeItem> reminders;
    private final View.OnClickListener clickListener;

    public RemindMeTimeAdapter(ArrayList<RemindMeTimeItem> reminders, View.OnClickListener clickListener) {
        this.reminders = reminders;
        this.clickListener = clickListener;
    }

    /**
     * Throws for an out-of-range position, as ArrayList.get does.
     */
    public final RemindMeTimeItem getItem(int position) {
        return this.reminders.get(position);
    }

    /**
     * Swaps the list without notifying, so rows on screen change only after the caller triggers a
     * notify.
     */
    public final void setReminders(ArrayList<RemindMeTimeItem> reminders) {
        this.reminders = reminders;
    }

    public final ArrayList<RemindMeTimeItem> getReminders() {
        return this.reminders;
    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }

    @Override
    public void onBindViewHolder(RemindMeTimeViewHolder holder, int position) {
        holder.bind(position, this.reminders.get(position));
    }

    @Override
    public RemindMeTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View binding inflates the row with attachToRoot false, because RecyclerView attaches it.
        ZmRemindMeTimeItemBinding binding = ZmRemindMeTimeItemBinding.inflate(inflater, parent, false);
        return new RemindMeTimeViewHolder(binding);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final class RemindMeTimeViewHolder extends RecyclerView.ViewHolder {
        private final ZmRemindMeTimeItemBinding binding;

        public RemindMeTimeViewHolder(ZmRemindMeTimeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(int position, RemindMeTimeItem reminder) {
            this.binding.remindMeTimeText.setText(reminder.getTimeText());
            // The tag is the position at bind time; if the list changes without a rebind, a tap
            // can resolve to a different reminder.
            this.binding.remindMeTimeLayout.setTag(position);
            this.binding.remindMeTimeLayout.setOnClickListener(RemindMeTimeAdapter.this.getClickListener());
        }
    }
}
