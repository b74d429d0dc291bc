package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the toast: icon, title, message, link, action and close button, merged into the toast
 * view that inflates it.
 */
public final class ZmPrismToastLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ZMPrismButton action;
    public final ZMPrismButton close;
    public final ZMPrismImageView icon;
    public final ZMPrismButton link;
    public final ZMPrismTextView message;
    public final ZMPrismTextView title;

    private ZmPrismToastLayoutBinding(View rootView, ZMPrismButton action, ZMPrismButton close, ZMPrismImageView icon, ZMPrismButton link, ZMPrismTextView message, ZMPrismTextView title) {
        this.rootView = rootView;
        this.action = action;
        this.close = close;
        this.icon = icon;
        this.link = link;
        this.message = message;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which becomes the root. */
    public static ZmPrismToastLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_prism_toast_layout, parent);
        return bind(parent);
    }

    public static ZmPrismToastLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action;
            ZMPrismButton action = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.close;
            ZMPrismButton close = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.icon;
            ZMPrismImageView icon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.link;
            ZMPrismButton link = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = R.id.message;
            ZMPrismTextView message = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ZmPrismToastLayoutBinding(rootView, action, close, icon, link, message, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
