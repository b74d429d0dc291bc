/*
 * Exposes per-user actions for the video port by forwarding a protobuf-encoded UuiConfUserKeyProto
 * to native code. getUserActionData never returns null. It falls back to an empty default message
 * when the SDK is not initialized, when native returns null, or when the bytes fail to merge.
 * hasActionOnUser and doActionOnUser return the native boolean, return false when uninitialized,
 * and log the action code with the result. A missing common parameter block is replaced with an
 * empty message before encoding.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import unnamed.ListUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.UuiConfUserActionHandler;
import us.zoom.core.helper.LogHelper;

public class ZmVideoPortUniversalUINative implements UuiConfUserActionHandler {
    private static final String TAG = "ZmVideoPortUniversalUINative";

    @Override
    public ConfAppProtos.UuiConfUserActionDataProto getUserActionData(
            ConfAppProtos.UuiConfUserKeyProto userKey) {
        // The empty default is built before the init check and serves as the single fallback for
        // every failure below.
        ConfAppProtos.UuiConfUserActionDataProto.Builder newBuilder = ConfAppProtos.UuiConfUserActionDataProto.newBuilder();
        ConfAppProtos.UuiConfUserActionDataProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return build;
        }
        // userKey must be non-null: toByteArray is called on it directly.
        byte[] userActionDataImpl = getUserActionDataImpl(userKey.toByteArray());
        if (userActionDataImpl == null) {
            return build;
        }
        // A separate builder keeps any partly merged data out of the fallback; on failure the
        // untouched default is returned.
        ConfAppProtos.UuiConfUserActionDataProto.Builder newBuilder2 = ConfAppProtos.UuiConfUserActionDataProto.newBuilder();
        try {
            newBuilder2.mergeFrom(userActionDataImpl);
        } catch (Exception e) {
            LogHelper.log(TAG, ListUtils.concat("getUserActionData() called, mergeFrom failed, e=", e), new Object[0]);
            return build;
        }
        return newBuilder2.build();
    }

    private native byte[] getUserActionDataImpl(byte[] userKeyBytes);

    @Override
    public boolean hasActionOnUser(
            ConfAppProtos.UuiConfUserKeyProto userKey,
            int action) {
        ConfAppProtos.UuiConfUserKeyProto.Builder newBuilder = ConfAppProtos.UuiConfUserKeyProto.newBuilder();
        ConfAppProtos.UuiConfUserKeyProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The key is encoded and sent with the raw action code; the boolean is logged and returned
        // unchanged.
        boolean hasActionOnUserImpl = hasActionOnUserImpl(userKey.toByteArray(), action);
        LogHelper.log(TAG, ListUtils.formatIntAndBoolean(action, "hasActionOnUser called, action=", ", result=", hasActionOnUserImpl), new Object[0]);
        return hasActionOnUserImpl;
    }

    private native boolean hasActionOnUserImpl(byte[] userKeyBytes, int action);

    @Override
    public boolean doActionOnUser(
            ConfAppProtos.UuiConfUserKeyProto userKey,
            int action,
            ConfAppProtos.UuiCommonParamProto commonParam) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A null commonParam becomes an empty message, so the encoding below never dereferences
        // null.
        if (commonParam == null) {
            ConfAppProtos.UuiCommonParamProto.Builder newBuilder = ConfAppProtos.UuiCommonParamProto.newBuilder();
            commonParam = newBuilder.build();
        }
        // The encoded key and parameters come first and the action code last, which differs from
        // the participant-list version, since there is no newLogic flag here.
        boolean doActionOnUserImpl = doActionOnUserImpl(userKey.toByteArray(), commonParam.toByteArray(), action);
        LogHelper.log(TAG, ListUtils.formatIntAndBoolean(action, "doActionOnUser called, action=", ", result=", doActionOnUserImpl), new Object[0]);
        return doActionOnUserImpl;
    }

    private native boolean doActionOnUserImpl(byte[] userKeyBytes, byte[] commonParamBytes, int action);
}
