/*
 * Holds meeting launch state in static fields: the raw command line, the key/value map parsed from
 * it, and conference type and subtype set by callers. isNewMeetingUi and isF2FMeeting only look up
 * the parsed map, so before any parseConfParams call both return false.
 */
package com.belrozo.videobox.utils;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public class ConfInstanceUtils {
    private static final String TAG = "ZmConfInstanceUtils";

    /**
     * Keys keep their leading dashes, so lookups use the full --name form.
     */
    public static final String NEW_MEETING_UI_ARG = "--new-meeting-ui";

    public static final String VOICE_RECORDER_ARG = "--isvoicerecorder";

    /**
     * Values keep their case, so only the exact TRUE string matches in the flag checks.
     */
    public static final String TRUE_VALUE = "TRUE";

    public static final String FALSE_VALUE = "FALSE";

    private static String commandLine = "";
    private static HashMap<String, String> confParams = new HashMap<>();
    private static int confSubType = 0;
    private static int confType = 0;
    private static boolean meetingFlag = false;
    private static boolean unusedFlag = false;

    /**
     * commandLine 格式为 "--key1=value1 --key2=value2"
     *
     * @param commandLine 以空白分隔的参数, 没有 "=" 的参数取值为 "TRUE"
     */
    public static void parseConfParams(String commandLine) {
        LogHelper.debug(TAG, "parseConfParam() called with: commandLine = [" + commandLine + "]", new Object[0]);

        // Clearing first makes each call replace, not merge, the earlier parameters.
        confParams.clear();

        String realCommandLine = StringUtils.safeString(commandLine);
        ConfInstanceUtils.commandLine = realCommandLine;
        // Leading whitespace or an empty line yields an empty token, which is dropped by the
        // empty-key check below.
        String[] keyAndValues = realCommandLine.split("\\s+");
        for (String keyAndValue : keyAndValues) {
            String key;
            String value;
            if (keyAndValue.contains("=")) {
                // A token with two '=' signs is discarded, as is one ending in '=': --k= splits to
                // one element, and =v gives an empty key.
                String[] paramArrays = keyAndValue.split("=");
                if (paramArrays.length == 2) {
                    key = paramArrays[0];
                    value = paramArrays[1];
                } else {
                    key = "";
                    value = "";
                }
            } else {
                key = keyAndValue;
                value = "TRUE";
            }

            // A repeated key keeps its last value.
            if (!key.isEmpty() && !value.isEmpty()) {
                confParams.put(key, value);
            }
        }
    }

    public static int getConfType() {
        return confType;
    }

    public static String getCommandLine() {
        return commandLine;
    }

    public static int getConfSubType() {
        return confSubType;
    }

    public static boolean isConfFeatureSupported() {
        return true;
    }

    public static boolean isF2FMeeting() {
        LogHelper.debug(TAG, "isF2FMeeting: " + TRUE_VALUE.equals(confParams.get(VOICE_RECORDER_ARG)), new Object[0]);
        return TRUE_VALUE.equals(confParams.get(VOICE_RECORDER_ARG));
    }

    public static void setConfSubType(int confSubType) {
        ConfInstanceUtils.confSubType = confSubType;
    }

    public static void setConfType(int confType) {
        ConfInstanceUtils.confType = confType;
    }

    public static boolean isNewMeetingUi() {
        return TRUE_VALUE.equals(confParams.get(NEW_MEETING_UI_ARG));
    }

    public static void setMeetingFlag(boolean meetingFlag) {
        ConfInstanceUtils.meetingFlag = meetingFlag;
    }

}
