/*
 * A status delegate that passes visibility changes on to its FakeStatusViewOwner, but forces them
 * to gone while StatusDelegate.Companion.isHidden() reports true. hide sets the owner gone, and
 * resetVisibility reapplies the state through applyVisibility.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner;

public final class ConditionalVisibilityDelegate extends StatusDelegate {

    /** item is gone */
    public static final int GONE_VISIBILITY = 8;

    private final FakeStatusViewOwner owner;

    public ConditionalVisibilityDelegate(FakeStatusViewOwner owner) {
        super(owner, null);
        this.owner = owner;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        int vis = visibility;

        // Example: setVisibility(View.VISIBLE) while hidden gives the owner 8, the same value as
        // View.GONE; the base class still receives the requested value.
        if (StatusDelegate.Companion.isHidden()) {
            vis = GONE_VISIBILITY;
        }

        getOwner().setReallyVisibility(vis);
    }

    @Override
    public @NonNull FakeStatusViewOwner getOwner() {
        return owner;
    }

    @Override
    public void hide() {
        getOwner().setGone();
    }

    @Override
    public void resetVisibility() {
        applyVisibility();
    }
}
