/*
 * Base for silent-mode state screens. It hides the container as soon as it is attached and offers
 * a visibility setter and getter over the inherited containerView, both gated on the attached
 * flag. Subclasses read getContainerVisibility before calling setContainerVisibility to detect a
 * real change.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.state.BaseStateContainer;

import kotlin.jvm.internal.Intrinsics;

public abstract class SilentStateContainer extends BaseStateContainer {
    @Override
    public void onAttachView(ViewGroup container) {
        super.onAttachView(container);

        // Every silent state starts hidden after attach; it shows only after an explicit
        // setContainerVisibility(View.VISIBLE).
        container.setVisibility(View.GONE);
    }

    public void setContainerVisibility(int visibility) {
        // Calling this before attach goes to Intrinsics.throwIllegalState. After attach, a
        // missing view is silently ignored.
        if (!attached) {
            Intrinsics.throwIllegalState("setVisibility");
        } else if (containerView != null) {
            containerView.setVisibility(visibility);
        }
    }

    /**
     * Before attach, or with no view, GONE is returned, matching the hidden start state. A first
     * VISIBLE call after attach therefore counts as a change.
     */
    public int getContainerVisibility() {
        if (attached && containerView != null) {
            return containerView.getVisibility();
        }

        return View.GONE;
    }

}
