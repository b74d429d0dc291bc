package com.belrozo.videobox.conference.ui.container.control.dynamic;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.ConfContainerBase;

/**
 * One dynamic panel of the control layer. Its host binds it to the panel's view when the panel is
 * shown and releases it when the panel is taken off; the panel asks the host to take it off.
 */
public abstract class DynamicControl extends ConfContainerBase {

    /** The container hosting this panel. */
    @NonNull
    protected final ContainerHost containerHost;

    public DynamicControl(@NonNull ContainerHost host) {
        this.containerHost = host;
    }
}
