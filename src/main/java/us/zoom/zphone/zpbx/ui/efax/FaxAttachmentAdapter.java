/*
 * Renders fax attachment rows inside a multi-type RecyclerView adapter and routes row actions to
 * callbacks held by the owning FaxItemAdapter, which it reaches by casting getAdapter(). Each bind
 * reads that adapter's isLoadingEnabled flag. When the flag is false, the whole row is clickable
 * and the edit controls are gone. When it is true, the row click is removed, the delete and drag
 * icons show, and a touch listener is installed. The private handlers look up their callback on
 * the owning adapter at event time and invoke it only if it is non-null.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import unnamed.AttachmentClickListener;
import unnamed.AttachmentTouchListener;

import android.text.format.Formatter;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.databinding.ZmPbxFaxCreateFaxAttachmentItemLayoutBinding;

public final class FaxAttachmentAdapter extends MultipleTypeRenderer<PBXFaxAttachmentItem, FaxAttachmentAdapter.AttachmentViewHolder> {

    public static final int VIEW_TYPE_ATTACHMENT = 0;

    // Entry points used by the click and touch listener classes.
    public static void dispatchAttachmentClick(FaxAttachmentAdapter attachmentAdapter, PBXFaxAttachmentItem item, View view) {
        onAttachmentClick(attachmentAdapter, item, view);
    }

    public static void dispatchAttachmentSelect(FaxAttachmentAdapter attachmentAdapter, PBXFaxAttachmentItem item, View view) {
        onAttachmentSelect(attachmentAdapter, item, view);
    }

    public static boolean dispatchAttachmentTouch(FaxAttachmentAdapter attachmentAdapter, AttachmentViewHolder holder, View view, MotionEvent event) {
        return onAttachmentTouch(attachmentAdapter, holder, view, event);
    }

    @Override
    public void bindViewHolder(final FaxAttachmentAdapter.AttachmentViewHolder holder,
            final int position, final PBXFaxAttachmentItem item) {
        // Rows are recycled, so the editable branch must undo a previous bind:
        // setOnClickListener(null) alone leaves the view clickable, hence the explicit
        // setClickable(false).
        if (!this.getFilePath().isLoadingEnabled()) {
            // Tag 0 tells this row listener apart from the delete-icon listener, which is built
            // with tag 1.
            holder.itemView.setOnClickListener(new unnamed.AttachmentClickListener(this, item, (byte) 0));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }

        holder.getFileNameView().setText(item.getFileNameAlt());

        // Formatter turns the raw byte count into a localized size string using the owning
        // adapter's context.
        holder.getFileSizeView().setText(
                Formatter.formatFileSize(
                        this.getFilePath().getContext(),
                        item.getSizeBytes()
                )
        );

        // 0 is View.VISIBLE and 8 is View.GONE, so the delete and drag icons appear only in
        // editable mode.
        holder.getDeleteIcon().setVisibility(
                this.getFilePath().isLoadingEnabled() ? 0 : 8
        );

        // Set on every bind whatever the icon's visibility, so the listener always carries the
        // item currently shown.
        holder.getDeleteIcon().setOnClickListener(
                new unnamed.AttachmentClickListener(this, item, (byte) 1)
        );

        holder.getDragIcon().setVisibility(
                this.getFilePath().isLoadingEnabled() ? 0 : 8
        );

        // A fresh touch listener is set on every bind in editable mode and cleared in read-only
        // mode. Either way it replaces the one left by the holder's previous item.
        holder.itemView.setOnTouchListener(
                this.getFilePath().isLoadingEnabled()
                        ? new unnamed.AttachmentTouchListener(this, holder, (byte) 1)
                        : null
        );
    }

    @Override
    public FaxAttachmentAdapter.AttachmentViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ZmPbxFaxCreateFaxAttachmentItemLayoutBinding binding =
                ZmPbxFaxCreateFaxAttachmentItemLayoutBinding.inflate(inflater, parent, false);

        final AttachmentViewHolder holder = new AttachmentViewHolder(binding);

        holder.itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // The arguments are the row index, a row span of 1, the column index
                // VIEW_TYPE_ATTACHMENT (0), a column span of 1, and not-a-heading. The row index
                // is read when the node is built, so it follows moves without a rebind. It is -1
                // for a holder not bound to an adapter.
                info.setCollectionItemInfo(
                        AccessibilityNodeInfo.CollectionItemInfo.obtain(
                                holder.getBindingAdapterPosition(), 1,
                                VIEW_TYPE_ATTACHMENT, 1, false
                        )
                );
            }
        });

        return (AttachmentViewHolder) holder;
    }

    /**
     * Throws ClassCastException if this renderer is attached to an adapter of any other type.
     */
    private FaxItemAdapter getFilePath() {
        return (FaxItemAdapter) this.getAdapter();
    }

    private static final void onAttachmentSelect(FaxAttachmentAdapter attachmentAdapter, PBXFaxAttachmentItem item, View view) {
        Function1 callback;

        // The callback is fetched for each event, so a callback replaced on the adapter takes
        // effect without rebinding; a null callback makes the action a no-op.
        callback = attachmentAdapter.getFilePath().getOnItemSelect();
        if (callback != null) {
            callback.invoke(item);
        }
    }

    private static final void onAttachmentClick(FaxAttachmentAdapter attachmentAdapter, PBXFaxAttachmentItem item, View view) {
        Function1 callback;

        callback = attachmentAdapter.getFilePath().getOnItemClick();
        if (callback != null) {
            callback.invoke(item);
        }
    }

    private static final boolean onAttachmentTouch(FaxAttachmentAdapter attachmentAdapter, AttachmentViewHolder holder, View view, MotionEvent event) {
        Function1 callback;
        FaxItemAdapter adapter;
        int itemCount;

        adapter = attachmentAdapter.getFilePath();
        itemCount = adapter.getItemCount();
        // A press does something only when the owning adapter has more than one item. With a
        // single item the callback is skipped, but the event is still consumed below.
        if (itemCount > 1) {
            int action = event.getActionMasked();
            // 0 is MotionEvent.ACTION_DOWN, so the callback fires as soon as the finger touches
            // the row, and it receives the holder rather than the item.
            if (action == 0) {
                callback = attachmentAdapter.getFilePath().getOnItemLongClick();
                if (callback != null) {
                    callback.invoke(holder);
                }
            }
        }

        // Returning true consumes every event, so the row's own touch handling, including click
        // detection, never runs while this listener is set.
        return true;
    }

    public static final class AttachmentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public static final int MAX_DRAG_ITEMS = 8;
        private final TextView fileNameView;
        private final TextView fileSizeView;
        private final ImageView deleteIcon;
        private final ImageView dragIcon;

        public AttachmentViewHolder(ZmPbxFaxCreateFaxAttachmentItemLayoutBinding binding) {
            this(
                    binding.getRoot(),
                    binding.tvFileName,
                    binding.tvFileSize,
                    binding.ivDelete,
                    binding.ivDrag
            );
        }

        public final TextView getFileNameView() {
            return this.fileNameView;
        }

        public final TextView getFileSizeView() {
            return this.fileSizeView;
        }

        public final ImageView getDeleteIcon() {
            return this.deleteIcon;
        }

        public final ImageView getDragIcon() {
            return this.dragIcon;
        }

        public AttachmentViewHolder(View itemView, TextView fileNameView, TextView fileSizeView, ImageView deleteIcon, ImageView dragIcon) {
            super(itemView);
            this.fileNameView = fileNameView;
            this.fileSizeView = fileSizeView;
            this.deleteIcon = deleteIcon;
            this.dragIcon = dragIcon;
        }
    }
}
