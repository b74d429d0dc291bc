/*
 * Reads and writes audio auto-connect and a mode setting through the ZMPolicyDataHelper singleton,
 * keyed by integer policy ids. getAutoConnectAudio also moves a legacy preference into that store.
 * applyDefaultAudioPolicy relies on getAutoConnectAudio returning -1 when nothing is configured.
 */
package us.zoom.biz_wrraper.utils;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.libtools.storage.PreferenceUtil;

public class PolicyUtils {
    public static final int AUDIO_MODE_NONE = 0;
    public static final int AUDIO_MODE_ONE = 1;
    public static final int AUDIO_MODE_THREE = 3;
    public static final int AUDIO_MODE_TWO = 2;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int UNSET_VALUE = -1;

    public static void applyDefaultAudioPolicy() {
        // Defaults are written only when no value exists anywhere: the boolean under 172 set to
        // true and the int under 456 set to 1. Calling getAutoConnectAudio here can itself perform
        // the migration writes.
        if (getAutoConnectAudio() == -1) {
            ZMPolicyDataHelper.getInstance().setBoolean(172, true);
            ZMPolicyDataHelper.getInstance().setIntPolicy(456, 1);
        }
    }

    @Deprecated
    public static void setAutoConnectAudio(int mode) {
        // The boolean policy records whether mode equals 1, and the int policy stores the raw
        // mode, so the two keys are written together.
        ZMPolicyDataHelper.getInstance().setBoolean(172, mode == 1);
        ZMPolicyDataHelper.getInstance().setIntPolicy(456, mode);
    }

    @Deprecated
    public static int getAutoConnectAudio() {
        // -1 from the preference means there is no legacy value. A failed int query also maps to
        // -1, and a failed boolean query maps to false.
        int readIntValue = PreferenceUtil.readIntValue("conf_auto_connect_audio", -1);
        ZMPolicyDataHelper.IntQueryResult intResult = ZMPolicyDataHelper.getInstance().queryIntPolicy(456);
        int result = intResult.isSuccess() ? intResult.getResult() : -1;
        ZMPolicyDataHelper.BooleanQueryResult booleanResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(172);
        boolean result2 = booleanResult.isSuccess() ? booleanResult.getResult() : false;
        // migrate the legacy preference value into the policy store
        if (readIntValue != -1) {
            // A legacy value overrides whatever the policy held and is removed from preferences,
            // so the migration runs only once.
            PreferenceUtil.removeValue("conf_auto_connect_audio");
            ZMPolicyDataHelper.getInstance().setIntPolicy(456, readIntValue);
        } else {
            readIntValue = result;
        }
        // Example: an int of 0 with the boolean true makes the code rewrite the int to 1 and
        // return 1. Any other combination returns the value as read, including -1.
        if (readIntValue != 0 || !result2) {
            return readIntValue;
        }
        ZMPolicyDataHelper.getInstance().setIntPolicy(456, 1);
        return 1;
    }

    public static int getPolicyMode() {
        ZMPolicyDataHelper helper = ZMPolicyDataHelper.getInstance();
        ZMPolicyDataHelper.IntQueryResult intResult = helper.queryIntPolicy(383);
        // Falls back to 0 when the query for key 383 fails.
        if (intResult.isSuccess()) {
            return intResult.getResult();
        }
        return 0;
    }

    public static void setPolicyMode(int mode) {
        ZMPolicyDataHelper.getInstance().setIntPolicy(383, mode);
    }
}
