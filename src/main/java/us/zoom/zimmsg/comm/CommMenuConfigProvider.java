package us.zoom.zimmsg.comm;

import androidx.annotation.NonNull;

/** Gives a message list's context menu its configuration. */
public interface CommMenuConfigProvider {

    @NonNull
    CommMenuConfig getMenuConfig();
}
