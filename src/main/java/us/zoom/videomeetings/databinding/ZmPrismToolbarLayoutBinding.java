package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds the toolbar's Flow, which lays out the tools added to the toolbar.
 */
public final class ZmPrismToolbarLayoutBinding implements ViewBinding {
    private final View rootView;
    public final Flow toolsFlow;

    private ZmPrismToolbarLayoutBinding(View rootView, Flow toolsFlow) {
        this.rootView = rootView;
        this.toolsFlow = toolsFlow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which becomes the root. */
    public static ZmPrismToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_prism_toolbar_layout, parent);
        return bind(parent);
    }

    public static ZmPrismToolbarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolsFlow;
            Flow toolsFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (toolsFlow == null) {
                break missingId;
            }

            return new ZmPrismToolbarLayoutBinding(rootView, toolsFlow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
