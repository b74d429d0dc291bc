package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Owner of a status item whose actual visibility and animation go through the "really" methods.
 */
public interface FakeStatusViewOwner extends StatusViewBase {

    /** get the really animation */
    @Nullable
    Animation getReallyAnimation();

    /** clear the really animation */
    void clearReallyAnimation();

    /** start the really animation */
    void startReallyAnimation(@NonNull Animation animation);

    /** set really visibility*/
    void setReallyVisibility(int visibility);

    /** get really visibility */
    int getReallyVisibility();

    /**
     * check whether the item is visible
     *
     * @return true if visible
     */
    default boolean isVisible() {
        // Both INVISIBLE and GONE count as not visible.
        return getReallyVisibility() == View.VISIBLE;
    }

    /** hide the item */
    default void setGone() {
        setReallyVisibility(View.GONE);
    }

    /** show the item */
    default void setVisible() {
        setReallyVisibility(View.VISIBLE);
    }

}
