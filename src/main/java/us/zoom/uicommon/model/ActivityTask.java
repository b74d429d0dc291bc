package us.zoom.uicommon.model;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Work that needs an activity on screen, such as showing a dialog. {@link UIModelCache} runs it on
 * the first active activity that it accepts.
 */
public abstract class ActivityTask {

    /** Whether the task may run on the activity of the given class name. */
    public abstract boolean isValidActivity(@Nullable String name);

    public abstract void run(@Nullable ZMActivity activity);
}
