/*
 * Builds a context-menu dialog whose rows come from a list adapter, configured through a fluent
 * Builder and then built or shown. Builder.build() and Builder.show() both go through the static
 * build and create methods. Those copy each Builder field into a fresh dialog through the dialog's
 * setters. When the view is created, the dialog inflates its own layout. On large screens it also
 * caps the content width at half the screen's maximum pixel count. Options the caller never sets
 * keep the Builder defaults: cancelable true, the three layout flags false, and every listener,
 * view and adapter null.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

public class SimpleContextMenuDialog extends BaseContextMenuDialog {

    /**
     * Entry point for the fluent API; the same as calling new Builder(context).
     */
    public static SimpleContextMenuDialog.Builder builder(Context context) {
        return new SimpleContextMenuDialog.Builder(context);
    }

    /**
     * Public path used by Builder.build(); it delegates to create so that all copying from Builder
     * to dialog happens in one place.
     */
    public static SimpleContextMenuDialog build(SimpleContextMenuDialog.Builder builder) {
        return create(builder);
    }

    /**
     * Reads every Builder field through its static accessor and passes it to the matching setter,
     * so an option added to Builder has no effect until it is copied here. Each call returns a new
     * dialog instance.
     */
    private static SimpleContextMenuDialog create(SimpleContextMenuDialog.Builder builder) {
        SimpleContextMenuDialog simpleMenuDialog = new SimpleContextMenuDialog();
        simpleMenuDialog.setCancelable(SimpleContextMenuDialog.Builder.isCancelable(builder));
        simpleMenuDialog.setAdapter(SimpleContextMenuDialog.Builder.getAdapter(builder));
        simpleMenuDialog.setListener(SimpleContextMenuDialog.Builder.getListener(builder));
        simpleMenuDialog.setOnCancelListener(SimpleContextMenuDialog.Builder.getCancelListener(builder));
        simpleMenuDialog.setContext(SimpleContextMenuDialog.Builder.getContext(builder));
        simpleMenuDialog.setHeaderView(SimpleContextMenuDialog.Builder.getHeaderView(builder));
        simpleMenuDialog.setFooterView(SimpleContextMenuDialog.Builder.getFooterView(builder));
        simpleMenuDialog.setWideLayout(Builder.isWideLayout(builder));
        simpleMenuDialog.setDimmed(Builder.isDimmed(builder));
        simpleMenuDialog.setNoDim(Builder.isNoDim(builder));
        return simpleMenuDialog;
    }

    /**
     * The fragment framework needs a public no-argument constructor to recreate the dialog, so
     * options arrive through setters rather than constructor parameters.
     */
    public SimpleContextMenuDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The last argument is false because the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull
            View view,
            @Nullable
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout layout = view.findViewById(R.id.content_layout);
        // Checks the context copied from the Builder, not the host activity, and the cap applies
        // only on large screens. For example, if getMaxScreenPixels returns 2401, integer division
        // gives a maximum width of 1200 pixels.
        if (this.context != null && UiUtils.isLargeScreen(this.context)) {
            layout.setMaxWidth(UiUtils.getMaxScreenPixels(this.context) / 2);
        }
    }

    @Override
    public void applyDialogStyle(int theme) {
        // Passes the theme to the base implementation unchanged.
        super.applyDialogStyle(theme);
    }

    /** The menu's rows (a page redraws them when what they offer changed). */
    @Nullable
    public ListAdapter2<? extends BaseListItem> getMenuAdapter() {
        // Returns the adapter passed to Builder.setAdapter, or null if it was never called.
        return adapter;
    }

    /**
     * Collects options without validating them; build may be called more than once, and each call
     * creates a separate dialog.
     */
    public static class Builder {
        @Nullable
        private Context context;

        @Nullable
        private ListAdapter2<? extends BaseListItem> adapter;

        @Nullable
        private AdapterListener listener;

        @Nullable
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * The dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        @Nullable
        private View headerView;

        @Nullable
        private View footerView;

        /**
         * All three layout flags start false; the dialog receives them through create.
         */
        private boolean wideLayout = false;
        private boolean dimmed = false;
        private boolean noDim = false;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @Nullable
        public static Context getContext(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.context;
        }

        @Nullable
        public static ListAdapter2<? extends BaseListItem> getAdapter(
                @NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.adapter;
        }

        public static boolean isCancelable(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.cancelable;
        }

        @Nullable
        public static AdapterListener getListener(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.listener;
        }

        @Nullable
        public static DialogInterface.OnCancelListener getCancelListener(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.cancelListener;
        }

        @Nullable
        public static View getHeaderView(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.headerView;
        }

        @Nullable
        public static View getFooterView(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.footerView;
        }

        public static boolean isDimmed(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.dimmed;
        }

        public static boolean isWideLayout(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.wideLayout;
        }

        public static boolean isNoDim(@NonNull SimpleContextMenuDialog.Builder builder) {
            return builder.noDim;
        }

        /**
         * The adapter and its row listener are set together, so a listener cannot be supplied
         * without an adapter.
         */
        public Builder setAdapter(@NonNull ListAdapter2<? extends BaseListItem> adapter,
                                  @NonNull AdapterListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWideLayout(boolean wide) {
            this.wideLayout = wide;
            return this;
        }

        public Builder setDimmed(boolean dimmed) {
            this.dimmed = dimmed;
            return this;
        }

        public Builder setHeaderView(@NonNull View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder setFooterView(@NonNull View footerView) {
            this.footerView = footerView;
            return this;
        }

        public Builder setOnCancelListener(@NonNull DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * The parameter value is stored as the noDim flag.
         */
        public Builder setNoDim(boolean banFront) {
            this.noDim = banFront;
            return this;
        }

        public SimpleContextMenuDialog build() {
            return SimpleContextMenuDialog.build(this);
        }

        /**
         * Builds a new dialog and shows it with the given manager. The dialog is returned so the
         * caller can dismiss it later or refresh rows through getMenuAdapter.
         */
        public SimpleContextMenuDialog show(@Nullable FragmentManager fragmentManager) {
            SimpleContextMenuDialog dialog = this.build();
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
