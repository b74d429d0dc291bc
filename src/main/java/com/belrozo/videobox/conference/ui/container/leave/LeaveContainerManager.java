package com.belrozo.videobox.conference.ui.container.leave;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The leave containers of the meeting screen; the current one is the highest priority one that is
 * shown (a silent-mode state over the toolbar).
 */
public class LeaveContainerManager {

    private static final LeaveContainerManager INSTANCE = new LeaveContainerManager();

    private final List<ZmLeaveContainer> containers = new ArrayList<>();

    @NonNull
    public static LeaveContainerManager getInstance() {
        return INSTANCE;
    }

    /** A container attached; attaching it again changes nothing. */
    public void add(@NonNull ZmLeaveContainer container) {
        if (!containers.contains(container)) {
            containers.add(container);
        }
    }

    /** The current leave container, or null while none is shown. */
    @Nullable
    public ZmLeaveContainer getLeaveContainer() {
        ZmLeaveContainer current = null;
        for (ZmLeaveContainer container : containers) {
            if (container.isActive() && (current == null || container.getPriority().ordinal() < current.getPriority().ordinal())) {
                current = container;
            }
        }
        return current;
    }
}
