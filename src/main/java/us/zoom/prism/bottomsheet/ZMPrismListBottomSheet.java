/*
 * Hosts a caller-supplied RecyclerView adapter in a bottom sheet, with optional header and footer
 * views and dividers between rows. Settings live in fields, set directly or through Builder, and
 * onViewCreated applies them. It adds the divider decoration, wires a ZMPrismLinearLayoutManager
 * and accessibility delegate when an adapter exists, and inserts the header first and the footer
 * last in the root layout. onCreateDialog tints the dialog and passes its top bar to the optional
 * configurator. The binding is cleared in onDestroyView.
 */
package us.zoom.prism.bottomsheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.jvm.functions.Function1;


import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrismListSheetLayoutBinding;

public class ZMPrismListBottomSheet extends ZMPrismBottomSheetDialogFragment {
    /**
     * When null, the recycler view gets neither a layout manager nor an adapter.
     */
    private RecyclerView.Adapter adapter;

    private View footerView;

    private View headerView;

    /**
     * Defaults to true in both this class and Builder.
     */
    private boolean dividerEnabled;

    /**
     * Called with the dialog's top bar each time onCreateDialog runs; its return value is ignored.
     */
    private Function1 dialogConfigurator;

    private ZmPrismListSheetLayoutBinding binding;

