/*
 * Shows an optional title and message above a list of ActionSheetItem rows in a bottom sheet
 * dialog. Title, message and items are kept in fields, so values set before the view exists,
 * including those from Builder, are applied in onViewCreated. Setters called while the view exists
 * update it at once. The title bar and list padding follow the visibility of the title and message
 * through updateTitleBarAndPadding. Clicks go through the shared ActionSheetAdapter, which calls
 * the ItemClickListener and then dismisses this fragment.
 */
package us.zoom.prism.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrismActionSheetLayoutBinding;

public final class ZMPrismActionSheet extends ZMPrismBottomSheetDialogFragment {
    /**
     * Created once per fragment and kept across view recreation, so the items and listener it
     * holds survive onDestroyView.
     */
    private final ActionSheetAdapter adapter;

    private CharSequence title;

    private CharSequence message;

    private List<ActionSheetItem> items;

    /**
     * Non-null only between onCreateView and onDestroyView; the setters check it to decide whether
     * to touch views.
     */
    private ZmPrismActionSheetLayoutBinding binding;

    public ZMPrismActionSheet() {
        super();
        this.adapter = new ActionSheetAdapter(this);
    }

    @Override
    public ZMPrismBottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        ZMPrismBottomSheetDialog dialog = super.onCreateDialog(savedInstanceState);
        // Tints the dialog with the default background colour; ZMPrismListBottomSheet uses a
        // darker one.
        dialog.setTintColor(dialog.getContext().getColor(R.color.background_bg_default));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater.getClass();
        this.binding = ZmPrismActionSheetLayoutBinding.inflate(layoutInflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ZmPrismActionSheetLayoutBinding currentBinding = this.binding;
        if (currentBinding != null) {
            Context context = this.requireContext();
            context.getClass();
            currentBinding.title.setText(this.title);
            View titleView = currentBinding.title;
            titleView.getClass();
            boolean hasTitle;
            // Null and empty text both count as absent, so the view is GONE rather than
            // showing a blank line.
            if ((this.title == null) || (this.title.length() == 0)) {
                hasTitle = false;
            } else {
                hasTitle = true;
            }
            int titleVisibility;
            if (!hasTitle) {
                titleVisibility = View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
            titleView.setVisibility(titleVisibility);
            currentBinding.message.setText(this.message);
            View messageView = currentBinding.message;
            messageView.getClass();
            boolean hasMessage;
            if ((this.message == null) || (this.message.length() == 0)) {
                hasMessage = false;
            } else {
                hasMessage = true;
            }
            int messageVisibility;
            if (!hasMessage) {
                messageVisibility = View.GONE;
            } else {
                messageVisibility = View.VISIBLE;
            }
            messageView.setVisibility(messageVisibility);
            // Must run after both visibilities are set, because it reads them to decide on the
            // title bar.
            this.updateTitleBarAndPadding();
            ZMPrismLinearLayoutManager layoutManager = new ZMPrismLinearLayoutManager(context);
            currentBinding.recyclerView.setLayoutManager(layoutManager);
            // The accessibility delegate gets the same adapter the recycler view uses, so both see
            // one item list.
            layoutManager.setDelegate(new ZMPrismLinearLayoutManager.LinearAccessibilityDelegate(layoutManager, this.adapter));
            currentBinding.recyclerView.setAdapter(this.adapter);
            // With no items the adapter keeps its empty list, so the sheet shows no rows.
            if (this.items != null) {
                this.adapter.setItems(this.items);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public final void setItems(List<ActionSheetItem> list) {
        this.items = list;
        // Before the view exists the list is only stored, and onViewCreated applies it. A null
        // list leaves the adapter's current rows in place, though notifyDataSetChanged still runs.
        if ((this.binding != null) && this.isAdded()) {
            if (list != null) {
                this.adapter.setItems(list);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void setMessage(CharSequence message) {
        this.message = message;
        // With no view the message is only stored; onViewCreated shows it later.
        if (this.binding != null) {
            this.binding.message.setText(message);
            View messageView = this.binding.message;
            messageView.getClass();
            boolean hasMessage;
            if ((message == null) || (message.length() == 0)) {
                hasMessage = false;
            } else {
                hasMessage = true;
            }
            int visibility;
            if (!hasMessage) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            messageView.setVisibility(visibility);
            this.updateTitleBarAndPadding();
        }
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
        // Same pattern as setMessage: store the value first, then update the view only if it
        // exists.
        if (this.binding != null) {
            this.binding.title.setText(title);
            View titleView = this.binding.title;
            titleView.getClass();
            boolean hasTitle;
            if ((title == null) || (title.length() == 0)) {
                hasTitle = false;
            } else {
                hasTitle = true;
            }
            int visibility;
            if (!hasTitle) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            titleView.setVisibility(visibility);
            this.updateTitleBarAndPadding();
        }
    }

    // Shows the title bar when the title or the message is visible and pads the list accordingly.
    private void updateTitleBarAndPadding()
    {
        Context context = this.getContext();
        if (context != null) {
            if (this.binding != null)
            {
                boolean showTitleBar = this.binding.title.getVisibility() == View.VISIBLE
                        || this.binding.message.getVisibility() == View.VISIBLE;
                View titleBar = this.binding.titleBar;
                titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
                // Example: with only a message, the message is VISIBLE, so the title bar shows and
                // the list gets both top and bottom padding. With neither, only the bottom padding
                // remains. A null context, such as after detach, skips the update.
                if (showTitleBar) {
                    this.binding.recyclerView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_top_padding), 0, context.getResources().getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_bottom_padding));
                } else {
                    this.binding.recyclerView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_bottom_padding));
                }
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so that setters called after the view is gone only store their values instead of
        // touching stale views.
        this.binding = null;
    }

    /**
     * Stored on the adapter rather than the fragment, so Builder can set it before any view
     * exists.
     */
    public final void setItemClickListener(ItemClickListener listener) {
        this.adapter.setListener(listener);
    }

    public final static class Builder {
        private final Context context;

        private CharSequence title;

        private CharSequence message;

        private List<ActionSheetItem> items;

        private ItemClickListener listener;

        public Builder(Context context) {
            context.getClass();
            this.context = context;
        }

        public final ZMPrismActionSheet build() {
            ZMPrismActionSheet sheet = new ZMPrismActionSheet();
            // Fields are written directly because no view exists yet; onViewCreated applies them.
            sheet.title = this.title;
            sheet.message = this.message;
            sheet.items = this.items;
            sheet.setItemClickListener(this.listener);
            return sheet;
        }

        public final Builder setItems(List<ActionSheetItem> list) {
            this.items = list;
            return this;
        }

        public final Builder setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public final Builder setMessage(int resId) {
            // The resource is resolved at once with the builder's context, not when the sheet
            // shows.
            return this.setMessage(this.context.getText(resId));
        }

        public final Builder setTitle(int resId) {
            return this.setTitle(this.context.getText(resId));
        }

        public final Builder setMessage(CharSequence message) {
            // Unlike setTitle, a null message throws NullPointerException here.
            message.getClass();
            this.message = message;
            return this;
        }

        public final Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Called with the tapped item before the sheet is dismissed.
     */
    public interface ItemClickListener {
        void onItemClick(ActionSheetItem item);
    }
}
