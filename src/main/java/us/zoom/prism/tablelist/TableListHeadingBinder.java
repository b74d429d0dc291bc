/*
 * Renders TableListTextItem rows as a heading. createViewHolder inflates the heading layout and
 * keeps its root and text view in a HeadingViewHolder, and bindViewHolder writes the item's text
 * into that view.
 */
package us.zoom.prism.tablelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import us.zoom.prism.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.databinding.ZmPrismListHeadingLayoutBinding;

public final class TableListHeadingBinder extends MultipleTypeRenderer<TableListTextItem, TableListHeadingBinder.HeadingViewHolder> {
    @NonNull
    @Override
    public HeadingViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        ZmPrismListHeadingLayoutBinding binding =
                Objects.requireNonNull(ZmPrismListHeadingLayoutBinding.inflate(inflater, parent, false));
        return new HeadingViewHolder(binding);
    }

    @Override
    public void bindViewHolder(@NonNull HeadingViewHolder holder, int index, @NonNull TableListTextItem data) {
        holder.getHeadingView().setText(data.getText());
        View headingView = holder.getHeadingView();
        CharSequence text = data.getText();
        // Null or empty text hides the heading with GONE so it takes no space. For example, "" and
        // null both hide it, while " " stays visible because its length is 1.
        headingView.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
    }

    public static final class HeadingViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ZMPrismTextView headingView;

        @NonNull
        public final ZMPrismTextView getHeadingView() {
            return this.headingView;
        }

        public HeadingViewHolder(@NonNull View root, @NonNull ZMPrismTextView headingView) {
            super(root);
            this.headingView = headingView;
        }

        public HeadingViewHolder(@NonNull ZmPrismListHeadingLayoutBinding binding) {
            this(binding.getRoot(), binding.heading);
        }
    }
}
