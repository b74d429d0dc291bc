package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the action sheet: a title bar with title and message above the list of actions.
 */
public final class ZmPrismActionSheetLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismTextView message;
    public final ZMPrismRecyclerView recyclerView;
    public final ZMPrismTextView title;
    public final ZMPrismLinearLayout titleBar;

    private ZmPrismActionSheetLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismTextView message, ZMPrismRecyclerView recyclerView, ZMPrismTextView title, ZMPrismLinearLayout titleBar) {
        this.rootView = rootView;
        this.message = message;
        this.recyclerView = recyclerView;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismActionSheetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismActionSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_action_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismActionSheetLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.message;
            ZMPrismTextView message = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ZMPrismRecyclerView recyclerView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ZMPrismLinearLayout titleBar = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ZmPrismActionSheetLayoutBinding((ZMPrismLinearLayout) rootView, message, recyclerView, title, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