    public ZMPrismListBottomSheet() {
        super();
        this.dividerEnabled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        this.binding = ZmPrismListSheetLayoutBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ZmPrismListSheetLayoutBinding currentBinding = this.binding;
        if (currentBinding != null) {
            Context context = this.requireContext();
            context.getClass();
            // The decoration is added to the recycler view of the freshly inflated binding, so
            // view recreation does not stack decorations.
            if (this.dividerEnabled) {
                currentBinding.recyclerView.addItemDecoration(new DividerItemDecoration(context));
            }
            // Clips the list's drawing to its outline, so rows do not paint outside the outline's
            // shape.
            currentBinding.recyclerView.setClipToOutline(true);
            if (this.adapter != null) {
                ZMPrismLinearLayoutManager layoutManager = new ZMPrismLinearLayoutManager(context);
                currentBinding.recyclerView.setLayoutManager(layoutManager);
                layoutManager.setDelegate(new ZMPrismLinearLayoutManager.LinearAccessibilityDelegate(layoutManager, Objects.requireNonNull(this.adapter)));
                currentBinding.recyclerView.setAdapter(this.adapter);
            }
            View header = this.headerView;
            if (header != null) {
                ZMPrismLinearLayout.LayoutParams headerParams;
                // Keeps the view's own layout params when present. Otherwise the default is
                // MATCH_PARENT width and WRAP_CONTENT height.
                ViewGroup.LayoutParams headerLayoutParams = header.getLayoutParams();
                if (headerLayoutParams != null) {
                    headerParams = new ZMPrismLinearLayout.LayoutParams(headerLayoutParams);
                } else {
                    headerParams = new ZMPrismLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Index 0 puts the header before every existing child of the root.
                currentBinding.getRoot().addView(header, 0, headerParams);
            }
            View footer = this.footerView;
            if (footer != null) {
                ZMPrismLinearLayout.LayoutParams footerParams;
                ViewGroup.LayoutParams footerLayoutParams = footer.getLayoutParams();
                if (footerLayoutParams != null) {
                    footerParams = new ZMPrismLinearLayout.LayoutParams(footerLayoutParams);
                } else {
                    footerParams = new ZMPrismLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Index -1 appends the footer after every existing child of the root.
                currentBinding.getRoot().addView(footer, -1, footerParams);
            }
        }
    }

    public final RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    /**
     * Null outside the span from onCreateView to onDestroyView.
     */
    public final ZmPrismListSheetLayoutBinding getBinding() {
        return this.binding;
    }

    public final boolean getDividerEnabled() {
        return this.dividerEnabled;
    }

    public final View getFooterView() {
        return this.footerView;
    }

    public final View getHeaderView() {
        return this.headerView;
    }

    public final Function1 getDialogConfigurator() {
        return this.dialogConfigurator;
    }

    /**
     * Read only in onViewCreated, so setting it after the view exists has no effect on the shown
     * list.
     */
    public final void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(ZmPrismListSheetLayoutBinding binding) {
        this.binding = binding;
    }

    public final void setDialogConfigurator(Function1 dialogConfigurator) {
        this.dialogConfigurator = dialogConfigurator;
    }

    public final void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public final void setFooterView(View view) {
        this.footerView = view;
    }

    /**
     * Header and footer are added only in onViewCreated, so later changes do not reach a sheet
     * already shown.
     */
    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public ZMPrismBottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        ZMPrismBottomSheetDialog dialog = super.onCreateDialog(savedInstanceState);
        // Darker neutral background, unlike the default background of ZMPrismActionSheet.
        dialog.setTintColor(dialog.getContext().getColor(R.color.background_bg_darker_neutral));
        Function1 configurator = this.dialogConfigurator;
        if (configurator != null) {
            configurator.invoke(dialog.getTopBar());
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding of a destroyed view is not kept; getBinding returns null
        // afterwards.
        this.binding = null;
    }

    public final static class Builder {
        private RecyclerView.Adapter adapter;

        private boolean dividerEnabled;

        private View footerView;

        private View headerView;

        private Function1 dialogConfigurator;

        public Builder() {
            super();
            this.dividerEnabled = true;
        }

        /**
         * Copies every builder value into the sheet through its setters; nothing reaches the views
         * until onViewCreated.
         */
        public final ZMPrismListBottomSheet build() {
            ZMPrismListBottomSheet sheet = new ZMPrismListBottomSheet();
            sheet.setAdapter(this.adapter);
            sheet.setHeaderView(this.headerView);
            sheet.setFooterView(this.footerView);
            sheet.setDividerEnabled(this.dividerEnabled);
            sheet.setDialogConfigurator(this.dialogConfigurator);
            return sheet;
        }

        public final Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public final Builder setDialogConfigurator(Function1 dialogConfigurator) {
            this.dialogConfigurator = dialogConfigurator;
            return this;
        }

        public final Builder setDividerEnabled(boolean dividerEnabled) {
            this.dividerEnabled = dividerEnabled;
            return this;
        }

        public final Builder setFooterView(View footerView) {
            this.footerView = footerView;
            return this;
        }

        public final Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }
    }

    // Draws a divider above every item except the first one.
    private final static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private final Paint dividerPaint;

        private final Rect bounds;

        /**
         * Thickness of each divider and the height reserved above each non-first row.
         */
        private final int dividerHeight;

        /**
         * Left inset only; each divider still runs to the recycler view's right edge.
         */
        private final int horizontalPadding;

        public DividerItemDecoration(Context context) {
            super();
            context.getClass();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getColor(R.color.border_border_subtle_neutral));
            this.dividerPaint = paint;
            this.bounds = new Rect();
            this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimension_control_stroke_md);
            this.horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dimension_list_item_list_item_padding_horizontal_lg);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.getClass();
            view.getClass();
            parent.getClass();
            state.getClass();
            // getChildAdapterPosition returns NO_POSITION, which is -1, for a view without a valid
            // adapter position, so such a view also gets the gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(0, this.dividerHeight, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            canvas.getClass();
            parent.getClass();
            state.getClass();
            // The canvas state is saved and then restored in finally, so drawing leaves it as
            // found even if a call throws.
            int saveCount = canvas.save();
            try {
                int childCount = parent.getChildCount();
                int index = 0;
                while (index < childCount) {
                    View child = parent.getChildAt(index);
                    // Same test as getItemOffsets, so a divider is drawn only where a gap was
                    // reserved.
                    if (parent.getChildAdapterPosition(child) != 0) {
                        // The decorated bounds include the gap reserved by getItemOffsets, so
                        // bounds.top is the top of that gap. Example: with dividerHeight 2 and a
                        // row with no margin whose top is at 100, bounds.top is 98 and the rect
                        // runs from 98 to 100.
                        parent.getDecoratedBoundsWithMargins(child, this.bounds);
                        canvas.drawRect(((float) this.horizontalPadding), ((float) this.bounds.top), ((float) parent.getWidth()), ((float) this.bounds.top + this.dividerHeight), this.dividerPaint);
                    }
                    index += 1;
                }
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
