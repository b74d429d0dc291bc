package us.zoom.component.sdk.meetingsdk.api.meeting;

/**
 * Names one conference instance: its type and, for the types that have rooms, the room ID. A room
 * ID of 65535 means the instance is not resolved yet; resolve() takes over the current instance.
 */
public interface ConfInstInfo {

    int getConfInstType();

    int getRoomID();

    boolean isValid();

    ConfInstInfo resolve();
}
