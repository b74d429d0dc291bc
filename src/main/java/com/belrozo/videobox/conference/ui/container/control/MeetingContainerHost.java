/*
 * Declares what a meeting UI host offers: lookups for its control and status containers, either of
 * which may be null, a refresh taking a context, an optional event parameter and the orientation,
 * and a key hook.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.ui.ViewModelEventParam;

public interface MeetingContainerHost {

    /**
     * get the meeting control container
     */
    @Nullable
    BaseMeetingControlContainer getMeetingControlContainer();

    /**
     * get the meeting status container
     */
    @Nullable
    MeetingStatusContainer getMeetingStatusContainer();

    void refreshView(@NonNull Context context, @Nullable ViewModelEventParam viewModelEventParam, boolean isPortrait);

    /**
     * By default no key is handled, so the event goes on unless an implementer overrides this.
     */
    default boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return false;
    }
}
