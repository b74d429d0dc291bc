package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The container that hosts the dynamic panels of the meeting screen's control layer (captions,
 * legal notices, interpretation, ...). Each panel is keyed by its layout resource.
 */
public interface ContainerHost {

    /** Shows the panel of the given layout (made on first use) and returns its view, or null. */
    @Nullable
    View createView(@NonNull Context context, int layoutRes);

    /** Takes the panel of the given layout off the screen and lets it go; nothing when none is shown. */
    void removeDynamicView(int layoutRes);
}
