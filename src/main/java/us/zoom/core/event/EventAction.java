package us.zoom.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A named action that an event task manager runs against its host once one is attached. */
public abstract class EventAction {

    @Nullable
    private final String name;

    public EventAction() {
        this(null);
    }

    public EventAction(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public abstract void run(@NonNull EventUIElement element);

    @NonNull
    @Override
    public String toString() {
        return "EventAction{" + name + "}";
    }
}
