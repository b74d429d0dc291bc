package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Binds the prism bottom sheet: a ZMPrismLinearLayout root with a drag handle, a top bar and the
 * content container, all required.
 */
public final class ZmPrismBottomSheetLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismFrameLayout contentContainer;
    public final ZMPrismBottomSheetDragHandleView dragHandleView;
    public final ZMPrismDefaultTopBar topBar;

    private ZmPrismBottomSheetLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismFrameLayout contentContainer,
            ZMPrismBottomSheetDragHandleView dragHandleView, ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.dragHandleView = dragHandleView;
        this.topBar = topBar;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismBottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismBottomSheetLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contentContainer;
            ZMPrismFrameLayout contentContainer = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.dragHandleView;
            ZMPrismBottomSheetDragHandleView dragHandleView =
                    (ZMPrismBottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, id);
            if (dragHandleView == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new ZmPrismBottomSheetLayoutBinding((ZMPrismLinearLayout) rootView, contentContainer,
                    dragHandleView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
