/*
 * Implements ISessionCommunicationService by handing both calls to the shared
 * SessionCommunicationLCenter singleton. emit passes an action and its value to trigger, and
 * subscribe registers an observer for an action, tied to a Fragment owner. The provider keeps no
 * state, so every instance reaches the same center.
 */
package us.zoom.zmsg.provider;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import us.zoom.zmsg.sessionaction.ISessionCommunicationService;
import us.zoom.zmsg.sessionaction.SessionCommunicateAction;
import us.zoom.zmsg.view.action.SessionCommunicationLCenter;

public final class SessionCommunicationProvider implements ISessionCommunicationService {
    public static final int $stable = 0;

    @Override // us.zoom.zmsg.sessionaction.ISessionCommunicationService
    public void emit(@NonNull SessionCommunicateAction action, @NonNull Object value) {
        SessionCommunicationLCenter.INSTANCE.trigger(action, value);
    }

    @Override // us.zoom.zmsg.sessionaction.ISessionCommunicationService
    public void subscribe(@NonNull SessionCommunicateAction action, @NonNull Fragment owner, @NonNull Function2 observer) {
        SessionCommunicationLCenter.INSTANCE.subscribe(action, owner, observer);
    }
}
