package us.zoom.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An event action whose body takes the host as {@link EventData}. */
public abstract class EventTask extends EventAction {

    public EventTask() {
        super();
    }

    public EventTask(@Nullable String name) {
        super(name);
    }

    @Override
    public final void run(@NonNull EventUIElement element) {
        run((EventData) element);
    }

    public abstract void run(@NonNull EventData data);
}
