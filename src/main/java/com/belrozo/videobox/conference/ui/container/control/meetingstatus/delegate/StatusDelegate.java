package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.VisibilityChangeListener;

/**
 * Decides how a status item shows. It keeps the visibility last asked for, so that the item can
 * be hidden and later shown again as it was. While the shared hidden flag is set, delegates that
 * honour it keep their items gone.
 */
public abstract class StatusDelegate {

    /** The flag shared by every delegate. */
    public static final Companion Companion = new Companion();

    @NonNull
    private final FakeStatusViewOwner owner;

    @Nullable
    private final VisibilityChangeListener listener;

    private int visibility = View.GONE;

    protected StatusDelegate(@NonNull FakeStatusViewOwner owner, @Nullable VisibilityChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /** Records the visibility asked for; subclasses pass it on to the owner. */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (listener != null) {
            listener.onVisibilityChanged();
        }
    }

    /** The visibility last asked for. */
    public int getVisibility() {
        return visibility;
    }

    @NonNull
    public FakeStatusViewOwner getOwner() {
        return owner;
    }

    /** Hides the item without forgetting the visibility asked for. */
    public void hide() {
        getOwner().setGone();
    }

    /** Shows the item again as it was last asked for. */
    public void resetVisibility() {
        applyVisibility();
    }

    /** Asks again for the visibility last asked for. */
    public void applyVisibility() {
        setVisibility(visibility);
    }

    /** The hidden flag shared by every delegate. */
    public static final class Companion {
        private volatile boolean hidden = false;

        private Companion() {
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }
    }
}
