/*
 * Shows a bottom sheet with a title, a close label and a list of filter choices, and reports what
 * the user did through one OnFilterActionListener. The constructor inflates the layout, keeps its
 * list and text views, and wires three paths. Tapping a row reports its position and dismisses the
 * sheet, tapping close reports onClose and dismisses, and cancelling reports onCancel. Callers
 * supply rows with setAdapter, the heading with setTitleText and the listener with
 * setTextProvider. With no listener set, taps still dismiss the sheet but report nothing.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.databinding.ZmPbxFaxFilterBottomSheetDialogBinding;
import us.zoom.zphone.ui.ZMListAdapter;

public final class PBXFaxFilterBottomSheetDialog extends ZMPrismBottomSheetDialog {
    public static final int $stable = 8;
    @NotNull
    private ListView mListView;
    @NotNull
    private TextView mTvTitle;
    @NotNull
    private TextView mTvClose;
    @Nullable
    private OnFilterActionListener mListener;

    /**
     * Callbacks for the three ways the sheet ends; onItemSelected receives the tapped row's
     * position in the list view.
     */
    public interface OnFilterActionListener {
        void onCancel();

        void onClose();

        void onItemSelected(int i);
    }

    /**
     * No-op implementation, so a caller can override only the callbacks it needs.
     */
    public static class SimpleOnFilterActionListener implements OnFilterActionListener {
        public static final int $stable = 0;

        @Override
        public void onClose() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onItemSelected(int i) {
        }
    }

    public PBXFaxFilterBottomSheetDialog(@NotNull Context context) {
        super(context);
        ZmPbxFaxFilterBottomSheetDialogBinding inflate = ZmPbxFaxFilterBottomSheetDialogBinding.inflate(getLayoutInflater());
        setContentView(inflate.getRoot());
        ListView listView = inflate.listView;
        this.mListView = listView;
        // Row taps go through onListItemClick, which passes the position on and then dismisses.
        this.mListView.setOnItemClickListener((adapterView, view, position, id) -> onListItemClick(this, adapterView, view, position, id));
        ZMCommonTextView tvTitle = inflate.tvTitle;
        this.mTvTitle = tvTitle;
        ZMCommonTextView tvClose = inflate.tvClose;
        this.mTvClose = tvClose;
        this.mTvClose.setOnClickListener(view -> onCloseClick(this, view));
        // A cancel reports onCancel only, with no dismiss call here, because the Android dialog
        // framework dismisses a cancelled dialog itself.
        setOnCancelListener(dialogInterface -> onDialogCancel(this, dialogInterface));
        setEdgeToEdge(true);
        setDragHandleEnabled(false);
    }

    /**
     * Reports the position first, then dismisses, whether or not a listener is set.
     */
    private static final void onListItemClick(PBXFaxFilterBottomSheetDialog dialog, AdapterView adapterView, View view, int i, long j) {
        OnFilterActionListener onFilterActionListener = dialog.mListener;
        if (onFilterActionListener != null) {
            onFilterActionListener.onItemSelected(i);
        }
        dialog.dismiss();
    }

    @NotNull
    public final ListAdapter getAdapter() {
        return this.mListView.getAdapter();
    }

    /**
     * Same order as a row tap: onClose runs first, then the sheet is dismissed even without a
     * listener.
     */
    private static final void onCloseClick(PBXFaxFilterBottomSheetDialog dialog, View view) {
        OnFilterActionListener onFilterActionListener = dialog.mListener;
        if (onFilterActionListener != null) {
            onFilterActionListener.onClose();
        }
        dialog.dismiss();
    }

    private static final void onDialogCancel(PBXFaxFilterBottomSheetDialog dialog, DialogInterface dialogInterface) {
        OnFilterActionListener onFilterActionListener = dialog.mListener;
        if (onFilterActionListener != null) {
            onFilterActionListener.onCancel();
        }
    }

    public final void setAdapter(@NotNull ZMListAdapter<? extends ListItem> zMListAdapter) {
        this.mListView.setAdapter(zMListAdapter);
    }

    public final void setTitleText(@NotNull String title) {
        this.mTvTitle.setText(title);
    }

    /**
     * Despite its name, this stores the action listener, replacing any earlier one; the field is
     * read at the moment of each tap or cancel.
     */
    public final void setTextProvider(@NotNull OnFilterActionListener onFilterActionListener) {
        this.mListener = onFilterActionListener;
    }
}
