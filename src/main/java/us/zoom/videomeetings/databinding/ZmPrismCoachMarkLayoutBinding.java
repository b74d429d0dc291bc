package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the coach mark card: icon, badge, title, message and the two buttons, merged into
 * the card view that inflates it.
 */
public final class ZmPrismCoachMarkLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ZMPrismTextBadgeImageView badge;
    public final ZMPrismImageView icon;
    public final ZMPrismTextView message;
    public final ZMPrismButton primaryButton;
    public final ZMPrismButton secondaryButton;
    public final ZMPrismTextView title;

    private ZmPrismCoachMarkLayoutBinding(View rootView, ZMPrismTextBadgeImageView badge, ZMPrismImageView icon, ZMPrismTextView message, ZMPrismButton primaryButton, ZMPrismButton secondaryButton, ZMPrismTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.icon = icon;
        this.message = message;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which becomes the root. */
    public static ZmPrismCoachMarkLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_prism_coach_mark_layout, parent);
        return bind(parent);
    }

    public static ZmPrismCoachMarkLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.badge;
            ZMPrismTextBadgeImageView badge = (ZMPrismTextBadgeImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.icon;
            ZMPrismImageView icon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.message;
            ZMPrismTextView message = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ZMPrismButton primaryButton = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            ZMPrismButton secondaryButton = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ZmPrismCoachMarkLayoutBinding(rootView, badge, icon, message, primaryButton, secondaryButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
