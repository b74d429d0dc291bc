package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AICompanionQueryHelperImpl;
import us.zoom.internal.impl.AiCompanionQueryHandler;
import us.zoom.internal.impl.QueryEventTracker;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Asks to switch the query on for this user: unless the query is locked, the helper's listeners
 * get a handler with the generic title to confirm or cancel it.
 */
public class QueryEventTrackerImpl implements QueryEventTracker {
    private static final String TAG = "QueryEventTracker";

    private final AICompanionQueryHelperImpl queryHelper;

    public QueryEventTrackerImpl(AICompanionQueryHelperImpl queryHelper) {
        this.queryHelper = queryHelper;
    }

    @Override
    public MobileRTCSDKError enableQuery() {
        MobileRTCSDKError ret;
        if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryLocked()) {
            ret = MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            queryHelper.notifyQueryEnableActionCallback(new AiCompanionQueryHandler(true, 0));
            ret = MobileRTCSDKError.SDKERR_SUCCESS;
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enableQuery", ret.ordinal());
        return ret;
    }
}
