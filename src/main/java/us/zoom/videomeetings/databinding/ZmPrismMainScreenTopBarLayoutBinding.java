/*
 * Binds the main screen top bar, whose views are inflated directly into a caller-supplied parent.
 * It exposes the title bar, title, avatar, icon flow, banner container, real search bar and a
 * nested binding for the fake search bar. inflate adds the layout to parent and then binds parent
 * itself, so the root kept here is the caller's view rather than a container declared by the
 * layout. bind looks up the seven children in a fixed order and stops at the first absent one,
 * throwing with that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismMainScreenTopBarLayoutBinding implements ViewBinding {
    /**
     * Kept as a plain View because, when reached through inflate, the root is the caller's parent
     * rather than an inflated container of a known type.
     */
    private final View rootView;
    public final Flow iconFlow;
    public final ZMPrismAvatarView prismAvatar;
    public final ZMPrismFrameLayout prismBannerContainer;
    /**
     * The included fake search bar is exposed through its own binding class rather than as a raw
     * view.
     */
    public final ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar;
    public final ZMPrismSearchBar prismSearchBar;
    public final ZMPrismTextView title;
    public final ZMPrismConstraintLayout titleBar;

    private ZmPrismMainScreenTopBarLayoutBinding(View rootView, Flow iconFlow,
            ZMPrismAvatarView prismAvatar, ZMPrismFrameLayout prismBannerContainer,
            ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar,
            ZMPrismSearchBar prismSearchBar, ZMPrismTextView title,
            ZMPrismConstraintLayout titleBar) {
        this.rootView = rootView;
        this.iconFlow = iconFlow;
        this.prismAvatar = prismAvatar;
        this.prismBannerContainer = prismBannerContainer;
        this.prismFakeSearchBar = prismFakeSearchBar;
        this.prismSearchBar = prismSearchBar;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required because the layout is inflated straight into it and it becomes the root.
     * A null parent throws a NullPointerException.
     */
    public static ZmPrismMainScreenTopBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches the inflated content to parent at once, so no separate
        // addView is needed and the returned view is not used.
        inflater.inflate(R.layout.zm_prism_main_screen_top_bar_layout, parent);
        return bind(parent);
    }

    public static ZmPrismMainScreenTopBarLayoutBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id before searching, so a break leaves id at the first view that
        // was not found. For example, if iconFlow and prismAvatar exist but prismBannerContainer
        // does not, the exception names prismBannerContainer even if later views are also missing.
        missingId: {
            id = R.id.iconFlow;
            Flow iconFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (iconFlow == null) {
                break missingId;
            }

            id = R.id.prismAvatar;
            ZMPrismAvatarView prismAvatar = (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (prismAvatar == null) {
                break missingId;
            }

            id = R.id.prismBannerContainer;
            ZMPrismFrameLayout prismBannerContainer = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (prismBannerContainer == null) {
                break missingId;
            }

            id = R.id.prismFakeSearchBar;
            // Fetched as a plain View because it is handed to the nested binding rather than cast
            // to a widget type.
            View prismFakeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismFakeSearchBar == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises
            // surfaces ahead of a check on prismSearchBar, title or titleBar.
            ZmPrismTopBarFakeSearchBarLayoutBinding bindingPrismFakeSearchBar = ZmPrismTopBarFakeSearchBarLayoutBinding.bind(prismFakeSearchBar);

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

            // Unlike the single-root bindings, rootView is stored uncast, so any view type is
            // accepted as the root here.
            return new ZmPrismMainScreenTopBarLayoutBinding(rootView, iconFlow,
                    prismAvatar, prismBannerContainer, bindingPrismFakeSearchBar,
                    prismSearchBar, title,
                    titleBar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
