/*
 * Shows a bottom-sheet dialog with a title and a progress indicator that the user cannot dismiss.
 * onCreateDialog turns off cancelling and adds a show listener that pins the sheet expanded at
 * sheetHeight and turns off dragging. onCreateView inflates the layout, binds the two views,
 * applies any title that was buffered, and resets sheetHeight to the default dimension. The
 * setters change the bound views directly, so progress calls made before the view exists are
 * dropped, while the title is buffered.
 */
package us.zoom.prism.indicators;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelteza.app.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.databinding.ZmPrismProgressToolbarLayoutBinding;

public class ZMPrismProgressToolbarDialog extends BottomSheetDialogFragment {
    public static final int PROGRESS_MAX = 8;
    private ZMPrismProgressIndicatorView progressIndicator;
    /**
     * This is the sheet height in pixels, applied to the sheet's layout params when the dialog is
     * shown.
     */
    private int sheetHeight;
    private ZMPrismTextView titleView;
    /**
     * Holds a title set before titleView exists, until onCreateView applies it.
     */
    private String title = null;

    private static final void pinExpandedSheet(final ZMPrismProgressToolbarDialog dialog, BottomSheetDialog prismBottomSheetHolder, DialogInterface dialogInterface) {
        // The pinning runs only if the Material bottom-sheet container is found.
        final View bottomSheet = prismBottomSheetHolder.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = dialog.sheetHeight;
            bottomSheet.setLayoutParams(layoutParams);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Expanded, with collapsing skipped and dragging off, the sheet stays open at the
            // fixed height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            behavior.setDraggable(false);
        }
    }

    public final void setSheetHeight(int i) {
        // With no context the fragment is not attached, and the value is dropped.
        if (getContext() != null) {
            this.sheetHeight = i;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final BottomSheetDialog prismBottomSheetHolder = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Cancelling is turned off on both the fragment and the dialog, so neither the back key
        // nor a touch outside dismisses it.
        setCancelable(false);
        prismBottomSheetHolder.setCancelable(false);
        prismBottomSheetHolder.setCanceledOnTouchOutside(false);
        prismBottomSheetHolder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override // android.content.DialogInterface.OnShowListener
            public final void onShow(DialogInterface dialogInterface) {
                ZMPrismProgressToolbarDialog.pinExpandedSheet(ZMPrismProgressToolbarDialog.this, prismBottomSheetHolder, dialogInterface);
            }
        });
        return prismBottomSheetHolder;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ZmPrismProgressToolbarLayoutBinding inflate = ZmPrismProgressToolbarLayoutBinding.inflate(getLayoutInflater());
        this.progressIndicator = inflate.progressIndicator;
        ZMPrismTextView zMPrismTextView = inflate.toolbarTitle;
        this.titleView = zMPrismTextView;
        String str = this.title;
        if (str != null && zMPrismTextView != null) {
            zMPrismTextView.setText(str);
        }
        // This overwrites any height set earlier, so setSheetHeight must be called after the view
        // is created to take effect when the dialog is shown.
        this.sheetHeight = getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_prism_progress_toolbar_min_height);
        return inflate.getRoot();
    }

    public final void resetProgress() {
        ZMPrismProgressIndicatorView zMPrismProgressIndicatorView = this.progressIndicator;
        if (zMPrismProgressIndicatorView != null) {
            // Resetting shows the stop indicator and does not set a progress value. It does
            // nothing before the view exists.
            zMPrismProgressIndicatorView.showStopIndicator();
        }
    }

    public final void setProgress(int i) {
        ZMPrismProgressIndicatorView zMPrismProgressIndicatorView = this.progressIndicator;
        if (zMPrismProgressIndicatorView != null) {
            zMPrismProgressIndicatorView.setProgress(i);
        }
    }

    public final void setTitle(String str) {
        ZMPrismTextView zMPrismTextView = this.titleView;
        if (zMPrismTextView != null) {
            zMPrismTextView.setText(str);
        } else {
            // Without a view the title is only stored; onCreateView applies it later.
            this.title = str;
        }
    }
}
