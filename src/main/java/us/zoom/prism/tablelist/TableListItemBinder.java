/*
 * Draws one TableListItem row from a fixed leading and trailing type pair, whose packed value is
 * this binder's view type. createViewHolder inflates the list item layout, adds each renderer's
 * view to its container when one is created, and gives the row a ripple background over a default
 * fill. bindViewHolder sets title and subtitle and lets both renderers bind the cell and
 * accessory. It then shapes corners and the divider from the neighboring rows and sets the click
 * handler. Finally it measures the row so the subtitle's line count can decide how the side
 * containers are anchored, and sets the leading view's accessibility order.
 */
package us.zoom.prism.tablelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams;
import us.zoom.prism.drawable.RoundedRippleDrawable;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.utils.DrawableStateUtils;
import us.zoom.prism.utils.ViewInsetsUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrismListItemLayoutBinding;

public final class TableListItemBinder extends MultipleTypeRenderer<TableListItem, TableListItemBinder.ItemViewHolder> {
    private final Context context;
    private final int viewType;
    /**
     * Both renderers come from the types passed to the constructor and receive this binder through
     * setItemBinder before any use.
     */
    private final TableCellRenderer<TableListCell> leadingBinder;
    private final TableCellRenderer<TableTrailing> trailingBinder;
    /**
     * Pixel radius for outer corners, taken from ViewInsetsUtils.dpToPx with 16.
     */
    private final float cornerRadius;

    public final TableListAdapter getTableListAdapter() {
        // Casts whatever getAdapter returns, so this binder must be registered with a
        // TableListAdapter; bindViewHolder relies on it for the row list and the list's width.
        return (TableListAdapter) getAdapter();
    }

    @NonNull
    @Override
    public ItemViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        ZmPrismListItemLayoutBinding binding =
                ZmPrismListItemLayoutBinding.inflate(inflater, parent, false);

        // createView may return null. Then nothing is added, the container keeps its inflated
        // visibility, and the holder's leadingView stays null for bindView and bindDefault.
        View leadingView = this.leadingBinder.createView(this.context);
        if (leadingView != null) {
            binding.leadingContainer.addView(leadingView, this.createLayoutParams());
            binding.leadingContainer.setVisibility(View.VISIBLE);
        } else {
            leadingView = null;
        }

        View trailingView = this.trailingBinder.createView(this.context);
        if (trailingView != null) {
            binding.trailingContainer.addView(trailingView, this.createLayoutParams());
            binding.trailingContainer.setVisibility(View.VISIBLE);
        } else {
            trailingView = null;
        }

        ZMPrismTextView title = binding.title;
        ZMPrismTextView subtitle = binding.subtitle;
        FrameLayout leadingContainer = binding.leadingContainer;
        FrameLayout trailingContainer = binding.trailingContainer;
        View divider = binding.divider;

        int pressedColor = this.context.getColor(R.color.state_state_subtle_neutral_press);

        // A fresh fill drawable is made for each holder, and the ripple wrapping it is kept in the
        // holder so updateCornerRadius can reshape it on every bind.
        ZMPrismRoundedDrawable fillDrawable = new ZMPrismRoundedDrawable();
        fillDrawable.setFillColorValue(this.context.getColor(R.color.fill_fill_default));
        RoundedRippleDrawable background = DrawableStateUtils.INSTANCE.createRoundedRipple(pressedColor, fillDrawable, null);

        binding.getRoot().setBackground(background);

