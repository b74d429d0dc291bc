/*
 * A status delegate that copies every visibility value straight to its owner, without calling the
 * base setVisibility and without the hidden check, and whose hide does nothing.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner;

public final class PlainVisibilityDelegate extends StatusDelegate {

    /** item is gone */
    public static final int GONE_VISIBILITY = 8;

    private final FakeStatusViewOwner owner;

    public PlainVisibilityDelegate(FakeStatusViewOwner owner) {
        super(owner, null);
        this.owner = owner;
    }

    @Override
    public void setVisibility(int visibility) {
        // super.setVisibility is never called, so the base class does not see the value; the owner
        // gets exactly what was requested.
        getOwner().setReallyVisibility(visibility);
    }

    @Override
    public @NonNull FakeStatusViewOwner getOwner() {
        return owner;
    }

    @Override
    public void hide() {
        // do nothing!!!
    }
}
