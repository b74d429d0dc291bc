package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the default top bar. The layout is a merge, so the root is the parent it is inflated into.
 */
public final class ZmPrismDefaultTopBarLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ZMPrismButton navigation;
    public final ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar;
    public final ZMPrismSearchBar prismSearchBar;
    public final ZMPrismTextView title;
    public final ZMPrismConstraintLayout titleBar;
    public final Flow trailingFlow;

    private ZmPrismDefaultTopBarLayoutBinding(View rootView, ZMPrismButton navigation,
            ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar, ZMPrismSearchBar prismSearchBar,
            ZMPrismTextView title, ZMPrismConstraintLayout titleBar, Flow trailingFlow) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.prismFakeSearchBar = prismFakeSearchBar;
        this.prismSearchBar = prismSearchBar;
        this.title = title;
        this.titleBar = titleBar;
        this.trailingFlow = trailingFlow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated into parent and attached at once, then parent itself is bound as the
     * root. parent may not be null.
     */
    public static ZmPrismDefaultTopBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_prism_default_top_bar_layout, parent);
        return bind(parent);
    }

    public static ZmPrismDefaultTopBarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.navigation;
            ZMPrismButton navigation = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.prismFakeSearchBar;
            View prismFakeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismFakeSearchBar == null) {
                break missingId;
            }
            ZmPrismTopBarFakeSearchBarLayoutBinding bindingPrismFakeSearchBar =
                    ZmPrismTopBarFakeSearchBarLayoutBinding.bind(prismFakeSearchBar);

            id = R.id.prismSearchBar;
            ZMPrismSearchBar prismSearchBar = (ZMPrismSearchBar) ViewBindings.findChildViewById(rootView, id);
            if (prismSearchBar == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ZMPrismConstraintLayout titleBar = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.trailingFlow;
            Flow trailingFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (trailingFlow == null) {
                break missingId;
            }

            return new ZmPrismDefaultTopBarLayoutBinding(rootView, navigation, bindingPrismFakeSearchBar,
                    prismSearchBar, title, titleBar, trailingFlow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
