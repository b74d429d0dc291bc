/*
 * Shows a list of ActionItem rows in a RecyclerView inside a bottom-sheet dialog fragment.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands the item and its position
 * to the holder. The holder sets the text, shows either a next arrow or a selected mark, and
 * builds an accessibility description from the fragment's strings using the row's position and the
 * list size. Tapping a row runs the item's action with the fragment, then dismisses the fragment.
 */
package us.zoom.zmsg.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmAbsActionItemBinding;
import us.zoom.zmsg.model.ActionItem;

public final class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.ActionItemViewHolder> {
    public static final int GONE_VISIBILITY = 8;
    private final ZMPrismBottomSheetDialogFragment dialogFragment;
    private final List<ActionItem> items;

    public final class ActionItemViewHolder extends RecyclerView.ViewHolder {
        private final ZmAbsActionItemBinding binding;

        public ActionItemViewHolder(ZmAbsActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void handleClick(ActionItem item, ActionItemAdapter adapter, View view) {
            onItemClicked(item, adapter, view);
        }

        private static void onItemClicked(ActionItem item, ActionItemAdapter adapter, View view) {
            // The action gets the fragment before dismiss runs, so any tap both acts and then
            // closes the sheet.
            item.performAction(adapter.getDialogFragment());
            adapter.getDialogFragment().dismiss();
        }

        public final void bind(ActionItem item, int position) {
            this.binding.tvItem.setText(item.getText());
            View nextArrow = this.binding.ivNextArrow;
            // The arrow shows only for items that open a further step.
            nextArrow.setVisibility(item.hasNextArrow() ? View.VISIBLE : View.GONE);
            // Arrow items never show the selected mark, even when isSelected is true.
            if (item.hasNextArrow()) {
                this.binding.ivSelectedLanguage.setVisibility(View.GONE);
                // The button label is nested inside the unselected-item template, and the position
                // is 1-based: for row 0 of 3 items the arguments are 1 and 3.
                this.binding.tvItem.setContentDescription(ActionItemAdapter.this.getDialogFragment().getString(R.string.zm_accessibility_multi_share_unselected_item_705928, ActionItemAdapter.this.getDialogFragment().getString(R.string.zm_accessibility_button_99142, item.getText()), Integer.valueOf(position + 1), Integer.valueOf(ActionItemAdapter.this.items.size())));
            } else {
                View selectedLanguage = this.binding.ivSelectedLanguage;
                selectedLanguage.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                if (item.isSelected()) {
                    this.binding.tvItem.setContentDescription(ActionItemAdapter.this.getDialogFragment().getString(R.string.zm_accessibility_multi_share_selected_item_705928, item.getText(), Integer.valueOf(position + 1), Integer.valueOf(ActionItemAdapter.this.items.size())));
                } else {
                    this.binding.tvItem.setContentDescription(ActionItemAdapter.this.getDialogFragment().getString(R.string.zm_accessibility_multi_share_unselected_item_705928, item.getText(), Integer.valueOf(position + 1), Integer.valueOf(ActionItemAdapter.this.items.size())));
                }
            }
            // The listener is reset on every bind because holders are recycled, so it always
            // captures the item currently shown.
            this.binding.rootView.setOnClickListener(v -> handleClick(item, ActionItemAdapter.this, v));
        }
    }

    @SuppressWarnings("unchecked")
    public ActionItemAdapter(List<? extends ActionItem> items, ZMPrismBottomSheetDialogFragment dialogFragment) {
        // Only the reference is stored, so getItemCount and binding always read the caller's list
        // as it is at that moment.
        this.items = (List<ActionItem>) items;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ZMPrismBottomSheetDialogFragment getDialogFragment() {
        return this.dialogFragment;
    }

    @Override
    public void onBindViewHolder(ActionItemViewHolder holder, int position) {
        holder.bind(this.items.get(position), position);
    }

    @Override
    public ActionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        ZmAbsActionItemBinding inflate = ZmAbsActionItemBinding.inflate(from, parent, false);
        return new ActionItemViewHolder(inflate);
    }
}
