/*
 * Stand-in for the native annotation engine's list of its local annotation sessions, those that
 * annotate on this device only (JNI; the engine's drawing library can't be had). The stand-in
 * opens no annotation session, so the list is empty.
 */
package us.zoom.internal.impl;

import java.util.Collections;
import java.util.List;

final class LocalAnnotationHandles {

    private LocalAnnotationHandles() {
    }

    static List<Long> getHandles() {
        return Collections.emptyList();
    }
}
