/*
 * Exposes participant-list actions and data by forwarding protobuf-encoded keys and parameters to
 * native code. The action methods return the native boolean, return false when the SDK is not
 * initialized, and log the action code. Four getters share one pattern: getUserActionData,
 * getBarActionData, getUserTree and getUserDisplayData. Each builds an empty default message and
 * returns it when the SDK is not initialized, when native returns null, or when parsing fails.
 * Otherwise it merges the native bytes into a fresh builder. Per-user calls address a node by
 * UuiPListNodeKeyProto; bar-wide calls use the encoded conference info.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import unnamed.BundleFactory;
import unnamed.ListUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.PListActionHandler;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public class ZmPListUniversalUINative implements PListActionHandler {
    private static final String TAG = "ZmPListUniversalUINative";

    @Override
    public boolean doActionOnUser(
            ConfAppProtos.UuiPListNodeKeyProto nodeKey,
            int action,
            ConfAppProtos.UuiCommonParamProto commonParam,
            boolean newLogic) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A null commonParam is replaced with an empty default message, so toByteArray below never
        // runs on null and native always receives a valid encoding, even if an empty one.
        if (commonParam == null) {
            ConfAppProtos.UuiCommonParamProto.Builder newBuilder = ConfAppProtos.UuiCommonParamProto.newBuilder();
            commonParam = newBuilder.build();
        }
        // nodeKey must be non-null: toByteArray is called on it directly, with no check.
        byte[] byteArray = nodeKey.toByteArray();
        byte[] data = commonParam.toByteArray();
        // The native argument order differs from the Java signature: the two byte arrays come
        // first, then action and newLogic.
        boolean doActionOnUserImpl = doActionOnUserImpl(byteArray, data, action, newLogic);
        // Logs the action code, the native result and the newLogic flag after every initialized
        // call.
        LogHelper.log(TAG, "doActionOnUser called, action=" + action + ", result=" + doActionOnUserImpl + ", newLogic=" + newLogic, new Object[0]);
        return doActionOnUserImpl;
    }

    /**
     * The four action natives pair with the public methods that follow, each taking the encoded
     * key or conference info plus an int action code.
     */
    private native boolean doActionOnUserImpl(byte[] nodeKeyBytes, byte[] commonParamBytes, int action, boolean newLogic);

    private native boolean doBarActionImpl(byte[] confInstInfoBytes, int action);

    private native boolean confirmActionOnBarImpl(byte[] confInstInfoBytes, byte[] commonParamBytes, int action);

    private native boolean confirmActionOnUserImpl(byte[] nodeKeyBytes, byte[] commonParamBytes, int action);

    @Override
    public ConfAppProtos.UuiPListUserActionDataProto getUserActionData(
            ConfAppProtos.UuiPListNodeKeyProto nodeKey) {
        // The empty default is built up front and reused on every failure path, so callers always
        // get a non-null message. An empty message looks the same as native data that sets no
        // fields.
        ConfAppProtos.UuiPListUserActionDataProto.Builder newBuilder = ConfAppProtos.UuiPListUserActionDataProto.newBuilder();
        ConfAppProtos.UuiPListUserActionDataProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return build;
        }
        // As in doActionOnUser, nodeKey is dereferenced without a null check.
        byte[] userActionDataImpl = getUserActionDataImpl(nodeKey.toByteArray());
        // Null from native means there is no data to parse; the empty default is returned.
        if (userActionDataImpl == null) {
            return build;
        }
        // A second builder is used so that, if mergeFrom fails partway, its partly merged state is
        // dropped and the untouched default is returned instead.
        ConfAppProtos.UuiPListUserActionDataProto.Builder newBuilder2 = ConfAppProtos.UuiPListUserActionDataProto.newBuilder();
        try {
            newBuilder2.mergeFrom(userActionDataImpl);
        } catch (Exception e) {
            LogHelper.log(TAG, ListUtils.concat("getUserActionData() called, mergeFrom failed, e=", e), new Object[0]);
            return build;
        }
        return newBuilder2.build();
    }

    private native byte[] getUserActionDataImpl(byte[] nodeKeyBytes);

    @Override
    public ConfAppProtos.UuiPListBarActionDataProto getBarActionData(ConfInstInfo confInstInfo) {
        ConfAppProtos.UuiPListBarActionDataProto.Builder newBuilder = ConfAppProtos.UuiPListBarActionDataProto.newBuilder();
        ConfAppProtos.UuiPListBarActionDataProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return build;
        }
        // Bar action data is keyed by the conference instance rather than by a node key, since it
        // applies to the whole list bar.
        byte[] barActionDataImpl = getBarActionDataImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
        if (barActionDataImpl == null) {
            return build;
        }
        ConfAppProtos.UuiPListBarActionDataProto.Builder newBuilder2 = ConfAppProtos.UuiPListBarActionDataProto.newBuilder();
        try {
            newBuilder2.mergeFrom(barActionDataImpl);
        } catch (Exception e) {
            LogHelper.log(TAG, ListUtils.concat("getBarActionData() called, mergeFrom failed, e=", e), new Object[0]);
            return build;
        }
        return newBuilder2.build();
    }

    private native byte[] getBarActionDataImpl(byte[] confInstInfoBytes);

    private native byte[] getUserTreeImpl(byte[] confInstInfoBytes, String parentNodeId);

    @Override
    public ConfAppProtos.UuiPListNodeProto getUserTree(
            ConfInstInfo confInstInfo, String parentNodeId) {
        ConfAppProtos.UuiPListNodeProto.Builder newBuilder = ConfAppProtos.UuiPListNodeProto.newBuilder();
        ConfAppProtos.UuiPListNodeProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return build;
        }
        // The parent node id is passed to native as a Java string, unchanged, and selects which
        // subtree is returned. The same default, null and parse-failure rules as the other getters
        // apply.
        byte[] userTreeImpl = getUserTreeImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), parentNodeId);
        if (userTreeImpl == null) {
            return build;
        }
        ConfAppProtos.UuiPListNodeProto.Builder newBuilder2 = ConfAppProtos.UuiPListNodeProto.newBuilder();
        try {
            newBuilder2.mergeFrom(userTreeImpl);
        } catch (Exception e) {
            LogHelper.log(TAG, ListUtils.concat("getDisplayData() called, mergeFrom failed, e=", e), new Object[0]);
            return build;
        }
        return newBuilder2.build();
    }

    private native byte[] getUserDisplayDataImpl(byte[] nodeKeyBytes);

    @Override
    public ConfAppProtos.UuiPListUserDisplayDataProto getUserDisplayData(
            ConfAppProtos.UuiPListNodeKeyProto nodeKey) {
        ConfAppProtos.UuiPListUserDisplayDataProto.Builder newBuilder = ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder();
        ConfAppProtos.UuiPListUserDisplayDataProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return build;
        }
        // Uses the same node-key encoding, null check and separate-builder merge as
        // getUserActionData, but decodes into a display-data message.
        byte[] userDisplayDataImpl = getUserDisplayDataImpl(nodeKey.toByteArray());
        if (userDisplayDataImpl == null) {
            return build;
        }
        ConfAppProtos.UuiPListUserDisplayDataProto.Builder newBuilder2 = ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder();
        try {
            newBuilder2.mergeFrom(userDisplayDataImpl);
        } catch (Exception e) {
            LogHelper.log(TAG, ListUtils.concat("getUserDisplayData() called, mergeFrom failed, e=", e), new Object[0]);
            return build;
        }
        return newBuilder2.build();
    }

    @Override
    public boolean hasActionOnUser(
            ConfAppProtos.UuiPListNodeKeyProto nodeKey,
            int action) {
        ConfAppProtos.UuiPListUserActionDataProto.Builder newBuilder = ConfAppProtos.UuiPListUserActionDataProto.newBuilder();
        ConfAppProtos.UuiPListUserActionDataProto build = newBuilder.build();
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Asks native whether the given action code applies to this node; nothing else is queried
        // or cached on the Java side.
        boolean hasActionOnUserImpl = hasActionOnUserImpl(nodeKey.toByteArray(), action);
        LogHelper.log(TAG, ListUtils.formatIntAndBoolean(action, "hasActionOnUser called, action=", ", result=", hasActionOnUserImpl), new Object[0]);
        return hasActionOnUserImpl;
    }

    private native boolean hasActionOnUserImpl(byte[] nodeKeyBytes, int action);

    @Override
    public boolean doBarAction(
            ConfInstInfo confInstInfo,
            int action) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A bar action is keyed by conference info instead of a node key; the result is logged
        // together with the action code.
        boolean doBarActionImpl = doBarActionImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), action);
        LogHelper.log(TAG, ListUtils.formatIntAndBoolean(action, "doBarActionImpl called, action=", ", result=", doBarActionImpl), new Object[0]);
        return doBarActionImpl;
    }

    @Override
    public boolean confirmActionOnBar(
            ConfInstInfo confInstInfo,
            int action,
            ConfAppProtos.UuiCommonParamProto commonParam) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Same default for a missing commonParam as in doActionOnUser, so native always gets a
        // parsable parameter block.
        if (commonParam == null) {
            ConfAppProtos.UuiCommonParamProto.Builder newBuilder = ConfAppProtos.UuiCommonParamProto.newBuilder();
            commonParam = newBuilder.build();
        }
        // For the bar confirmation, conference info comes first and the action code last, after
        // the encoded parameters.
        boolean confirmActionOnBarImpl = confirmActionOnBarImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), commonParam.toByteArray(), action);
        LogHelper.log(TAG, ListUtils.formatIntAndBoolean(action, "confirmActionOnBar called, action=", ", result=", confirmActionOnBarImpl), new Object[0]);
        return confirmActionOnBarImpl;
    }

    @Override
    public boolean confirmActionOnUser(
            ConfAppProtos.UuiPListNodeKeyProto nodeKey,
            int action,
            ConfAppProtos.UuiCommonParamProto commonParam) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        if (commonParam == null) {
            ConfAppProtos.UuiCommonParamProto.Builder newBuilder = ConfAppProtos.UuiCommonParamProto.newBuilder();
            commonParam = newBuilder.build();
        }
        // For the user confirmation, the encoded node key comes first, then the parameters, then
        // the action code.
        boolean confirmActionOnUserImpl = confirmActionOnUserImpl(nodeKey.toByteArray(), commonParam.toByteArray(), action);
        LogHelper.log(TAG, ListUtils.formatIntAndBoolean(action, "confirmActionOnUser called, action=", ", result=", confirmActionOnUserImpl), new Object[0]);
        return confirmActionOnUserImpl;
    }

    @Override
    public boolean isActionEnabled(int type) {
        // The action type goes to the native coach-mark "got it" call, whose boolean is returned;
        // the log line records only the type, not the result.
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        boolean onPlistCoachMarkGotItImpl = onPlistCoachMarkGotItImpl(type);
        LogHelper.log(TAG, BundleFactory.concat(type, "onPlistCoachMarkGotIt called, type="), new Object[0]);
        return onPlistCoachMarkGotItImpl;
    }

    @Override
    public boolean isActionVisible(int type) {
        // The action type goes to the native coach-mark visibility query, and its result is
        // returned; as above, only the type is logged.
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        boolean isPlistCoachMarkVisibleImpl = isPlistCoachMarkVisibleImpl(type);
        LogHelper.log(TAG, BundleFactory.concat(type, "isPlistCoachMarkVisible called, type="), new Object[0]);
        return isPlistCoachMarkVisibleImpl;
    }

    private native boolean onPlistCoachMarkGotItImpl(int type);

    private native boolean isPlistCoachMarkVisibleImpl(int type);
}
