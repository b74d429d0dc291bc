package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.impl.QueryState;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Holds the one question waiting for its answer. Each call is tracked under the state's name.
 */
public class QueryStateImpl implements QueryState {
    private static final String TAG = "QueryState";

    private String requestId;
    private String queryRequest;

    @Override
    public MobileRTCSDKError sendQuery(String question) {
        MobileRTCSDKError ret;
        if (question == null || question.trim().isEmpty()) {
            ret = MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        } else if (requestId != null) {
            ret = MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            String[] outRequestId = new String[1];
            ret = SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().sendQuery(question, outRequestId));
            if (ret == MobileRTCSDKError.SDKERR_SUCCESS) {
                requestId = outRequestId[0];
                queryRequest = question;
            }
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "sendQuery", ret.ordinal());
        return ret;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getQueryRequest() {
        return queryRequest;
    }

    @Override
    public void reset() {
        requestId = null;
        queryRequest = null;
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "reset");
    }
}
