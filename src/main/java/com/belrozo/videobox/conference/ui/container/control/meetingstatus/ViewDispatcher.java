package com.belrozo.videobox.conference.ui.container.control.meetingstatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.VisibilityChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the status strip's state to the delegates of one status item: while the strip is
 * inactive its delegates hide the item, and when it is active again they show it as it was.
 */
public class ViewDispatcher {

    @NonNull
    private final List<StatusDelegate> delegates = new ArrayList<>();

    @Nullable
    private VisibilityChangeListener visibilityChangeListener;

    public void addDelegate(@NonNull StatusDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void setVisibilityChangeListener(@Nullable VisibilityChangeListener listener) {
        visibilityChangeListener = listener;
    }

    public void onActive() {
        for (StatusDelegate delegate : delegates) {
            delegate.resetVisibility();
        }
        notifyVisibilityChanged();
    }

    public void onInactive() {
        for (StatusDelegate delegate : delegates) {
            delegate.hide();
        }
        notifyVisibilityChanged();
    }

    private void notifyVisibilityChanged() {
        if (visibilityChangeListener != null) {
            visibilityChangeListener.onVisibilityChanged();
        }
    }
}
