/*
 * Holds callbacks that carry raw byte arrays, int arrays, flags or long ids, and none takes a
 * conference instance. Each default body is empty, so any array passed in goes unread unless an
 * implementation overrides that method.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

public interface UuiBinarySink {
    default void onUiDataReceived(long index, byte[] data) {
    }

    default void onUiIntArrayUpdated(int[] array) {
    }

    default void onUiReset() {
    }

    default void onUiTimeout(long index) {
    }

    default void onUiStateChanged(boolean flag, int flag2) {
    }

    default void onUiIntArrayReceived(int[] array) {
    }

    default void onUiIdReceived(long index) {
    }

    default void onUiClosed(long index) {
    }

    default void onUiBytesUpdated(byte[] data) {
    }

    default void onUiBytesReceived(byte[] data) {
    }
}
