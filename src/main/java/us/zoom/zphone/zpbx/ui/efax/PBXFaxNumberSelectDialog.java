/*
 * Bottom sheet that lists selectable numbers and reports the one the user taps. The constructor
 * inflates the layout, connects a RecipientAdapter to the list and wraps the caller's listener, so
 * a tap first passes the chosen item to that listener and then dismisses the sheet.
 * RecipientAdapter binds each item's label, optional sub label, selection icon, divider and
 * enabled state. CollectionItemDelegate and the layout manager's accessibility delegate describe
 * the rows to accessibility services. The close button only dismisses.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager;
import us.zoom.videomeetings.databinding.ZmPbxFaxNumberSelectBottomSheetBinding;
import us.zoom.videomeetings.databinding.ZmPbxFaxNumberSelectListItemBinding;
import us.zoom.zphone.zpbx.ui.sms.SelectableSmsItem;

public final class PBXFaxNumberSelectDialog extends ZMPrismBottomSheetDialog {
    private final TextView closeButton;
    private final RecyclerView recyclerView;

    /**
     * Holder for the four views of a number row; the selection indicator passed in is stored as
     * selectIcon.
     */
    static final class RecipientViewHolder extends RecyclerView.ViewHolder {

        private final TextView labelView;

        private final TextView subLabelView;

        private final ImageView selectIcon;

        private final View divider;

        public RecipientViewHolder(
            @NonNull View itemView,
            @NonNull TextView labelView,
            @NonNull TextView subLabelView,
            @NonNull ImageView selectIndicator,
            @NonNull View divider
        ) {
            super(itemView);
            this.labelView = labelView;
            this.subLabelView = subLabelView;
            this.selectIcon = selectIndicator;
            this.divider = divider;
        }

        @NonNull
        public View getDivider() {
            return divider;
        }

        @NonNull
        public ImageView getSelectIcon() {
            return selectIcon;
        }

        @NonNull
        public TextView getLabelView() {
            return labelView;
        }

        @NonNull
        public TextView getSubLabelView() {
            return subLabelView;
        }
    }

    /**
     * Binds rows from the list it was given and forwards each tap to onItemSelect.
     */
    final static class RecipientAdapter extends RecyclerView.Adapter<RecipientViewHolder> {

        private final List<SelectableSmsItem> items;

        private final Function1 onItemSelect;

        public RecipientAdapter(
            @NonNull List<? extends SelectableSmsItem> items,
            @NonNull Function1 onItemSelect
        ) {
            super();
            // Keeps the caller's list itself rather than a copy; the cast from the wildcard type
            // is unchecked, and this class only reads from the list.
            this.items = (List<SelectableSmsItem>) items;
            this.onItemSelect = onItemSelect;
        }

        @Override
        public void onBindViewHolder(RecipientViewHolder holder, int position) {
            final SelectableSmsItem item = items.get(position);

            // The listener captures the item bound at this position, and it is set again on every
            // bind, so a recycled holder never reports a previous item.
            holder.itemView.setOnClickListener(v -> onItemClicked(this, item, v));

            holder.getLabelView().setText(item.getLabel());

            String subLabel = item.getSubtitle();
            // A null or empty sub label hides the view and clears its text and description, so a
            // recycled holder shows nothing left over from an earlier item.
            if (subLabel == null || subLabel.length() == 0) {
                holder.getSubLabelView().setVisibility(View.GONE);
                holder.getSubLabelView().setText("");
                holder.getSubLabelView().setContentDescription("");
            } else {
                holder.getSubLabelView().setVisibility(View.VISIBLE);
                holder.getSubLabelView().setText(subLabel);

                // Split the text on the empty pattern, skipping the empty part before the first
                // character and dropping trailing empty parts, then join the single characters
                // with commas.
                Matcher matcher = Pattern.compile("").matcher(subLabel);
                List<String> parts = new ArrayList<>(10);
                if (!matcher.find()) {
                    parts.add(subLabel);
                } else {
                    int start = 0;
                    do {
                        // The match at index 0 has end 0 and adds nothing. Example: "123" matches
                        // at 0, 1, 2 and 3, which adds "1", "2" and "3", and the remainder added
                        // after the loop is empty.
                        if (matcher.end() > 0) {
                            parts.add(subLabel.substring(start, matcher.start()));
                        }
                        start = matcher.end();
                    } while (matcher.find());
                    parts.add(subLabel.substring(start));
                }
                int count = parts.size();
                // Trims the empty trailing parts, here the empty remainder, so "123" becomes 1,2,3
                // with no trailing comma.
                while (count > 0 && parts.get(count - 1).isEmpty()) {
                    count--;
                }
                holder.getSubLabelView().setContentDescription(
                    StringUtils.join(parts.subList(0, count).toArray(new String[0]), ","));
            }

            boolean isSelected = item.isSelected();
            // Selection state controls whether the icon is shown and sets the selected state of
            // both text views.
            holder.getSelectIcon().setVisibility(isSelected ? View.VISIBLE : View.GONE);
            holder.getLabelView().setSelected(isSelected);
            holder.getSubLabelView().setSelected(isSelected);

            // Hides the divider only on the last row; with three items, positions 0 and 1 show it
            // and position 2 does not.
            holder.getDivider().setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);

            // A disabled session takes priority over selection, hiding the icon even for a
            // selected item, and a disabled itemView does not fire its click listener. The else
            // branch re-enables the row, because a recycled holder may come from a disabled one.
            if (!item.getSession().isEnabled()) {
                holder.getSelectIcon().setVisibility(View.GONE);
                holder.itemView.setEnabled(false);
            } else {
                holder.itemView.setEnabled(true);
            }
        }

        @NonNull
        @Override
        public RecipientViewHolder onCreateViewHolder(
            @NonNull final ViewGroup parent,
            final int viewType
        ) {
            ZmPbxFaxNumberSelectListItemBinding binding = ZmPbxFaxNumberSelectListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            );

            RecipientViewHolder holder = new RecipientViewHolder(
                Objects.requireNonNull(binding.getRoot()),
                Objects.requireNonNull(binding.txtLabel),
                Objects.requireNonNull(binding.txtSubLabel),
                Objects.requireNonNull(binding.ivSelect),
                Objects.requireNonNull(binding.divider)
            );

            // Attached once for each created holder; the delegate reads the binding position each
            // time it is queried, so it stays correct after rebinding.
            holder.itemView.setAccessibilityDelegate(new CollectionItemDelegate(holder));
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private static void onItemClicked(
            @NonNull final RecipientAdapter adapter,
            @NonNull final SelectableSmsItem item,
            @NonNull final View view
        ) {
            // Only the item is passed on; the clicked view is not needed.
            adapter.onItemSelect.invoke(item);
        }
    }

    public PBXFaxNumberSelectDialog(
        @NonNull Context context,
        @NonNull List<? extends SelectableSmsItem> items,
        @NonNull Function1 onItemSelectListener
    ) {
        super(context);

        ZmPbxFaxNumberSelectBottomSheetBinding binding = ZmPbxFaxNumberSelectBottomSheetBinding.inflate(
            getLayoutInflater()
        );
        setContentView(binding.getRoot());

        // Both fields are taken from the binding whose root was just set as content, so they refer
        // to the views that are actually shown.
        recyclerView = binding.listView;
        closeButton = binding.tvClose;

        final var adapter = new RecipientAdapter(
            items,
            selectedItem -> {
                onItemSelectListener.invoke(selectedItem);
                dismiss();
                return Unit.INSTANCE;
            }
        );

        ZMPrismLinearLayoutManager layoutManager = new ZMPrismLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Dismisses without calling the listener, so closing reports no selection.
        closeButton.setOnClickListener(v -> dismiss());

        setEdgeToEdge(true);
        setDragHandleEnabled(false);
        setDragHandleVisibility(View.INVISIBLE);

        // The accessibility delegate is built from the same layout manager and adapter that the
        // list uses.
        layoutManager.setDelegate(new ZMPrismLinearLayoutManager.LinearAccessibilityDelegate(
            layoutManager,
            adapter
        ));
    }
}
