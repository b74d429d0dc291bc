package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusDelegate;

/**
 * A status item of the meeting status strip. Its visibility goes through the delegate that the
 * strip gives it.
 */
public interface StatusViewBase {

    /** set the delegate that decides the item's visibility */
    void setVisibilityDelegate(@NonNull StatusDelegate delegate);
}
