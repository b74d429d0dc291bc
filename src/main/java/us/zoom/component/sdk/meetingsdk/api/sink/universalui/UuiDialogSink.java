/*
 * All three dialog callbacks share one signature, an int type plus a user-key protobuf message.
 * The defaults ignore both, so overriding only ShowDialog leaves updates and hides unhandled.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface UuiDialogSink {
    default void ShowDialog(int type, ConfAppProtos.UuiConfUserKeyProto uuiUserHandleProto) {
    }

    default void OnDialogUpdated(int type, ConfAppProtos.UuiConfUserKeyProto uuiUserHandleProto) {
    }

    default void HideDialog(int type, ConfAppProtos.UuiConfUserKeyProto uuiUserHandleProto) {
    }
}
