/*
 * An onboarding view for chat-info invite links that inflates its layout into itself and sets the
 * visibility of a "new" badge. Each of the three constructors repeats the same steps: it inflates
 * the layout, looks up the badge view, stores it in newBadgeTextView and, if the view was found,
 * applies the visibility chosen by shouldShowNewBadge.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class MMChatInfoInviteLinkOnBoardingWindow extends ZMPrismConstraintLayout {
    public static final int GONE_VISIBILITY = 8;
    /**
     * Null when the inflated layout has no new_badge_text_view.
     */
    private ZMPrismTextView newBadgeTextView;

    public MMChatInfoInviteLinkOnBoardingWindow(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.zm_mm_chatinfo_invite_link_onboarding, this);
        ZMPrismTextView zMPrismTextView = (ZMPrismTextView) findViewById(R.id.new_badge_text_view);
        this.newBadgeTextView = zMPrismTextView;
        // With no badge view there is nothing to show or hide, so the constructor returns early.
        if (zMPrismTextView == null) {
            return;
        }
        // shouldShowNewBadge returns false, so the badge is set to GONE.
        zMPrismTextView.setVisibility(shouldShowNewBadge() ? View.VISIBLE : View.GONE);
    }

    /**
     * A single switch for the badge, shared by all three constructors.
     */
    private final boolean shouldShowNewBadge() {
        return false;
    }

    /**
     * Runs the same inflate-and-badge steps as the one-argument constructor.
     */
    public MMChatInfoInviteLinkOnBoardingWindow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.zm_mm_chatinfo_invite_link_onboarding, this);
        ZMPrismTextView zMPrismTextView = (ZMPrismTextView) findViewById(R.id.new_badge_text_view);
        this.newBadgeTextView = zMPrismTextView;
        if (zMPrismTextView == null) {
            return;
        }
        zMPrismTextView.setVisibility(shouldShowNewBadge() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the same inflate-and-badge steps as the one-argument constructor, passing the style
     * attribute to the parent.
     */
    public MMChatInfoInviteLinkOnBoardingWindow(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(getContext(), R.layout.zm_mm_chatinfo_invite_link_onboarding, this);
        ZMPrismTextView zMPrismTextView = (ZMPrismTextView) findViewById(R.id.new_badge_text_view);
        this.newBadgeTextView = zMPrismTextView;
        if (zMPrismTextView == null) {
            return;
        }
        zMPrismTextView.setVisibility(shouldShowNewBadge() ? View.VISIBLE : View.GONE);
    }
}
