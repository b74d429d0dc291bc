/*
 * Inflates the coach mark layout into this constraint layout and keeps each of its six child views
 * found through the binding. The constructor also gives the badge a default color style and the
 * text NEW, and raises the view with an elevation taken from a dimension resource. Getters hand
 * out the same child instances so callers can fill in the title, message, icon and buttons; there
 * are no setters.
 */
package us.zoom.prism.coachmark;

import android.content.Context;
import android.view.LayoutInflater;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.badge.TextBadge;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrismCoachMarkLayoutBinding;

public final class CoachMarkView extends ZMPrismConstraintLayout {
    public static final int STABILITY_FLAG = 8;

    private final ZMPrismTextView titleView;
    private final ZMPrismTextView messageView;
    private final ZMPrismButton secondaryButton;
    private final ZMPrismButton primaryButton;
    private final ZMPrismTextBadgeImageView badge;
    private final ZMPrismImageView icon;

    public CoachMarkView(Context context) {
        // Passes null attributes and a zero style attribute, so only the constructor below
        // configures the view.
        super(context, null, 0);

        // The two-argument binding inflate attaches the inflated views directly to this view
        // instead of returning a separate root.
        ZmPrismCoachMarkLayoutBinding binding = ZmPrismCoachMarkLayoutBinding.inflate(LayoutInflater.from(context), this);
        ZMPrismTextView title = binding.title;
        this.titleView = title;

        ZMPrismTextView message = binding.message;
        this.messageView = message;

        ZMPrismButton secondary = binding.secondaryButton;
        this.secondaryButton = secondary;

        ZMPrismButton primary = binding.primaryButton;
        this.primaryButton = primary;

        ZMPrismTextBadgeImageView textBadge = binding.badge;
        this.badge = textBadge;

        // Badge style and text are set here, before any caller can reach the badge, so callers see
        // NEW unless they change it through getBadge.
        this.badge.setColorStyle(TextBadge.TextBadgeColorStyle.DEFAULT);
        this.badge.setText("NEW");
        // getDimension gives the resource value already converted to pixels as a float, which
        // setElevation expects.
        setElevation(context.getResources().getDimension(R.dimen.zm_prism_coach_mark_elevation));

        ZMPrismImageView iconView = binding.icon;
        this.icon = iconView;
    }

    /**
     * Each getter returns the same instance on every call, so changes made through it show up in
     * this view.
     */
    public final ZMPrismTextBadgeImageView getBadge() {
        return this.badge;
    }

    public final ZMPrismTextView getCoachMarkMessage() {
        return this.messageView;
    }

    public final ZMPrismTextView getCoachMarkTitle() {
        return this.titleView;
    }

    public final ZMPrismImageView getIcon() {
        return this.icon;
    }

    public final ZMPrismButton getPrimaryButton() {
        return this.primaryButton;
    }

    public final ZMPrismButton getSecondaryButton() {
        return this.secondaryButton;
    }
}
