/*
 * Gives a status view owner a ViewDispatcher and a default way to register status delegates with
 * it; implementers supply getViewDispatcher and inherit the visibility helpers of
 * FakeStatusViewOwner.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ViewDispatcher;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusDelegate;

public interface ViewDispatcherOwner extends FakeStatusViewOwner {

    /** get the ViewDispatcher instance */
    @NonNull
    ViewDispatcher getViewDispatcher();

    /**
     * attach the delegate
     *
     * @param delegate the delegate instance
     */
    default void attachDelegate(@NonNull StatusDelegate delegate) {
        // Each call forwards to the dispatcher, so how repeated delegates are handled is up to
        // addDelegate.
        getViewDispatcher().addDelegate(delegate);
    }

}
