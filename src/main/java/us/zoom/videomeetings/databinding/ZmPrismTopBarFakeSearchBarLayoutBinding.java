package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the tappable placeholder that the top bars show in place of the search bar.
 */
public final class ZmPrismTopBarFakeSearchBarLayoutBinding implements ViewBinding {
    private final ZMPrismConstraintLayout rootView;
    public final ZMPrismTextView prismText;

    private ZmPrismTopBarFakeSearchBarLayoutBinding(ZMPrismConstraintLayout rootView, ZMPrismTextView prismText) {
        this.rootView = rootView;
        this.prismText = prismText;
    }

    @Override
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    public static ZmPrismTopBarFakeSearchBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_top_bar_fake_search_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismTopBarFakeSearchBarLayoutBinding bind(View rootView) {
        int id = R.id.prismText;
        ZMPrismTextView prismText = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (prismText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ZmPrismTopBarFakeSearchBarLayoutBinding((ZMPrismConstraintLayout) rootView, prismText);
    }
}
