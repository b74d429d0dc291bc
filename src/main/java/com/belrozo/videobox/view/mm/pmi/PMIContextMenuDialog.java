/*
 * Builds and shows a context menu dialog for PMI meeting items. Callers fill a Builder with a
 * context, an adapter and listener, a position, an anchor view, a style and cancelability, then
 * call create or showIn. buildDialog copies each value from the builder into a new dialog through
 * the builder's static getters. The dialog inflates its own layout, passes item clicks to the base
 * class, and closes itself on any configuration change.
 */
package com.belrozo.videobox.view.mm.pmi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * Context menu dialog for PMI meeting items, configured through {@link Builder}.
 */
public class PMIContextMenuDialog extends BaseContextMenuDialog {
    private static final String TAG = "PMIContextMenuDialog";
    /**
     * Position copied from Builder.setPosition; both values are 0 unless set.
     */
    private int offsetX, offsetY;
    private View anchorView;

    /**
     * Each call returns a new dialog and only reads the builder, so one builder can create several
     * dialogs with the same settings. The style is applied last, after the adapter, listener,
     * context, offset and anchor are in place.
     */
    private static PMIContextMenuDialog createFromBuilder(PMIContextMenuDialog.Builder builder) {
        PMIContextMenuDialog dialog = new PMIContextMenuDialog();
        dialog.setCancelable(PMIContextMenuDialog.Builder.isCancelable(builder));
        dialog.setAdapter(PMIContextMenuDialog.Builder.getAdapter(builder));
        dialog.setListener(PMIContextMenuDialog.Builder.getListener(builder));
        dialog.setContext(PMIContextMenuDialog.Builder.getContext(builder));
        dialog.setOffset(PMIContextMenuDialog.Builder.getX(builder), PMIContextMenuDialog.Builder.getY(builder));
        dialog.setAnchorView(PMIContextMenuDialog.Builder.getAnchorView(builder));
        dialog.applyDialogStyle(PMIContextMenuDialog.Builder.getStyle(builder));
        return dialog;
    }

    public static PMIContextMenuDialog buildDialog(PMIContextMenuDialog.Builder builder) {
        return createFromBuilder(builder);
    }

    /**
     * Any configuration change, such as rotation, closes the menu instead of keeping it open
     * across the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
     dismiss();
    }


    /**
     * Inflates the context menu layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pmiContextMenu = inflater.inflate(R.layout.zm_pmi_meeting_context_menu_dialog, container, false);
        return pmiContextMenu;
    }

    /**
     * @param view    view of the menu item
     * @param position Index of the selection
     */
    @Override
    public void onItemClick(View view, int position) {
        // Adds nothing to the base class's handling of the click.
        super.onItemClick(view, position);
    }


    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    /** The view the menu belongs to; only stored here, like the offsets. */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Builder used to construct the context menu dialog.
     */

    public static class Builder {
        /**
         * Defaults are cancelable, position (0, 0) and style 0, with no anchor, adapter or
         * listener until they are set.
         */
        private boolean cancelable = true;
        private View anchorView;
        private Context context;
        private PMIContextMenuListAdapter<? extends BaseListItem> adapter;
        private AdapterListener listener;
        private int x, y;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These static getters take the builder as an argument; createFromBuilder uses them to
         * read its fields.
         */
        public static Context getContext(PMIContextMenuDialog.Builder builder) {
            return builder.context;
        }

        public static PMIContextMenuListAdapter<?> getAdapter(PMIContextMenuDialog.Builder builder) {
            return builder.adapter;
        }

        public static AdapterListener getListener(PMIContextMenuDialog.Builder builder) {
            return builder.listener;
        }

        public static boolean isCancelable(PMIContextMenuDialog.Builder builder) {
            return builder.cancelable;
        }

        public static int getX(PMIContextMenuDialog.Builder builder) {
            return builder.x;
        }

        public static int getY(PMIContextMenuDialog.Builder builder) {
            return builder.y;
        }

        public static View getAnchorView(PMIContextMenuDialog.Builder builder) {
            return builder.anchorView;
        }

        public static int getStyle(PMIContextMenuDialog.Builder builder) {
            return builder.style;
        }

        /**
         * Creates the dialog and shows it directly.
         */
        public PMIContextMenuDialog showIn(FragmentManager fragmentManager) {
            // Builds a fresh dialog with create and shows it on the given manager; the returned
            // dialog is the one being shown.
            PMIContextMenuDialog dialog = create();
            dialog.show(fragmentManager);
            return dialog;
        }

        /**
         * Set the position where you want to show the dialog box.
         *
         * @param x X position
         * @param y Y position
         * @return PMIContextMenuDialog.Builder
         */
        public PMIContextMenuDialog.Builder setPosition(int x, int y) {
            // Stored as x and y here, then passed to setOffset on the dialog.
            this.x = x;
            this.y = y;
            return this;
        }

        public PMIContextMenuDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * @param anchorView The anchor view of the context menu dialog.
         * @return PMIContextMenuDialog.Builder
         */
        public PMIContextMenuDialog.Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PMIContextMenuDialog.Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current settings.
         */
        public PMIContextMenuDialog create() {
            return buildDialog(this);
        }

        /**
         * The adapter and listener are set together, so one call replaces both, and passing null
         * for either clears it.
         */
        public PMIContextMenuDialog.Builder setAdapterAndListener(PMIContextMenuListAdapter<? extends BaseListItem> adapter, AdapterListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }
    }
}
