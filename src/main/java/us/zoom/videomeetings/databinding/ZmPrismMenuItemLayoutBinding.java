/*
 * Inflates or wraps one menu item row rooted in a ZMPrismMenuView, and exposes its leading icon,
 * title, subtitle and trailing icon. Each inflate path ends in bind, which requires all four
 * children and reports the first one it cannot find. Callers therefore get either a binding with
 * every field set or an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.menu.ZMPrismMenuView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismMenuItemLayoutBinding implements ViewBinding {
    private final ZMPrismMenuView rootView;
    public final ZMPrismImageView leadingIcon;
    public final ZMPrismTextView subtitle;
    public final ZMPrismTextView title;
    public final ZMPrismImageView trailingIcon;

    private ZmPrismMenuItemLayoutBinding(ZMPrismMenuView rootView, ZMPrismImageView leadingIcon,
            ZMPrismTextView subtitle, ZMPrismTextView title, ZMPrismImageView trailingIcon) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.subtitle = subtitle;
        this.title = title;
        this.trailingIcon = trailingIcon;
    }

    @Override
    public ZMPrismMenuView getRoot() {
        return rootView;
    }

    public static ZmPrismMenuItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismMenuItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params and the
        // explicit addView does the attaching. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.zm_prism_menu_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismMenuItemLayoutBinding bind(View rootView) {
        int id;
        // Lookups run in the order leadingIcon, subtitle, title, trailingIcon, and a break leaves
        // id at the failing one. So if subtitle is missing, the message names subtitle even when
        // title and trailingIcon are also absent.
        missingId: {
            id = R.id.leadingIcon;
            // Each cast assumes the view with that id has the declared type; a view of another
            // type throws ClassCastException instead of the missing-view exception.
            ZMPrismImageView leadingIcon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            ZMPrismTextView subtitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trailingIcon;
            ZMPrismImageView trailingIcon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            // The root must be a ZMPrismMenuView or this cast throws ClassCastException.
            return new ZmPrismMenuItemLayoutBinding((ZMPrismMenuView) rootView, leadingIcon,
                    subtitle, title, trailingIcon);
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
