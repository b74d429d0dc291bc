package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.jni.bean.ISignInterpreterImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * Wraps ISignInterpreterImpl. Each getter of the public interface forwards first and then records
 * only the method name, never the user id or the language.
 */
public class CmmSignInterpreterImpl extends ISignInterpreterImpl {

    private final static String INTERPRETER_NAME = "ISignInterpreter";

    public CmmSignInterpreterImpl(long userID, String signLanguageID, boolean available, String userGuid, String email,
                                  boolean preAssigned) {
        super(userID, signLanguageID, available, userGuid, email, preAssigned);
    }

    @Override
    public long getUserID() {
        long userID = super.getUserID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), INTERPRETER_NAME, "getUserID");
        return userID;
    }

    @Override
    public String getSignLanguageID() {
        String signLanguageID = super.getSignLanguageID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), INTERPRETER_NAME, "getSignLanguageID");
        return signLanguageID;
    }

    @Override
    public boolean isAvailable() {
        boolean available = super.isAvailable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), INTERPRETER_NAME, "isAvailable");
        return available;
    }
}