        // requireNonNull fails fast if the inflated layout lacks one of these views; only
        // leadingView and trailingView may be null.
        ItemViewHolder holder = new ItemViewHolder(Objects.requireNonNull(binding.getRoot()),
                Objects.requireNonNull(title),
                Objects.requireNonNull(subtitle),
                Objects.requireNonNull(leadingContainer),
                Objects.requireNonNull(trailingContainer),
                leadingView,
                trailingView,
                background,
                Objects.requireNonNull(divider));
        return holder;
    }

    private final ZMPrismFrameLayout.LayoutParams createLayoutParams() {
        return new ZMPrismFrameLayout.LayoutParams(ZMPrismFrameLayout.LayoutParams.WRAP_CONTENT,
                ZMPrismFrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindViewHolder(@NonNull ItemViewHolder holder, int index, @NonNull TableListItem data) {
        holder.getTitle().setText(data.getTitle());
        holder.getSubtitle().setText(data.getSubtitle());
        View subtitleView = holder.getSubtitle();
        CharSequence subtitle = data.getSubtitle();
        // Example: a subtitle of "" is treated like null, so the subtitle view is GONE, while any
        // non-empty text keeps it VISIBLE.
        if (subtitle != null && subtitle.length() == 0) {
            subtitle = null;
        }

        subtitleView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        // Renderers get the views made in createViewHolder, which may be null, with the whole item
        // passed as parent.
        this.leadingBinder.bindView(holder.getLeadingView(), data.getCell(), data);
        this.trailingBinder.bindView(holder.getTrailingView(), data.getAccessory(), data);
        this.updateCornerRadius(index, holder);
        this.bindClickListener(holder, data);

        final ZMPrismTableList tableList = this.getTableListAdapter().getTableList();
        // Example: a list 1080 px wide with 24 px padding on each side gives an exact width of
        // 1032, the room the row gets, so the text wraps as it will on screen.
        int measureWidth = View.MeasureSpec.makeMeasureSpec(tableList.getWidth() - tableList.getPaddingLeft() - tableList.getPaddingRight(),
                View.MeasureSpec.EXACTLY);
        // An unspecified height, so the text wraps to as many lines as it needs.
        holder.itemView.measure(measureWidth, View.MeasureSpec.UNSPECIFIED);
        // Measuring first makes getLineCount reflect this item's subtitle rather than text a
        // recycled holder showed before. The leading container is anchored to the subtitle's
        // bottom only for a non-timestamp cell with at most one subtitle line, and the trailing
        // container needs only the one-line subtitle.
        boolean canCenterInTitle =
                !(data.getCell() instanceof TableListCell.TimestampCell) && holder.getSubtitle().getLineCount() <= 1;
        boolean canCenterInSubtitle = holder.getSubtitle().getLineCount() <= 1;
        this.setBottomToBottom(holder.getLeadingContainer(), canCenterInTitle);
        this.setBottomToBottom(holder.getTrailingContainer(), canCenterInSubtitle);
        this.updateAccessibility(holder, data);
    }

    public final int getViewType() {
        return this.viewType;
    }

    private final void bindClickListener(final ItemViewHolder holder,
                                         final TableListItem data) {
        // The row stays clickable when it has a listener or when either its cell or accessory is
        // enabled, so a click can still run the renderers' bindDefault without a listener.
        if (data.getOnClickListener() != null || data.getCell().getEnabled() ||
                data.getAccessory().getEnabled()) {
            holder.itemView.setOnClickListener(view -> onItemClick(data, this, holder, view));
        } else {
            // View.setOnClickListener marks a view clickable even when given null, so clickability
            // is reset explicitly. Either branch replaces the handler, so a recycled holder never
            // keeps a previous row's handler.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    private static void onItemClick(TableListItem data, TableListItemBinder binder, ItemViewHolder holder, View view) {
        // The item's own listener runs before both renderers' bindDefault, which get the views and
        // models captured when the row was bound.
        TableListItem.OnClickListener listener = data.getOnClickListener();
        if (listener != null) {
            listener.onClick(data);
        }
        binder.leadingBinder.bindDefault(holder.getLeadingView(), data.getCell(), data);
        binder.trailingBinder.bindDefault(holder.getTrailingView(), data.getAccessory(), data);
    }

    // Rounds only the outer corners of a run of adjacent items; the divider shows when another item follows.
    private final void updateCornerRadius(int index, ItemViewHolder holder) {
        // getOrNull yields null past either end, and neither null nor a heading row is a
        // TableListItem. Example with rows heading, item, item, item: position 1 rounds only its
        // first two radii and shows the divider, position 2 is square with a divider, and position
        // 3 rounds only its last two radii with no divider. A lone item is fully rounded with no
        // divider.
        boolean hasTop = CollectionsKt.getOrNull(this.getTableListAdapter().getItems2(), index - 1) instanceof TableListItem;
        boolean hasBottom = CollectionsKt.getOrNull(this.getTableListAdapter().getItems2(), index + 1) instanceof TableListItem;
        if (hasTop) {
            if (hasBottom) {
                holder.getBackground().setCornerRadius(0.0F);
                holder.getDivider().setVisibility(View.VISIBLE);
                return;
            }

            holder.getBackground().setCornerRadii(0.0F, 0.0F, this.cornerRadius, this.cornerRadius);
            holder.getDivider().setVisibility(View.GONE);
        } else if (hasBottom) {
            holder.getBackground().setCornerRadii(this.cornerRadius, this.cornerRadius, 0.0F, 0.0F);
            holder.getDivider().setVisibility(View.VISIBLE);
        } else {
            holder.getBackground().setCornerRadius(this.cornerRadius);
            holder.getDivider().setVisibility(View.GONE);
        }

    }

    private final void setBottomToBottom(FrameLayout container, boolean centerInSubtitle) {
        // Sets the bottom-to-bottom constraint to the subtitle or clears it with -1,
        // ConstraintLayout's UNSET value. Containers whose params are not ConstraintLayout params
        // are left alone, and the params are changed in place with no requestLayout here.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = centerInSubtitle ? R.id.subtitle : -1;
    }

    private final void updateAccessibility(ItemViewHolder holder,
                                           TableListItem data) {
        // Only a leading view whose params are AccessibilityOrderLayoutParams is touched, and no
        // leading view means no change. The order is set on every bind, 1 when the cell's view
        // type is 5 and 0 otherwise, so a recycled view never keeps an old value.
        View leadingView = holder.getLeadingView();
        ViewGroup.LayoutParams layoutParams;
        if (leadingView != null) {
            layoutParams = leadingView.getLayoutParams();
        } else {
            layoutParams = null;
        }

        if (layoutParams instanceof AccessibilityOrderLayoutParams) {
            ((AccessibilityOrderLayoutParams) layoutParams).setAccessibilityOrder(data.getCell().getViewType() == 5 ? 1 : 0);
        }

    }

    public TableListItemBinder(@NonNull Context context, @NonNull TableListLeadingType leadingType, @NonNull TableListTrailingType trailingType) {
        this.context = context;
        // Packs the two types' getType values; TableListRowTypeBinder and
        // TableListColumnTypeBinder pack a row's cell view type and accessory kind the same way.
        this.viewType = ViewTypeRegistry.Companion.pack(leadingType.getType(),
                trailingType.getType());
        TableCellRenderer<TableListCell> cellRenderer = leadingType.getRenderer();
        cellRenderer.setItemBinder(this);
        this.leadingBinder = cellRenderer;
        TableCellRenderer<TableTrailing> accessoryRenderer = trailingType.getRenderer();
        accessoryRenderer.setItemBinder(this);
        this.trailingBinder = accessoryRenderer;
        this.cornerRadius = ViewInsetsUtils.INSTANCE.dpToPx(this.context, 16.0F);
    }

    /**
     * Holds the row's views for binding. leadingView and trailingView are null when the renderer
     * created no view, and background is the holder's own ripple, reshaped on each bind.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ZMPrismTextView title;
        private final ZMPrismTextView subtitle;
        private final FrameLayout leadingContainer;
        private final FrameLayout trailingContainer;
        private final View leadingView;
        private final View trailingView;
        private final RoundedRippleDrawable background;
        private final View divider;

        public final ZMPrismTextView getTitle() {
            return this.title;
        }

        public final ZMPrismTextView getSubtitle() {
            return this.subtitle;
        }

        public final FrameLayout getLeadingContainer() {
            return this.leadingContainer;
        }

        public final FrameLayout getTrailingContainer() {
            return this.trailingContainer;
        }

        public final View getLeadingView() {
            return this.leadingView;
        }

        public final View getTrailingView() {
            return this.trailingView;
        }

        public final RoundedRippleDrawable getBackground() {
            return this.background;
        }

        public final View getDivider() {
            return this.divider;
        }

        public ItemViewHolder(@NonNull View itemView, @NonNull ZMPrismTextView title,
                              @NonNull ZMPrismTextView subtitle, @NonNull FrameLayout leadingContainer,
                              @NonNull FrameLayout trailingContainer, @Nullable View leadingView,
                              @Nullable View trailingView, @NonNull RoundedRippleDrawable background, @NonNull View divider) {
            super(itemView);
            this.title = title;
            this.subtitle = subtitle;
            this.leadingContainer = leadingContainer;
            this.trailingContainer = trailingContainer;
            this.leadingView = leadingView;
            this.trailingView = trailingView;
            this.background = background;
            this.divider = divider;
        }
    }
}
