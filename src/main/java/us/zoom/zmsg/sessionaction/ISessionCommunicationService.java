package us.zoom.zmsg.sessionaction;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

/**
 * Passes actions between the parts of a chat screen: emit hands a value to the action's
 * subscribers; a subscriber collects while its fragment lives.
 */
public interface ISessionCommunicationService {
    void emit(@NonNull SessionCommunicateAction action, @NonNull Object value);

    /** observer is a suspend function of the emitted event. */
    void subscribe(@NonNull SessionCommunicateAction action, @NonNull Fragment owner, @NonNull Function2 observer);
}
